package livewallpaper;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

import playback.PlayerHost;

import player.PlaybackSync;

/**
 * The video wallpaper: plays the video saved under "video_wallpaper_path" in a loop on the
 * wallpaper surface.
 */
public class VideoWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public final class VideoEngine extends Engine {
        public final PlayerHost host = new PlayerHost();
        private final PlaybackSync sync = new PlaybackSync(host);
        /** The saved video that the player plays. */
        private String path;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            load();
            sync.syncPosition();
        }

        /** A player of the saved video, on the wallpaper's surface once it has one. */
        private void load() {
            host.mediaPlayer = new MediaPlayer();
            host.mediaPlayer.setVolume(0f, 0f);
            host.mediaPlayer.setLooping(true);
            path = PreferenceManager.getDefaultSharedPreferences(VideoWallpaperService.this).getString("video_wallpaper_path", null);
            try {
                host.mediaPlayer.setDataSource(path);
                host.mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            if (host.surfaceHolder != null) {
                host.mediaPlayer.setSurface(host.surfaceHolder.getSurface());
            }
            sync.setDuration(0);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // A wallpaper's holder refuses MediaPlayer.setDisplay (which asks it to keep the
            // screen on), so the player is given the surface itself.
            host.mediaPlayer.setSurface(holder.getSurface());
            host.surfaceHolder = holder;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Another clip saved and set since (the system keeps the engine of a wallpaper set again) plays from now on.
            if (visible && !TextUtils.equals(path, PreferenceManager.getDefaultSharedPreferences(VideoWallpaperService.this)
                    .getString("video_wallpaper_path", null))) {
                host.mediaPlayer.release();
                load();
            }
            // A video that did not load leaves the player unprepared: then nothing plays.
            try {
                if (visible) {
                    host.mediaPlayer.start();
                } else {
                    host.mediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDestroy() {
            host.mediaPlayer.release();
            host.mediaPlayer = null;
            super.onDestroy();
        }
    }
}
