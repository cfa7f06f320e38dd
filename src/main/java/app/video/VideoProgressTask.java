package app.video;

import com.videoclip.VideoClipActivity;

/** Shows the progress of a video clip job on the clip screen. */
public final class VideoProgressTask implements Runnable {
    public final VideoClipActivity activity;
    public final double progress;

    public VideoProgressTask(VideoClipActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
