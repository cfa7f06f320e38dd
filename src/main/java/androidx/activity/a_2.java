package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.model.x.launcher.R;
import com.videoclip.VideoClipActivity;

/**
 * App runnables kept in one class in this package (not an androidx class);
 * {@code kind} selects the job.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The rewarded ad was watched to its end: the screen that asked for it closes.
                ((Activity) target).finish();
                return;
            default: {
                // 21: the video could not be clipped; the loading mask goes and the user is told.
                VideoClipActivity activity = (VideoClipActivity) target;
                activity.clipBinding().loadingMask.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.video_clip_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
