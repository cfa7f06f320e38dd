package com.jallevia.launcher.setting.sub;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** A list preference whose row shows a preview colour; selectedIndex is the entry last chosen. */
public class IconListPreference extends ListPreference {
    public static int selectedIndex;
    public int mPreviewColor = -1;

    public IconListPreference(Context context) {
        super(context);
    }

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPreviewColor(int color) {
        this.mPreviewColor = color;
    }

    public void refreshPreviewColor() {
        notifyChanged();
    }
}
