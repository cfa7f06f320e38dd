/*
 * Binds a list of WallpaperItem2 to grid tiles inflated through data binding from one layout, so
 * every position shares a single view type. Each bind loads the item's imageUrl with Glide behind
 * a placeholder and shows the prime mark from the adapter-wide isPrime flag. It also attaches
 * fresh like and open click listeners that carry the item itself rather than its position.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

import app.image.PlaceholderDrawableTarget;
import databinding.WallpaperFeedItemBinding;
import model.WallpaperItem2;

/**
 * The store's wallpaper grid: each tile shows the wallpaper's picture, the prime mark on a prime
 * grid and the like; a tap opens the wallpaper's set screen (WallpaperClickListener) and the heart
 * toggles the like (WallpaperLikeClickListener).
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
        // A null list yields zero rows, so the grid shows nothing instead of failing on size().
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WallpaperFeedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.wallpaper_feed_item_view, parent, false);
        return new ThemeItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, so the cast to ThemeItemHolder and to its
        // feed binding holds for every position.
        WallpaperFeedItemBinding binding = (WallpaperFeedItemBinding) ((ThemeItemHolder) holder).binding;
        WallpaperItem2 item = items.get(position);
        Glide.with(context).load(item.imageUrl).placeholder(new PlaceholderDrawableTarget(binding.wallpaperImage))
                .into(binding.wallpaperImage);
        binding.primeIcon.setVisibility(isPrime ? View.VISIBLE : View.GONE);
        // Visibility, icon and count are all set on every bind because a recycled tile keeps
        // whatever it showed for its previous item.
        binding.likeLayout.setVisibility(View.VISIBLE);
        // For example, an item with liked true and likeCount 12 shows ic_love_selected and the
        // text 12.
        binding.likeIcon.setImageResource(item.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        binding.likeCountText.setText(String.valueOf(item.likeCount));
        binding.likeLayout.setOnClickListener(new WallpaperLikeClickListener(this, item, binding.likeIcon, binding.likeCountText));
        binding.getRoot().setOnClickListener(new WallpaperClickListener(this, item));
    }
}
