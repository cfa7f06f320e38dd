/*
 * Pads the wallpaper set screen for system bars: the toolbar's top margin becomes the larger of
 * the status bar and cutout top insets, and the bottom panel, if there is one, sits 20dp above the
 * navigation bar. The insets are returned unchanged.
 */
package app.theme.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.welrovan.theme.store.WallpaperSetActivity;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public final WallpaperSetActivity activity;
    public final Toolbar toolbar;

    public WindowInsetsHandler(WallpaperSetActivity wallpaperSetActivity, Toolbar toolbar) {
        this.activity = wallpaperSetActivity;
        this.toolbar = toolbar;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.toolbar.getLayoutParams();
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets insets3 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        marginLayoutParams.topMargin = Math.max(insets.top, insets2.top);
        View bottomPanel = this.activity.bottomPanel;
        // For example, density 2.75 makes 20dp into 55px, and a 48px navigation bar then gives a
        // 103px margin; the cast truncates, so density 2.625 gives 52px, not 52.5.
        if (bottomPanel != null) {
            ((ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams()).bottomMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 20.0f) + insets3.bottom;
        }
        return windowInsetsCompat;
    }
}
