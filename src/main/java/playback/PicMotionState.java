package playback;

/**
 * Play state of a pic-motion animation: speedTime is the length of one cycle in ms.
 */
public class PicMotionState {
    public int speedTime = 10000;
    public long startTime;
    public float duration;
    public float progress;
}
