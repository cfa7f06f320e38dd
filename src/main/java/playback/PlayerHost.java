package playback;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * A video preview: the player, and the surface it draws on once the surface exists.
 */
public class PlayerHost {
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;

    public void seekTo(long positionMs) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }
}
