package app.theme.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.image.PlaceholderDrawableTarget;
import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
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
        itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.wp_detail_header_item_width);
        itemHeight = activity.getResources().getDimensionPixelSize(R.dimen.wp_detail_header_item_height);
        itemGap = activity.getResources().getDimensionPixelSize(R.dimen.wp_detail_preview_item_extend_normal_gap);
        // The first and last thumbnails can come to the centre of the screen.
        edgePadding = (activity.getResources().getDisplayMetrics().widthPixels - itemWidth) / 2;
        startOffset = edgePadding + itemWidth / 2f;
    }

    @Override
    public int getItemCount() {
        return activity.wallpaperList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.wallpaper_each_categroy_item, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        return new WallpaperItemHolder2(view);
    }

    /** A thumbnail, the gap beside it (the edge padding at the ends); a tap shows its wallpaper. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.setMarginStart(position == 0 ? edgePadding : itemGap);
        params.setMarginEnd(position == getItemCount() - 1 ? edgePadding : 0);
        Glide.with(activity).load(activity.wallpaperList.get(position).imageUrl)
                .placeholder(new PlaceholderDrawableTarget(activity)).into(((WallpaperItemHolder2) holder).image);
        holder.itemView.setOnClickListener(v -> activity.updatePosition(holder.getAdapterPosition()));
    }
}
