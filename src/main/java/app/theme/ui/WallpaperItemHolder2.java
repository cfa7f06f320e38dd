/*
 * Holds the rounded image view of one category wallpaper tile, looked up by id from the inflated
 * row.
 */
package app.theme.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.RoundImageView;
import com.model.x.launcher.R;

public final class WallpaperItemHolder2 extends RecyclerView.ViewHolder {
    public final RoundImageView image;

    public WallpaperItemHolder2(View view) {
        super(view);
        this.image = (RoundImageView) view.findViewById(R.id.wallpaperitem);
        ImageView imageView = (ImageView) view.findViewById(R.id.prime_icon);
    }
}
