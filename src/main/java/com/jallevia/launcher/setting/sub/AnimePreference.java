package com.jallevia.launcher.setting.sub;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.jallevia.launcher.LauncherSetting;
import com.model.x.launcher.R;

/** A settings entry that draws an attention animation over its row: a mark beside it and a pulse of its title. */
public class AnimePreference extends Preference {
    private View mRow;

    public AnimePreference(Context context) {
        super(context);
        setWidgetLayoutResource(R.layout.pref_anime_dot);
    }

    public AnimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.pref_anime_dot);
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
        // Each pulse draws on a hardware layer, which is dropped at its end.
        pulse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                title.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        });
        if (getContext() instanceof LauncherSetting) {
            LauncherSetting.setLoopAnimation((LauncherSetting) getContext(), pulse, mRow.findViewById(R.id.pref_anime_dot));
        } else {
            pulse.start();
        }
    }
}
