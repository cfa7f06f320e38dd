/*
 * Holds either the title view of a fixed tile or the data binding of a saved-wallpaper row;
 * whichever constructor is not used leaves the other field null.
 */
package app.theme.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

import databinding.WallpaperFeedItemBinding;

public final class MineWallpaperHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public WallpaperFeedItemBinding binding;

    public MineWallpaperHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.mine_wallpaper_local_tv);
    }

    public MineWallpaperHolder(WallpaperFeedItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
