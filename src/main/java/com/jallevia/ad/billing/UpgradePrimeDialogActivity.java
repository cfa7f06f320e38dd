package com.jallevia.ad.billing;

import android.widget.CheckBox;
import androidx.appcompat.app.AppCompatActivity;
import app.click2.BillingManager;

/** The dialog that offers the prime upgrade. */
public class UpgradePrimeDialogActivity extends AppCompatActivity {

    public CheckBox noShowCheckBox;
    public BillingManager billingManager;
}
