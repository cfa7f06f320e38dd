/*
 * Binds a two-column theme grid from a ThemeFeedView's items and adds one trailing cell with a
 * more button whenever there is at least one item. Positions below items.size are theme cells and
 * position items.size is the more cell, a rule shared by getItemViewType, getItemCount and the
 * item decoration. Each theme cell loads its thumbnail, reconciles its like count with the stored
 * count, shows the liked state and wires like and open clicks.
 */
package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.ui.BindingViewHolder
import app.image.PlaceholderDrawableTarget
import model.ThemeInfo
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import com.welrovan.theme.databinding.ThemeMoreItemBinding
import com.welrovan.theme.store.view.ThemeFeedView
import com.model.x.launcher.R

/**
 * RecyclerView adapter for the theme feed grid.
 * Handles two view types: theme cells (type 0) and "more" button (type 1).
 */
class ThemeFeedAdapter(val myThemeView: ThemeFeedView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Two columns; span sizes come from ThemeFeedSpanSizeLookup, which reads the same feed view.
     */
    val layoutManager: GridLayoutManager
    /**
     * Created here; nothing in this class adds it to a RecyclerView.
     */
    val itemDecoration: ThemeFeedItemDecoration
    val moreViewType = 1

    init {
        layoutManager = GridLayoutManager(myThemeView.context, 2)
        layoutManager.setSpanSizeLookup(ThemeFeedSpanSizeLookup(myThemeView))
        itemDecoration = ThemeFeedItemDecoration(myThemeView)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == myThemeView.items.size) moreViewType else 0
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing, not even the more cell; 6 items give 7 positions, with
        // position 6 as the more cell.
        return if (myThemeView.items.size == 0) 0 else myThemeView.items.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
                LayoutInflater.from(myThemeView.context),
                R.layout.theme_latest_view_item,
                parent,
                false
            )
            BindingViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ThemeMoreItemBinding>(
                LayoutInflater.from(myThemeView.context),
                R.layout.theme_more_item,
                parent,
                false
            )
            BindingViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BindingViewHolder
        val viewType = getItemViewType(position)
        val binding = holder.binding

        if (viewType == 0) {
            val latestBinding = binding as ThemeLatestViewItemBinding
            holder.itemView.layoutParams

            // Reached only for positions below items.size, since getItemViewType returns 0 nowhere
            // else.
            val item = myThemeView.items[position] as ThemeInfo

            // Without a thumbnail URL the placeholder shows, not the reused cell's last picture.
            com.bumptech.glide.Glide.with(myThemeView.context)
                .load(item.thumbUrl)
                .placeholder(PlaceholderDrawableTarget(latestBinding.thumbnail))
                .into(latestBinding.thumbnail)

            latestBinding.badge.visibility = if (item.isNew) View.VISIBLE else View.GONE

            // A stored count more than one off the server count is reset to the server count
            var likeCount = ThemeUtils.getLikeCount(myThemeView.context, item.likeCount, item.name)
            // The stored count may equal the server count or be one above it. With a server count
            // of 10, a stored 10 or 11 is shown, while a stored 9 or 15 is overwritten and 10 is
            // shown.
            if (likeCount - item.likeCount != 0 && likeCount - item.likeCount != 1) {
                ThemeUtils.saveLikeCount(myThemeView.context, item.likeCount, item.name)
                likeCount = item.likeCount
            }

            latestBinding.likeCountText.text = likeCount.toString()

            // Both the selected state and the heart drawable follow the stored liked flag.
            val isFavorite = ThemeUtils.isLiked(myThemeView.context, item.name)
            latestBinding.likeIcon.isSelected = isFavorite
            latestBinding.likeIcon.setImageResource(
                if (ThemeUtils.isLiked(myThemeView.context, item.name))
                    R.drawable.ic_love_selected
                else
                    R.drawable.ic_love
            )

            latestBinding.nameText.text = item.name

            // The like listener receives this cell's binding along with the item; taps elsewhere
            // on the cell go to the open action.
            latestBinding.likeArea.setOnClickListener(
                ThemeLatestClickListener(myThemeView, 0, item, latestBinding)
            )
            latestBinding.root.setOnClickListener(
                ActionClickListener(1, myThemeView, item)
            )
        } else {
            val moreBinding = binding as ThemeMoreItemBinding
            moreBinding.moreButton.setOnClickListener(ActionClickListener2(myThemeView, 1))
        }
    }
}
