/*
 * Shows the prime offer and wires its buy and close buttons. onCreate creates a billing manager
 * and a purchase-failure receiver, and onDestroy releases both.
 */
package com.jallevia.launcher;

import app.click2.BillingManager;
import app.click2.PrimeUserManager;
import app.click2.PurchaseUpdateListener;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;

import com.model.x.launcher.R;

/** The screen that shows what prime gives, with the buy button. */
public class PrimeActivityShow extends Activity {
    public BillingManager mBillingManager;

    private BroadcastReceiver mPurchaseFailReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prime_activity_show);
        findViewById(R.id.prime_buy_button).setOnClickListener(new Folder$2(this, 6));
        findViewById(R.id.prime_close).setOnClickListener(new LauncherActionClickListener(this, 8));
        mBillingManager = new BillingManager(this, new PurchaseUpdateListener());
        // The returned receiver is kept so that onDestroy unregisters this same instance.
        mPurchaseFailReceiver = PrimeUserManager.registerPurchaseFailReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // Both fields are set only in onCreate. Teardown relies on that having run, and ends the
        // billing connection before the activity is destroyed.
        unregisterReceiver(mPurchaseFailReceiver);
        mBillingManager.endConnection();
        super.onDestroy();
    }
}
