package com.jallevia.launcher.hide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Picks the apps whose unread count a notification badge preference shows. */
public class ChoseNotificationAppActivity extends Activity {
    public static final String EXTRA_PKGS = "extra_pkgs";
    public static final String EXTRA_PREF_KEY = "extra_pref_key";

    public static void startActivity(Activity activity, String pkgs, String prefKey) {
        Intent intent = new Intent(activity, ChoseNotificationAppActivity.class);
        intent.putExtra(EXTRA_PKGS, pkgs);
        intent.putExtra(EXTRA_PREF_KEY, prefKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
