package com.jallevia.launcher.util;

import android.content.Context;
import android.widget.ImageView;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/** Theme colours applied to views. */
public final class Themes {
    private Themes() {
    }

    /** Tints an icon light (wallpaper_change_dark: for a dark wallpaper) in night mode and dark otherwise. */
    public static void updateViewThemeColor(Context context, ImageView view) {
        view.setColorFilter(context.getColor(SettingData.getNightModeEnable(context)
                ? R.color.wallpaper_change_dark : R.color.wallpaper_change_light));
    }
}
