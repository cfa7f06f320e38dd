/*
 * Shows the wallpapers of one category as square tiles in a grid, loading each image with Glide
 * and opening it through an IndexedClickListener on tap. The column count comes from a resource
 * and is shared by the layout manager, the tile size and the spacing decoration.
 */
package app.theme.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liveeffectlib.views.RoundImageView;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

import listener.IndexedClickListener;
import model.WallpaperItem2;
import app.image.PlaceholderDrawableTarget;

public final class WallpaperCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List items;
    public final GridLayoutManager layoutManager;
    public LayoutInflater inflater;
    public final int itemSize;
    public final GridItemDecoration itemDecoration;

    public WallpaperCategoryAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
        int integer = context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        this.layoutManager = new GridLayoutManager(context, integer);
        this.inflater = LayoutInflater.from(context);
        int padding = (int) context.getResources().getDimension(R.dimen.theme_item_list_padding_start_end);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Based on the shorter screen side, so tiles keep their size after rotation. Example:
        // 1080x2340 px, padding 24, two columns: (1080 - 72)/2 = 504 px per side.
        this.itemSize = (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - (padding * 3)) / integer;
        // Spacing uses the full padding and half of it, via the shift.
        this.itemDecoration = new GridItemDecoration(integer, padding, padding >> 1);
    }

    @Override
    public final int getItemCount() {
        // Zero when items is null.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperItemHolder2 holder = (WallpaperItemHolder2) viewHolder;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Params are changed in place; a view with no params keeps its inflated size.
        if (layoutParams != null) {
            layoutParams.width = this.itemSize;
            layoutParams.height = this.itemSize;
        }
        WallpaperItem2 item = (WallpaperItem2) this.items.get(i);
        RoundImageView image = holder.image;
        Glide.with(this.context).load(item.imageUrl).placeholder(new PlaceholderDrawableTarget(image)).into(image);
        // Tagged with its item so code holding the view can find the wallpaper.
        holder.itemView.setTag(item);
        // A new listener per bind, so a recycled tile never opens another item.
        holder.itemView.setOnClickListener(new IndexedClickListener(2, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WallpaperItemHolder2(this.inflater.inflate(R.layout.wallpaper_each_categroy_item, viewGroup, false));
    }
}
