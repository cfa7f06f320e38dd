package com.tcg.libgdxwallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import particles.ParticleStage;
import androidx.appcompat.app.AppCompatActivity;

/** The particle live wallpaper screen. */
public class MainActivity extends AppCompatActivity {

    /** The libGDX renderer of the wallpaper. */
    public static final class Renderer {
        public ParticleStage stage;
    }

    /** The preview of the wallpaper on this screen. */
    public static final class Preview {
        public void load(Object item, boolean animate) {
            throw new UnsupportedOperationException("pending");
        }
    }

    /** Holds the preview. */
    public static final class PreviewHolder {
        public final Preview preview = new Preview();
    }

    public static int requestCode = 1;
    public final Renderer renderer = new Renderer();
    public final PreviewHolder previewHolder = new PreviewHolder();
    public boolean pendingSuccess;
    public boolean previewStarted;

    /** Whether this app's live wallpaper is the current wallpaper. */
    public boolean isWallpaperSet() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        return info != null && getPackageName().equals(info.getPackageName());
    }

    public static void startLiveWallpaper(MainActivity activity) {
        throw new UnsupportedOperationException("pending");
    }

    public static void startPreview(MainActivity activity) {
        throw new UnsupportedOperationException("pending");
    }
}
