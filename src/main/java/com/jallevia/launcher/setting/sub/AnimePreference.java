package com.jallevia.launcher.setting.sub;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.jallevia.launcher.LauncherSetting;

/** A settings entry that draws an attention animation over its row. */
public class AnimePreference extends Preference {
    private View mRow;

    public AnimePreference(Context context) {
        super(context);
    }

    public AnimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mRow = view;
    }

    /** Pulses the row's title; on the settings screen the pulse becomes its loop animation. */
    public void addAnimeOnDraw() {
        if (mRow == null) {
            return;
        }
        View title = mRow.findViewById(android.R.id.title);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(title,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1F, 1.1F, 1F),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F, 1.1F, 1F));
        pulse.setDuration(800L);
        if (getContext() instanceof LauncherSetting) {
            LauncherSetting.setLoopAnimation((LauncherSetting) getContext(), pulse);
        } else {
            pulse.start();
        }
    }
}
