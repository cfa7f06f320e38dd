package com.jallevia.ad.billing;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.widget.CheckBox;
import androidx.appcompat.app.AppCompatActivity;
import app.click2.BillingManager;
import app.click2.ClickHandler;
import app.click2.PrimeUserManager;
import app.click2.PurchaseUpdateListener;
import com.model.x.launcher.R;
import prefs.PrefsHelper;

/** The dialog that offers the prime upgrade when a prime feature is asked for. */
public class UpgradePrimeDialogActivity extends AppCompatActivity {

    public CheckBox noShowCheckBox;
    public BillingManager billingManager;

    private BroadcastReceiver mPurchaseFailReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_prime_dialog);
        noShowCheckBox = findViewById(R.id.upgrade_prime_no_show);
        findViewById(R.id.upgrade_prime_upgrade).setOnClickListener(new ClickHandler(this, 0));
        billingManager = new BillingManager(this, new PurchaseUpdateListener());
        mPurchaseFailReceiver = PrimeUserManager.registerPurchaseFailReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // The "don't show again" choice, however the offer is left (the upgrade button or Back); a
        // rotation leaves nothing, the box kept.
        if (noShowCheckBox.isChecked() && !isChangingConfigurations()) {
            PrefsHelper.getInstance(this).putBoolean(PrefsHelper.PREF_NAME, "no_show_popup_prime", true);
        }
        PrefsHelper.getInstance(this).commit();
        unregisterReceiver(mPurchaseFailReceiver);
        billingManager.endConnection();
        super.onDestroy();
    }
}
