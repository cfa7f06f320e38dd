package com.jallevia.launcher;

import android.app.Activity;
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

    /** Shows the dialog that asks a prime user to rate the app; returns whether it was shown. */
    public boolean showPrimeRateDialog(Activity activity) {
        throw new UnsupportedOperationException("pending");
    }
}
