/*
 * Registers a receiver for the launcher's exit broadcast once each screen is created and
 * unregisters it when the screen is destroyed, so the receiver is registered only while the
 * activity exists.
 */
package com.jallevia.slidingmenu;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.core.ActionReceiver;

/**
 * Base of the sliding-menu screens: each closes when the launcher sends its exit action.
 */
public class BaseActivity extends Activity {
    public ActionReceiver exitReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.exitReceiver = new ActionReceiver(this, 1);
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps don't reach this receiver. The
        // field keeps the instance so onDestroy can unregister that same object.
        ContextCompat.registerReceiver(this, this.exitReceiver, new IntentFilter("com.model.x.launcher.broadcast.action_exit_launcher"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(this.exitReceiver);
        super.onDestroy();
    }
}
