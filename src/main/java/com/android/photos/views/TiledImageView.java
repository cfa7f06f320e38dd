package com.android.photos.views;

import android.content.Context;
import android.util.AttributeSet;
import tiles.TileLoader;

/** Tiled image view of the wallpaper crop screen. */
public class TiledImageView extends android.widget.FrameLayout {
    public final Renderer renderer = new Renderer();
    
    /** Renderer of the tiles. */
    public static class Renderer {
        public TileLoader tileLoader;
    }

    public TiledImageView(Context context) {
        super(context);
    }

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
