package com.spx.egl;

import android.content.Context;
import android.util.AttributeSet;
import android.media.MediaPlayer;
import android.view.Surface;

/** Video wallpaper player view; renderView gives the surface. */
public class MPlayerView extends android.widget.FrameLayout implements MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;
    /** The video file that the player plays. */
    public String videoPath;
    public final RenderView renderView = new RenderView();
    
    /** Render target of the player. */
    public static class RenderView {
        public Surface surface;
    }

    public MPlayerView(Context context) {
        super(context);
    }

    public MPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
