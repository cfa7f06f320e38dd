package com.jallevia.launcher.setting.pref;

import android.content.Intent;
import android.os.Bundle;

import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.model.x.launcher.R;

/** Settings of the app library: its hidden apps and their settings. */
public class LibrarySettingActivity extends BaseSettingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.library_setting);
        mToolbar.setTitle(R.string.pref_library_title);
        // The hidden apps open behind their pattern, as from the desktop and the drawer settings.
        findPreference("pref_hide_apps").setOnPreferenceClickListener(preference -> {
            HideAppsShowActivity.startBehindPattern(this);
            return true;
        });
    }

    /** The pattern that guards the hidden apps was drawn: they open. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HideAppsShowActivity.REQUEST_UNLOCK && resultCode == RESULT_OK) {
            HideAppsShowActivity.startActivity(this, 1001);
        }
    }
}
