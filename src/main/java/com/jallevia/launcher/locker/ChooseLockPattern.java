package com.jallevia.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Lets the user draw a new unlock pattern for the hidden apps. */
public class ChooseLockPattern extends Activity {

    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
