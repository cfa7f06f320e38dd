package com.jallevia.launcher;

import android.app.Application;
import android.content.Context;

/** The application: keeps the application context for static helpers. */
public class LauncherApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
