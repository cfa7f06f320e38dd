package com.jallevia.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Asks for the unlock pattern before the hidden apps open. */
public class UnlockPatternActivity extends Activity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_PACKAGE = "extra_package";

    public static void startUnlockActivity(Activity activity, String title, String packageName, int requestCode) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PACKAGE, packageName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
