package com.jallevia.launcher.util;

import android.content.Context;
import android.widget.ImageView;

/** Theme colours applied to views. */
public final class Themes {
    private Themes() {
    }

    public static void updateViewThemeColor(Context context, ImageView view) {
        throw new UnsupportedOperationException("pending");
    }
}
