package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.g;
import com.model.x.launcher.R;

/**
 * The guide that shows how to make this launcher the default home app, over the system's choice
 * of home app. It slides in, plays the guide, fades out after a while and closes; a tap closes it.
 */
public class GuideSetDefaultActivity extends Activity {
    public View contentView;
    public Animator introAnimator;
    public Animator outroAnimator;
    public GuideSetDefaultView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_set_default);
        contentView = findViewById(R.id.guide_set_default_content);
        guideView = findViewById(R.id.guide_set_default_view);
        contentView.setAlpha(0F);
        contentView.setOnClickListener(v -> finish());
        introAnimator = ObjectAnimator.ofFloat(guideView, View.TRANSLATION_Y, 240F, 0F).setDuration(300L);
        outroAnimator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1F, 0F).setDuration(300L);
        outroAnimator.setStartDelay(5000L);
        outroAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        contentView.post(new g(this, 7));
    }
}
