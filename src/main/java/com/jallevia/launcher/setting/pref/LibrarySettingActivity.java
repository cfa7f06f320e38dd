package com.jallevia.launcher.setting.pref;

import android.os.Bundle;

/** Settings of the app library. */
public class LibrarySettingActivity extends BaseSettingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
