/*
 * Draws the first-run loading ripples. init adds the wave views once, centred in the frame.
 * showWaveAnimation then plays one looping scale-and-fade animator for each wave, each started a
 * little after the one before. On attach a job is posted to the view's queue. On detach any
 * running set is cancelled.
 */
package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/** The ripple waves behind the first-run loading screen. */
public class LauncherLoadingRippleBackground extends FrameLayout {
    private static final int WAVE_COUNT = 4;
    private static final long WAVE_DURATION = 3000;
    private final ArrayList<View> mWaves = new ArrayList<>();
    private AnimatorSet mWaveAnimator;

    public LauncherLoadingRippleBackground(Context context) {
        super(context);
    }

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the job to the message queue, so it runs after attachment finishes rather
        // than inside this callback.
        post(new Folder$9(this, 5));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Null when showWaveAnimation never ran; cancelling stops the endlessly repeating
        // animators once the view leaves the window.
        if (mWaveAnimator != null) {
            mWaveAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Puts the waves in the middle: pale discs, not shown until they run. */
    public void init() {
        // A second call would otherwise add four more views and animate eight waves.
        if (!mWaves.isEmpty()) {
            return;
        }
        // 96 dp in pixels: at density 3 that is 288 px square.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < WAVE_COUNT; i++) {
            GradientDrawable disc = new GradientDrawable();
            disc.setShape(GradientDrawable.OVAL);
            // The 0x33 alpha byte is 51/255, so each disc is white at about 20% opacity.
            disc.setColor(0x33FFFFFF);
            View wave = new View(getContext());
            wave.setBackground(disc);
            // Hidden until the animator starts, because its alpha runs from 1 down to 0.
            wave.setAlpha(0f);
            addView(wave, new LayoutParams(size, size, Gravity.CENTER));
            mWaves.add(wave);
        }
    }

    /** Each wave grows to six times its size as it fades, a quarter wave after the one before, over and over. */
    public void showWaveAnimation() {
        ArrayList<Animator> waves = new ArrayList<>();
        for (int i = 0; i < mWaves.size(); i++) {
            ObjectAnimator wave = ObjectAnimator.ofPropertyValuesHolder(mWaves.get(i),
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 6f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 6f),
                    PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f));
            wave.setRepeatCount(ValueAnimator.INFINITE);
            // With 3000 ms and four waves the delays are 0, 750, 1500 and 2250 ms. The delay
            // applies only before the first run, so the offsets hold on every repeat.
            wave.setStartDelay(i * WAVE_DURATION / WAVE_COUNT);
            wave.setDuration(WAVE_DURATION);
            waves.add(wave);
        }
        mWaveAnimator = new AnimatorSet();
        // All start together, and the stagger comes only from each animator's own delay. With no
        // init, mWaves is empty and the set plays nothing.
        mWaveAnimator.playTogether(waves);
        mWaveAnimator.start();
    }
}
