package com.jallevia.launcher;

import android.content.DialogInterface;

import java.io.File;

import app.theme.ui.LongClickDeleteListener;
import app.theme.ui.MineWallpaperItem;

/**
 * Dialog button listener whose kind picks the job; kind 4: "Delete" of the Mine wallpapers'
 * delete dialog (target the LongClickDeleteListener, item the MineWallpaperItem) deletes the saved
 * wallpaper file and drops it from the grid.
 */
public final class DeleteWallpaperClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public DeleteWallpaperClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 4: {
                LongClickDeleteListener listener = (LongClickDeleteListener) target;
                MineWallpaperItem wallpaper = (MineWallpaperItem) item;
                if (wallpaper.path != null) {
                    new File(wallpaper.path).delete();
                }
                listener.owner.wallpaperView.items.remove(wallpaper);
                listener.owner.notifyDataSetChanged();
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
