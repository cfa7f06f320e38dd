package com.jallevia.launcher.setting.fragment;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;

import app.click2.PrefDialogClickListener;

import com.jallevia.launcher.PermissionHelper;

import com.model.x.launcher.R;

/**
 * Settings of the unread-Gmail badge (asks for the Gmail permissions with request code 2001): the
 * badge can only be turned on once the permissions are granted.
 */
public class GmailUnreadPreFragment extends PreferenceFragment {
    static final String[] PERMISSIONS = {"com.google.android.gm.permission.READ_CONTENT_PROVIDER",
            "android.permission.GET_ACCOUNTS"};

    private CheckBoxPreference mEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_gmail_unread);
        mEnable = (CheckBoxPreference) findPreference("pref_gmail_unread_enable");
        mEnable.setOnPreferenceChangeListener((preference, value) -> {
            if (!(Boolean) value || granted()) {
                return true;
            }
            new AlertDialog.Builder(getActivity()).setTitle(R.string.notice).setMessage(R.string.pref_gmail_permission_tips)
                    .setPositiveButton(R.string.confirm, new PrefDialogClickListener(3, this, PERMISSIONS))
                    .setNegativeButton(R.string.cancel, null).show();
            return false;
        });
    }

    private boolean granted() {
        return PermissionHelper.checkGmailReadPermission(getActivity()) == PackageManager.PERMISSION_GRANTED
                && getActivity().checkSelfPermission(PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2001 && granted()) {
            mEnable.setChecked(true);
        }
    }
}
