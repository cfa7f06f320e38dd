package com.jallevia.launcher;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** The font list of the settings (LauncherSetting.getFontPreference). */
public class FontListPreference extends ListPreference {

    public FontListPreference(Context context) {
        super(context);
    }

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rebuilds the entries after a font scan saved new font packages. */
    public void resetArrayList() {
        throw new UnsupportedOperationException("pending");
    }
}
