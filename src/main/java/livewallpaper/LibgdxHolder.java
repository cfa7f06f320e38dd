package livewallpaper;

import com.tcg.libgdxwallpaper.MainActivity;

/** Starts the libGDX preview of its activity (DispatchRunnable type 10). */
public class LibgdxHolder {
    public final MainActivity activity;

    public LibgdxHolder(MainActivity activity) {
        this.activity = activity;
    }
}
