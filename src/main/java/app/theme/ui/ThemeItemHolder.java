/*
 * RecyclerView holder that keeps the wallpaper feed item's data binding and uses the binding's
 * root view as its itemView.
 */
package app.theme.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import databinding.WallpaperFeedItemBinding;

public final class ThemeItemHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ThemeItemHolder(WallpaperFeedItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
