package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jallevia.launcher.setting.data.SettingData;

/** The dock at the bottom of the desktop: one row of cells, as many as the desktop has columns. */
public class Hotseat extends FrameLayout {
    public Launcher mLauncher;
    public final CellLayout mContent;

    public Hotseat(Context context) {
        this(context, null);
    }

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
        mContent = new CellLayout(context);
        mContent.setGridSize(SettingData.getDesktopGridColumn(context), 1);
        addView(mContent);
    }
}
