package app.theme.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.WallpaperItem2;

/**
 * The store's wallpaper grid: each tile opens the wallpaper's set screen (WallpaperClickListener)
 * and its heart toggles the like (WallpaperLikeClickListener).
 */
public final class WallpaperGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /** The grid shows prime wallpapers. */
    public final boolean isPrime;
    public List<WallpaperItem2> items = new ArrayList<>();

    public WallpaperGridAdapter(Context context, List<WallpaperItem2> items, boolean isPrime) {
        this.context = context;
        this.items = items;
        this.isPrime = isPrime;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pending");
    }
}
