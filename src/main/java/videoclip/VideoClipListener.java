package videoclip;

/**
 * Receives the outcome and progress of a video clip request.
 */
public interface VideoClipListener {
    void runVideoClipTask();

    void showVideoProgress(double progress);

    void onVideoClipError(Exception e);
}
