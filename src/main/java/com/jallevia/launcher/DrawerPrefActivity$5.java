/*
 * Click handler whose type picks the action: type 0 opens the hidden apps feature from the drawer
 * settings, and other types check the lock option of the hide apps screen.
 */
package com.jallevia.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.model.x.launcher.R;
import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.BaseSettingActivity;

final class DrawerPrefActivity$5 implements Preference.OnPreferenceClickListener {
    final BaseSettingActivity activity;
    public final int type;

    public DrawerPrefActivity$5(BaseSettingActivity baseSettingActivity, int type) {
        this.type = type;
        this.activity = baseSettingActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        BaseSettingActivity baseSettingActivity = this.activity;
        switch (this.type) {
            case 0:
                // Outside the iOS-style build the app chooser opens with the current hidden apps
                // list under request code 33, which the drawer settings' onActivityResult stores;
                // the iOS-style build goes through HideAppsShowActivity.startBehindPattern
                // instead.
                if (!Utilities.IS_IOS_LAUNCHER) {
                    DrawerPrefActivity drawerPrefActivity = (DrawerPrefActivity) baseSettingActivity;
                    ChoseAppsActivity.startActivityForJsonResult(drawerPrefActivity, SettingData.getHideAppsJson(drawerPrefActivity), drawerPrefActivity.getString(R.string.select_app_to_hide), 33);
                } else {
                    DrawerPrefActivity drawerPrefActivity2 = (DrawerPrefActivity) baseSettingActivity;
                    HideAppsShowActivity.startBehindPattern(drawerPrefActivity2);
                }
                return false;
            default:
                HideAppsSettingActivity hideAppsSettingActivity = (HideAppsSettingActivity) baseSettingActivity;
                // A lock turned on while no unlock pattern is stored is refused: notice dialog 101
                // opens and the box is unchecked again.
                if (HideAppsSettingActivity.getLockPref(hideAppsSettingActivity).isChecked() && TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(hideAppsSettingActivity))) {
                    LauncherSetting.showNoticesPrefDialog(hideAppsSettingActivity, 101);
                    HideAppsSettingActivity.getLockPref(hideAppsSettingActivity).setChecked(false);
                }
                return false;
        }
    }
}
