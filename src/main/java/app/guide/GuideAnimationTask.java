package app.guide;

import com.liblauncher.launcherguide.GuideSetDefaultView;

/** Replays the set-default guide animation (TaskRunnable case 15). */
public class GuideAnimationTask {
    public final GuideSetDefaultView guideView;

    public GuideAnimationTask(GuideSetDefaultView guideView) {
        this.guideView = guideView;
    }
}
