package com.jallevia.launcher;

import android.app.Activity;
import android.os.Bundle;

/** Lets the user choose which settings screen to open (started for result 616). */
public class SettingChooseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
