package com.jallevia.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/** A settings entry that draws an attention animation over its row. */
public class AnimePreference extends Preference {

    public AnimePreference(Context context) {
        super(context);
    }

    public AnimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAnimeOnDraw() {
        throw new UnsupportedOperationException("pending");
    }
}
