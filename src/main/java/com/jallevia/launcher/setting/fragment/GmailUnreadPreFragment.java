package com.jallevia.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/** Settings of the unread-Gmail badge (asks for the Gmail permissions with request code 2001). */
public class GmailUnreadPreFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
