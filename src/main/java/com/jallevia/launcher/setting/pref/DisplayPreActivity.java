package com.jallevia.launcher.setting.pref;

import android.os.Bundle;

/** Display settings; LauncherSetting starts it for result 1112 and restarts when it changed something. */
public class DisplayPreActivity extends BaseSettingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
