package com.jallevia.launcher.util;

import android.content.Context;
import android.widget.ImageView;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/** Theme colours applied to views. */
public final class Themes {
    private Themes() {
    }

    /** Tints an icon light in night mode and dark otherwise, so it stands out from the drawer. */
    public static void updateViewThemeColor(Context context, ImageView view) {
        view.setColorFilter(context.getColor(SettingData.getNightModeEnable(context)
                ? R.color.wallpaper_change_light : R.color.wallpaper_change_dark));
    }
}
