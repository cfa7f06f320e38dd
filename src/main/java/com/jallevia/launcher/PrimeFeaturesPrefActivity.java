package com.jallevia.launcher;

import app.click2.BillingManager;
import app.click2.PrimeUserManager;
import app.click2.PurchaseUpdateListener;
import app.task.TaskRunnable;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.model.x.launcher.R;
import com.welrovan.theme.store.RippleView;

/** The list of prime features, with the buy button. */
public class PrimeFeaturesPrefActivity extends PreferenceActivity {
    public BillingManager mBillingManager;

    private boolean mPurchaseStarted;
    private BroadcastReceiver mPurchaseFailReceiver;

    /** Opens the prime features from the settings' prime banner. */
    public static void startActivity$1(LauncherSetting setting) {
        setting.startActivity(new Intent(setting, PrimeFeaturesPrefActivity.class));
    }

    /** Opens the prime offers, one section each, from the settings' prime entry. */
    public static void startFrom(LauncherSetting setting) {
        setting.startActivity(new Intent(setting, PrimeSubsectionActivity.class));
    }

    /** Notes that a purchase has been started from this screen. */
    public static void onStartPurchase(PrimeFeaturesPrefActivity activity) {
        activity.mPurchaseStarted = true;
    }

    /** Whether a purchase was started and the pay screen has not covered this one yet. */
    public static boolean isPurchaseStarted(PrimeFeaturesPrefActivity activity) {
        return activity.mPurchaseStarted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prime_features_pref);
        addPreferencesFromResource(R.xml.prime_features);
        findPreference("prime_drawer").setOnPreferenceClickListener(new DrawerPrefActivity$2(this, 1));
        findPreference("prime_theme_store").setOnPreferenceClickListener(new DrawerPrefActivity$3(this, 2));
        findPreference("prime_restore").setOnPreferenceClickListener(preference -> {
            // The purchase query, with its result told to the user.
            mBillingManager.checkPrime = true;
            TaskRunnable query = new TaskRunnable(mBillingManager, 1);
            if (mBillingManager.connected) {
                query.run();
            } else {
                mBillingManager.startConnection(query);
            }
            return true;
        });
        ((RippleView) findViewById(R.id.prime_buy)).setOnRippleCompleteListener(new Folder$1(this, 1));

        mBillingManager = new BillingManager(this, new PurchaseUpdateListener());
        mPurchaseFailReceiver = PrimeUserManager.registerPurchaseFailReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pay screen has come up over this one.
        mPurchaseStarted = false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mPurchaseFailReceiver);
        mBillingManager.endConnection();
        super.onDestroy();
    }
}
