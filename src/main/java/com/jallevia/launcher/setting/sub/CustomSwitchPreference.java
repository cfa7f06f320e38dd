package com.jallevia.launcher.setting.sub;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/** The switch rows of the settings. */
public class CustomSwitchPreference extends SwitchPreference {

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
