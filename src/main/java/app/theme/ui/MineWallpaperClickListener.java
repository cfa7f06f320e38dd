package app.theme.ui;

import android.view.View;

/**
 * A tile of the Mine wallpapers grid: type 1 picks a picture from the photo album, type 2 from
 * another app, type 0 opens the saved wallpaper items[position - 2].
 */
public final class MineWallpaperClickListener implements View.OnClickListener {
    public final MineWallpaperAdapter adapter;
    public final int viewType;
    public final int position;

    public MineWallpaperClickListener(MineWallpaperAdapter adapter, int viewType, int position) {
        this.adapter = adapter;
        this.viewType = viewType;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("pending");
    }
}
