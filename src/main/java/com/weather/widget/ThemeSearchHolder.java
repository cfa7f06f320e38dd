package com.weather.widget;

import android.content.Context;

/** Holds the search state of the theme store. */
public final class ThemeSearchHolder {

    public final Context context;

    public ThemeSearchHolder(Context context) {
        this.context = context;
    }
}
