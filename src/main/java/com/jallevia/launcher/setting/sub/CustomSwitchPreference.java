package com.jallevia.launcher.setting.sub;

import android.content.Context;
import android.view.View;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/** The switch rows of the settings. */
public class CustomSwitchPreference extends SwitchPreference {
    private CustomSwitchPreference$OnBindViewListener mBindViewListener;

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBindViewListener(CustomSwitchPreference$OnBindViewListener listener) {
        mBindViewListener = listener;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mBindViewListener != null) {
            mBindViewListener.ready();
        }
    }
}
