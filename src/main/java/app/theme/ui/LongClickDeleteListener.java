/*
 * Long-click handler for a wallpaper row. For action 0 it finds the wallpaper for the row and asks
 * for confirmation in a themed dialog, whose delete button hands the item to
 * DeleteWallpaperClickListener. Every long click is consumed, so no ordinary click follows.
 */
package app.theme.ui;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.DeleteWallpaperClickListener;
import common.Analytics;

/**
 * Long-click listener that offers to delete a wallpaper
 */
public final class LongClickDeleteListener implements View.OnLongClickListener {
    public final int action;
    public final MineWallpaperAdapter owner;

    public final int position;

    public LongClickDeleteListener(MineWallpaperAdapter owner, int action, int position) {
        this.owner = owner;
        this.action = action;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Any other action consumes the long click without showing anything.
        if (action != 0) {
            return true;
        }

        // Wallpaper item for this position
        MineWallpaperItem item = (MineWallpaperItem) owner.wallpaperView.items.get(position - 2);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(owner.wallpaperView.activity, Analytics.dialogStyle(owner.wallpaperView.activity));
        builder.setMessage(R.string.theme_lib_message_delete_wallpaper)
                .setPositiveButton(R.string.theme_lib_delete, new DeleteWallpaperClickListener(4, this, item))
                .setNegativeButton(R.string.theme_lib_cancel, null).show();

        return true;
    }
}
