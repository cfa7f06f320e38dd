package com.jallevia.launcher.setting.pref;

import android.os.Bundle;

import com.model.x.launcher.R;

/** Settings of the app library: its hidden apps and their settings. */
public class LibrarySettingActivity extends BaseSettingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.library_setting);
        mToolbar.setTitle(R.string.pref_library_title);
    }
}
