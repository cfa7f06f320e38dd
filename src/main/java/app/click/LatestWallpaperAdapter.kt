/*
 * Fills a two-column grid with the wallpapers held by the given LiveWallpaperFeedView, plus one
 * trailing cell that opens the live-wallpaper store tab. Item count and view type are read from
 * feedView.wallpapers on every call, not cached. Each wallpaper cell loads its preview with Glide
 * and shows a like count adjusted by the locally stored like state. Each cell also gets a like
 * button listener and an image click listener, while onCreateViewHolder picks the layout by view
 * type.
 */
package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.ui.BindingViewHolder
import app.image.transition.TransitionFactory
import app.util.CollectionUtils
import app.util.Analytics
import com.bumptech.glide.Glide
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import com.welrovan.theme.databinding.ThemeMoreItemBinding
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.views.RoundImageView
import com.liveeffectlib.wallpaper.WallpaperItem
import com.model.x.launcher.R

class LatestWallpaperAdapter(val feedView: LiveWallpaperFeedView)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the view type of the trailing cell. Wallpaper cells use 0, and the two values also
     * choose the layout in onCreateViewHolder.
     */
    val moreViewType = 1

    val gridLayoutManager: GridLayoutManager
    val spanHelper: FeedItemDecoration

    /**
     * The span lookup is installed on the layout manager here. FooterSpanSizeLookup and
     * FeedItemDecoration both receive the feed view.
     */
    init {
        gridLayoutManager = GridLayoutManager(feedView.context, 2)
        spanHelper = FeedItemDecoration(feedView)
        gridLayoutManager.spanSizeLookup = FooterSpanSizeLookup(feedView)
    }

    // One extra "more" item follows the wallpapers, unless the list is empty
    override fun getItemCount(): Int {
        val d = feedView
        return if (d.wallpapers.size == 0) 0 else d.wallpapers.size + 1
    }

    /**
     * With 6 wallpapers, positions 0 to 5 get type 0, and position 6, the last one getItemCount
     * reports, gets moreViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == feedView.wallpapers.size) moreViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewType = getItemViewType(position)

        val binding = (holder as BindingViewHolder).binding
        val f = feedView
        if (viewType == 0) {
            val cliBinding = binding as ThemeLatestViewItemBinding
            holder.itemView.layoutParams
            // Here position is below wallpapers.size, since only the last position has the other
            // type. The element is cast to WallpaperItem.
            val item = f.wallpapers[position] as WallpaperItem
            val builder = Glide.with(f.context).asDrawable()
                    .load(item.previewUrl).transition(TransitionFactory.crossFade())
            val options = f.requestOptions
            val request = builder.apply(options)
            val image: RoundImageView = cliBinding.wallpaperImage
            request.into(image)
            val like: Int
            // Adds one to the shown count when the wallpaper is liked locally (kept by id, as
            // WallpaperLikeClickListener writes it). A likeCount of 12 displays as 13.
            like = if (CollectionUtils.isLiked(f.context, item.id)) {
                item.likeCount + 1
            } else {
                item.likeCount
            }
            cliBinding.themeName.text = item.name
            cliBinding.likeCount.text = "" + like
            // The icon is picked by comparing the shown count with the stored one, so it is
            // selected exactly when the local like added one.
            cliBinding.likeIcon.setImageResource(if (like > item.likeCount) R.drawable.ic_love_selected else R.drawable.ic_love)

            // The badge marks a prime wallpaper for a user who is not prime; 4 is View.INVISIBLE,
            // so a hidden badge keeps its space.
            val random = if (item.isPrime && !Analytics.primeUser) View.VISIBLE else 4
            cliBinding.primeBadge.visibility = random
            cliBinding.likeGroup.visibility = View.VISIBLE
            // The listener receives the adapter and this position along with the binding and item.
            cliBinding.likeButton.setOnClickListener(WallpaperLikeClickListener(feedView, item, cliBinding, this, position))

            image.setOnClickListener(ActionClickListener(0, f, item))
        } else {
            val moreBinding = binding as ThemeMoreItemBinding
            // The trailing cell reuses ActionClickListener2 with the feed view as target, which
            // matches the cast in that listener's first branch.
            moreBinding.moreLayout.setOnClickListener(ActionClickListener2(f, ActionClickListener2.ACTION_VIEW_MORE_LIVE_WALLPAPER))
        }

    }

    /**
     * Type 0 inflates theme_latest_view_item and any other type inflates theme_more_item. Each
     * binding is wrapped in a BindingViewHolder, which onBindViewHolder casts back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val d = feedView
        val binding: ViewDataBinding
        if (viewType == 0) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(d.context),
                    R.layout.theme_latest_view_item, parent, false)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(d.context),
                    R.layout.theme_more_item, parent, false)
        }

        val holder = BindingViewHolder(binding)

        return holder
    }

}
