package app.video;

import android.widget.TextView;

import com.videoclip.VideoClipActivity;

/** Shows the progress (0 to 1) of a video clip job on the clip screen, in percent. */
public final class VideoProgressTask implements Runnable {
    public final VideoClipActivity activity;
    public final double progress;

    public VideoProgressTask(VideoClipActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        ((TextView) activity.clipBinding().progressView).setText((int) (progress * 100) + "%");
    }
}
