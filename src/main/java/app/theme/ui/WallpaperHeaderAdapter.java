package app.theme.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;

/**
 * The strip of wallpaper thumbnails at the top of the wallpaper detail pager. Its item size, gap,
 * edge padding and start offset drive the strip's scaling (WallpaperScrollListener).
 */
public final class WallpaperHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final WallpaperDetailPagerActivity activity;
    public int itemWidth;
    public int itemHeight;
    public int itemGap;
    public int edgePadding;
    public float startOffset;

    public WallpaperHeaderAdapter(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.wallpaperList.size();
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
