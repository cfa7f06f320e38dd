package com.jallevia.launcher.setting.pref;

import android.preference.PreferenceActivity;

/** Base of the preference screens; its toolbar's back (ActionClickListener2's go back) finishes it. */
public class AppCompatPreferenceActivity extends PreferenceActivity {

}
