package com.jallevia.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jallevia.launcher.util.AppUtil;

import app.click2.ActionClickListener2;
import app.ui.action.RateDialog;

/** The application: keeps the application context for static helpers. */
public class LauncherApplication extends Application implements app.theme.ui.PrimeRateProvider {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /** Shows, once, the dialog that asks a prime user to rate the app; returns whether it was shown. */
    public boolean showPrimeRateDialog(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!AppUtil.isPrimeUser(activity) || prefs.getBoolean("prime_rate_dialog_shown", false)) {
            return false;
        }
        prefs.edit().putBoolean("prime_rate_dialog_shown", true).apply();
        RateDialog dialog = new RateDialog(activity);
        dialog.rateListener = new ActionClickListener2(activity, 0);
        dialog.show();
        return true;
    }
}
