package com.jallevia.launcher.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.click2.PrimeUserManager;

/** App-wide helpers: prime state, the Play Store and sharing. */
public final class AppUtil {
    private static final String KEY_PRIMARY_VERSION = "key_primary_version";
    private static final int PRIMARY_VERSION = 109;

    private AppUtil() {
    }

    public static boolean isPrimeUser(Context context) {
        return PrimeUserManager.isPrimeUser(context);
    }

    /** Whether the user paid for the removal of ads: any prime purchase, or the remove-ads one (BillingManager). */
    public static boolean isPrimeAdRemove(Context context) {
        return PrimeUserManager.isPrimeUser(context)
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false);
    }

    /** Whether the prime features are unlocked (any prime purchase unlocks them). */
    public static boolean isFeatureUnlock(Context context) {
        return PrimeUserManager.isPrimeUser(context);
    }

    /** A user who installed a version before the current primary version. */
    public static boolean isOldUser(Context context) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.contains(KEY_PRIMARY_VERSION) && prefs.getInt(KEY_PRIMARY_VERSION, 0) < PRIMARY_VERSION;
    }

    public static void gotoGooglePlay(Context context, String packageName) {
        gotoGooglePlayByUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void gotoGooglePlayByUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.android.vending");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            context.startActivity(intent);
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static Intent getCalenderIntent(PackageManager pm) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALENDAR);
        return intent.resolveActivity(pm) == null ? null : intent;
    }
}
