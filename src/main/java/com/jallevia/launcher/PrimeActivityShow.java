package com.jallevia.launcher;

import app.click2.BillingManager;
import android.app.Activity;
import android.os.Bundle;

/** The screen that shows what prime gives, with the buy button. */
public class PrimeActivityShow extends Activity {
    public BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
