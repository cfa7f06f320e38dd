package com.liveeffectlib.preview;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import com.liveeffectlib.views.DownloadProgressButton;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.liveeffectlib.wallpaper.WallpaperItem;

/** The live wallpaper preview screen. */
public class PreviewActivity extends AppCompatActivity {

    public boolean rewarded;
    public WallpaperItem wallpaperItem;
    public float sensitivityX;
    public float sensitivityY;
    public LiveEffectGLSurfaceView glView;
    public DownloadProgressButton progressButton;
    public ImagePreviewView imagePreview;
    public LayerPreviewView layerPreview;

    public static void startPreview(Context context, WallpaperItem item, boolean fromEditor) {
        throw new UnsupportedOperationException("pending");
    }

    public static void updateLiked(Context context, WallpaperItem item, boolean liked) {
        throw new UnsupportedOperationException("pending");
    }
}
