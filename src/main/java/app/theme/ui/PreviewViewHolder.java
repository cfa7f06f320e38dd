package app.theme.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/**
 * Holder of one page of the wallpaper preview list; previewView is null when the page is not a
 * wallpaper preview.
 */
public class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final WallpaperPreviewItemView previewView;

    public PreviewViewHolder(View itemView) {
        super(itemView);
        previewView = itemView instanceof WallpaperPreviewItemView ? (WallpaperPreviewItemView) itemView : null;
    }
}
