package com.jallevia.launcher.guide;

import android.app.Activity;
import android.os.Bundle;

/** The first-run guide of quick settings. */
public class QuickSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
