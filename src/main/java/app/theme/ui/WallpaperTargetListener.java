package app.theme.ui;

import android.content.DialogInterface;

import app.click2.ClickHandler;

/** The choice of where the cropped wallpaper goes (home, lock or both). */
public final class WallpaperTargetListener implements DialogInterface.OnClickListener {
    public final ClickHandler handler;
    public final int kind;

    public WallpaperTargetListener(ClickHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("pending");
    }
}
