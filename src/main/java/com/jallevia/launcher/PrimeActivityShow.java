package com.jallevia.launcher;

import android.app.Activity;
import android.os.Bundle;

import app.click2.BillingManager;

/** The screen that shows what prime gives, with the buy button. */
public class PrimeActivityShow extends Activity {
    /** Buys the prime products through Play Billing (the stand-in never completes a purchase). */
    public BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
