package com.jallevia.launcher.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

/** Lets the user pick the app that a gesture opens. */
public class AppChooserActivity extends Activity {
    public static final String EXTRA_PREF_KEY = "pref_key";

    /** Opens the chooser for a gesture preference ({@code preference} may be null) with a request code. */
    public static void showAppChooserAcivity(Activity activity, Preference preference, int requestCode) {
        Intent intent = new Intent(activity, AppChooserActivity.class);
        if (preference != null) {
            intent.putExtra(EXTRA_PREF_KEY, preference.getKey());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
