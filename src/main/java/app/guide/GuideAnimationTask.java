package app.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.liblauncher.launcherguide.GuideSetDefaultView;

import app.task.TaskRunnable;

/** Replays the set-default guide animation (TaskRunnable case 15) a moment after each play ends. */
public class GuideAnimationTask extends AnimatorListenerAdapter {
    public final GuideSetDefaultView guideView;

    public GuideAnimationTask(GuideSetDefaultView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        guideView.postDelayed(new TaskRunnable(this, 15), 300L);
    }
}
