package app.click2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.model.x.launcher.R;

import com.jallevia.ad.billing.UpgradePrimeDialogActivity;

import adloader.AdLoader;
import prefs.PrefsHelper;

/**
 * The prime (paid) state of the user. Only a completed purchase sets it (through
 * {@link #setPrimeUser} / {@link #setYearlyPrimeUser}, called by the billing flow).
 */
public final class PrimeUserManager {
    static final String KEY_PRIME_USER = "key_prime_user";
    static final String KEY_YEARLY_PRIME_USER = "key_yearly_prime_user";

    private PrimeUserManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isPrimeUser(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean(KEY_PRIME_USER, false) || prefs.getBoolean(KEY_YEARLY_PRIME_USER, false);
    }

    public static void setPrimeUser(Activity activity) {
        prefs(activity).edit().putBoolean(KEY_PRIME_USER, true).apply();
    }

    public static void setYearlyPrimeUser(Activity activity, boolean prime) {
        prefs(activity).edit().putBoolean(KEY_YEARLY_PRIME_USER, prime).apply();
    }

    /** Adding apps to a folder is a prime feature: asked for by a user who is not prime, it is offered. */
    public static boolean isAddAppsLocked(Activity activity) {
        return checkPrimeRequired(activity);
    }

    /** Colouring a folder is a prime feature: asked for by a user who is not prime, it is offered. */
    public static boolean isFolderColorLocked(Activity activity) {
        return checkPrimeRequired(activity);
    }

    public static boolean isFeatureLocked(Context context) {
        return !isPrimeUser(context);
    }

    /** The name of an icon shape of a theme (its id in the theme's config). */
    public static String shapeName(int iconShape) {
        return String.valueOf(iconShape);
    }

    /**
     * Whether a prime feature is asked for by a user who is not prime: the caller leaves the feature
     * off, and the upgrade offer opens unless the user chose not to see it again.
     */
    public static boolean checkPrimeRequired(Activity activity) {
        if (isPrimeUser(activity)) {
            return false;
        }
        if (!activity.getSharedPreferences(PrefsHelper.PREF_NAME, Context.MODE_PRIVATE).getBoolean("no_show_popup_prime", false)) {
            activity.startActivity(new Intent(activity, UpgradePrimeDialogActivity.class));
        }
        return true;
    }

    /** A screen opened by a user who is not prime loads the shared ad. */
    public static void setupActivity(Activity activity) {
        if (isFeatureLocked(activity)) {
            AdLoader.getInstance(activity).load(activity);
        }
    }

    /**
     * Tells the user of a prime screen when its purchase could not be started (the broadcast that
     * BillingManager's listeners send, named after the screen's class). Unregister it on destroy.
     */
    public static BroadcastReceiver registerPurchaseFailReceiver(Activity activity) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Toast.makeText(activity, R.string.prime_purchase_fail, Toast.LENGTH_SHORT).show();
            }
        };
        ContextCompat.registerReceiver(activity, receiver,
                new IntentFilter(activity.getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        return receiver;
    }
}
