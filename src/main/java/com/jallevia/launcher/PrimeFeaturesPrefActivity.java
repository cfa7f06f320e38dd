package com.jallevia.launcher;

import app.click2.BillingManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The list of prime features, with the buy button. */
public class PrimeFeaturesPrefActivity extends PreferenceActivity {
    public BillingManager mBillingManager;

    private boolean mPurchaseStarted;

    /** Opens the prime features from the settings. */
    public static void startFrom(LauncherSetting setting) {
        setting.startActivity(new Intent(setting, PrimeFeaturesPrefActivity.class));
    }

    /** Notes that a purchase has been started from this screen. */
    public static void onStartPurchase(PrimeFeaturesPrefActivity activity) {
        activity.mPurchaseStarted = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
