package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The guide that points at the settings entry on first run. */
public class CenterSettingGuide extends FrameLayout {
    public CenterSettingGuide(Context context) {
        super(context);
    }

    public CenterSettingGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
