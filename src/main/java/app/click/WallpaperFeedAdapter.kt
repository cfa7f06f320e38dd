/*
 * Binds a two-column wallpaper grid from a WallpaperFeedView's items and adds one trailing more
 * cell once the list is non-empty, using the same position rule as the theme feed. Each wallpaper
 * cell brings its like count in line with the favorite store, loads its image, and wires open and
 * like clicks. The more cell only gets a click listener.
 */
package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.ui.BindingViewHolder
import app.favorite.FavoriteStore
import app.image.PlaceholderDrawableTarget
import model.WallpaperItem2
import com.welrovan.theme.databinding.ThemeMoreItemBinding
import com.welrovan.theme.store.view.WallpaperFeedView
import databinding.WallpaperFeedItemBinding
import com.model.x.launcher.R

/**
 * Adapter for wallpaper feed RecyclerView.
 * Handles WallpaperItem vs ThemeMoreItem view types.
 */
class WallpaperFeedAdapter(val feedView: WallpaperFeedView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutManager: GridLayoutManager
    val moreViewType = 1
    /**
     * Built at declaration, before init runs; nothing in this class attaches it.
     */
    val wallpaperDecoration = WallpaperFeedItemDecoration(feedView)

    init {
        layoutManager = GridLayoutManager(feedView.context, 2)
        layoutManager.setSpanSizeLookup(WallpaperSpanSizeLookup(feedView))
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == feedView.items.size) moreViewType else 0
    }

    override fun getItemCount(): Int {
        // Reads the size under the list's own monitor, so it waits while any other code
        // synchronized on items holds that monitor.
        synchronized(feedView.items) {
            return if (feedView.items.size == 0) 0 else feedView.items.size + 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = DataBindingUtil.inflate<WallpaperFeedItemBinding>(
                LayoutInflater.from(feedView.context),
                R.layout.wallpaper_feed_item_view,
                parent,
                false
            )
            BindingViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ThemeMoreItemBinding>(
                LayoutInflater.from(feedView.context),
                R.layout.theme_more_item,
                parent,
                false
            )
            BindingViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BindingViewHolder
        // Switches on the view type stored in the holder when it was created, rather than
        // computing it again from position.
        when (holder.itemViewType) {
            0 -> {
                // With no context nothing is bound, and the recycled cell keeps its old content.
                val context = feedView.context ?: return

                val item = feedView.items[position] as WallpaperItem2
                val binding = holder.binding as WallpaperFeedItemBinding
                // A like given or taken back since (on the pager, on another feed) counts here too.
                item.likeCount += (if (FavoriteStore.isFavorite(context, item.id)) 1 else 0) - (if (item.liked) 1 else 0)
                binding.likeCountText.text = item.likeCount.toString()
                binding.primeIcon.visibility = if (item.showBadge) View.VISIBLE else View.GONE

                // Without a thumbnail uri the placeholder shows, not the reused cell's last picture.
                com.bumptech.glide.Glide.with(context)
                    .load(item.imageUrl)
                    .placeholder(PlaceholderDrawableTarget(binding.wallpaperImage))
                    .into(binding.wallpaperImage)
                val listener = MultiActionClickListener(0, feedView, item)
                binding.wallpaperImage.setOnClickListener(listener)

                val liked = FavoriteStore.isFavorite(context, item.id)
                // Saved so that the next bind's adjustment above starts from this state.
                item.liked = liked
                binding.likeIcon.setImageResource(if (liked) R.drawable.ic_love_selected else R.drawable.ic_love)
                binding.likeIcon.setOnClickListener(LikeClickListener(item, 0, binding, feedView))
            }
            else -> {
                val binding = holder.binding as ThemeMoreItemBinding
                binding.moreButton.setOnClickListener(ActionClickListener3(feedView, 0))
            }
        }
    }
}
