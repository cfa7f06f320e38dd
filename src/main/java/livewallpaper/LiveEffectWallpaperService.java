package livewallpaper;

import android.service.wallpaper.WallpaperService;

/** The live-effect wallpaper: its engine draws the saved effects and parallax layers. */
public class LiveEffectWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine(this);
    }
}
