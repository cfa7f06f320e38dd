package com.jallevia.launcher.hide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Shows the hidden apps (iOS style). */
public class HideAppsShowActivity extends Activity {

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HideAppsShowActivity.class), requestCode);
    }

    public static void handleClick(HideAppsShowActivity activity) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
