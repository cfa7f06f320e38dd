/*
 * Binds activity.items to a two-column grid of theme cards. It owns a GridLayoutManager with span
 * 2 and a ThemeDetailItemDecoration, which reads the same list and this adapter's context. Each
 * bind loads the preview with Glide and shows the badge according to showTag. It shows a like
 * count reconciled with the one ThemeUtils keeps for the theme's name, sets the heart from
 * isLiked, and attaches like and item click listeners.
 */
package app.theme.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.LikeClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import com.welrovan.theme.store.ThemeDetailActivity
import com.model.x.launcher.R
import app.image.PlaceholderDrawableTarget
import listener.ThemeItemViewClickListener

class ThemeLatestAdapter(
    @JvmField val activity: ThemeDetailActivity,
    @JvmField val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutManager: GridLayoutManager
    val itemDecoration: ThemeDetailItemDecoration

    init {
        // Span 2 matches the decoration's even and odd columns.
        this.layoutManager = GridLayoutManager(context, 2)
        this.itemDecoration = ThemeDetailItemDecoration(activity, this)
    }

    override fun getItemCount(): Int {
        // A null items throws here.
        return activity.items!!.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val themeViewHolder = viewHolder as ThemeLatestViewHolder?
        val themeLatestItemBinding =
            themeViewHolder!!.binding as ThemeLatestViewItemBinding
        themeViewHolder.itemView.layoutParams
        val themeInfo = activity.items!!.get(position)

        // Without a preview URL the load shows the placeholder, so a recycled view shows no other
        // theme's image.
        val imageView = themeLatestItemBinding.previewImage
        // Glide.with(activity) ties the request to the activity's lifecycle.
        val requestManager = Glide.with(activity)
        val requestBuilder = requestManager.load(themeInfo.previewUrl)
        (requestBuilder.placeholder(PlaceholderDrawableTarget(imageView)) as RequestBuilder<*>).into(imageView)

        val visibilityValue = if (themeInfo.showTag) View.VISIBLE else View.GONE
        themeLatestItemBinding.badge.visibility = visibilityValue

        var itemViewHolder = themeInfo.name
        var preferences = themeInfo.likeCount
        // The stored count is shown only when it equals the item's likeCount or is one above it;
        // any other value is overwritten with likeCount. With likeCount 10, a stored 11 shows 11,
        // while a stored 13 or 9 is reset and shows 10.
        preferences = ThemeUtils.getLikeCount(context, preferences, itemViewHolder)
        if (preferences - themeInfo.likeCount != 0 && preferences - themeInfo.likeCount != 1) {
            ThemeUtils.setLikeCount(context, themeInfo.likeCount, itemViewHolder)
            preferences = themeInfo.likeCount
        }
        themeLatestItemBinding.likeCountText.text = preferences.toString()

        val likedByUser = ThemeUtils.isLiked(context, itemViewHolder)
        themeLatestItemBinding.loveIcon.isSelected = likedByUser

        val imageResourceId = if (ThemeUtils.isLiked(
                context,
                itemViewHolder
            )
        ) R.drawable.ic_love_selected else R.drawable.ic_love
        themeLatestItemBinding.loveIcon.setImageResource(imageResourceId)
        themeLatestItemBinding.nameText.text = itemViewHolder
        // Listeners are made on every bind so that a recycled view acts on the theme it now shows.
        themeLatestItemBinding.likeButton.setOnClickListener(
            LikeClickListener(
                this,
                1,
                themeInfo,
                themeLatestItemBinding
            )
        )
        themeLatestItemBinding.root.setOnClickListener(
            ThemeItemViewClickListener(1, this, themeInfo)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding =
            DataBindingUtil.inflate<ThemeLatestViewItemBinding?>(
                layoutInflater, R.layout.theme_latest_view_item, parent, false
            )

        return ThemeLatestViewHolder(binding!!)
    }
}
