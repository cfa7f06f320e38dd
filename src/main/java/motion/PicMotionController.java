package motion;

import android.widget.SeekBar;

import com.liveeffectlib.views.PlayView;

import playback.PicMotionState;

/**
 * Controls of the pic-motion editor: the speed bar, the play bar and the renderer whose scene
 * holds the play state.
 */
public class PicMotionController {
    public SeekBar speedSeekBar;
    public PlayView playView;
    public final Renderer renderer = new Renderer();

    public static class Renderer {
        public final Scene scene = new Scene();
    }

    public static class Scene {
        public final PicMotionState state = new PicMotionState();
    }
}
