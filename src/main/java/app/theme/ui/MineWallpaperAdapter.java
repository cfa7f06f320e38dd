/*
 * Feeds a two-column grid in which two fixed tiles, a photo album entry and an "other" entry, come
 * before the wallpapers listed in the view's items. The view type picks the layout: type 0 rows
 * inflate the data-bound wallpaper layout, and the fixed tiles inflate a plain layout with a
 * title. Clicks and long clicks go to listeners that receive the adapter, the view type and the
 * position.
 */
package app.theme.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.MineWallpaperView;
import com.model.x.launcher.R;

import java.io.File;

import databinding.WallpaperFeedItemBinding;

public final class MineWallpaperAdapter extends RecyclerView.Adapter {
    public final MineWallpaperView wallpaperView;
    public final int spanCount = 2;
    public final int padding;
    public final GridLayoutManager layoutManager;
    public final LayoutConfigSpacingDecoration itemDecoration;

    public MineWallpaperAdapter(MineWallpaperView mineWallpaperView, Context context) {
        this.wallpaperView = mineWallpaperView;
        // The dimension is read as a float and truncated to whole pixels.
        this.padding = (int) context.getResources().getDimension(R.dimen.theme_item_list_padding_start_end);
        this.layoutManager = new GridLayoutManager(context, this.spanCount);
        this.itemDecoration = new LayoutConfigSpacingDecoration(this);
    }

    @Override
    public final int getItemCount() {
        // The album and "other" tiles come before the saved wallpapers.
        return this.wallpaperView.items.size() + 2;
    }

    // position 0 is the album entry, position 1 the "other" entry, the rest are saved wallpapers
    @Override
    public final int getItemViewType(int i) {
        if (i == 0) {
            return 1;
        }
        // Saved wallpapers fall through to the base adapter's default type 0, which
        // onCreateViewHolder maps to the wallpaper layout.
        return i == 1 ? 2 : super.getItemViewType(i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MineWallpaperHolder holder = (MineWallpaperHolder) viewHolder;
        final int adapterPosition = holder.getAdapterPosition();
        final int itemViewType = holder.getItemViewType();
        TextView titleView = holder.titleView;
        if (itemViewType == 1) {
            titleView.setText(R.string.play_photo_album);
        } else if (itemViewType != 2) {
            WallpaperFeedItemBinding binding = holder.binding;
            // Hides the prime badge on every saved wallpaper.
            binding.primeIcon.setVisibility(8);
            // Position 4 reads items index 2, since the first two positions are the fixed tiles.
            String str = ((MineWallpaperItem) this.wallpaperView.items.get(adapterPosition - 2)).path;
            // An empty path leaves the image view as it was, with no placeholder set.
            if (!TextUtils.isEmpty(str)) {
                Glide.with(this.wallpaperView.context).load(new File(str)).placeholder(this.wallpaperView.placeholder)
                        .into(binding.wallpaperImage);
            }
        } else {
            titleView.setText(R.string.play_photo_other);
        }
        // Both listeners are replaced on every bind, so a recycled holder never keeps another
        // position's handlers.
        holder.itemView.setOnClickListener(new MineWallpaperClickListener(this, itemViewType, adapterPosition));
        holder.itemView.setOnLongClickListener(new LongClickDeleteListener(this, itemViewType, adapterPosition));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MineWallpaperView mineWallpaperView = this.wallpaperView;
        // Types 1 and 2 both take the titled layout; their text is set in onBindViewHolder.
        if (i == 0) {
            WallpaperFeedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mineWallpaperView.context),
                    R.layout.wallpaper_feed_item_view, viewGroup, false);
            return new MineWallpaperHolder(binding);
        }
        View view = LayoutInflater.from(mineWallpaperView.context).inflate(R.layout.mine_wallpaper_view_item_position0,
                viewGroup, false);
        return new MineWallpaperHolder(view);
    }
}
