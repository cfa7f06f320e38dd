/*
 * Binds the activity's themeList into a two-column grid of theme cards, each showing a preview
 * image, an optional tag, a like count, the like state and the name. The list is read live from
 * the activity on every count and bind, so the adapter holds no copy of the data. Every element
 * must be a ThemeInfo. The adapter builds and exposes the GridLayoutManager and
 * SearchItemDecoration for the list. A tap on the like area goes to LatestItemClickListener, and a
 * tap on the card goes to MultiActionClickListener with action 6.
 */
package app.theme.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.MultiActionClickListener
import app.image.PlaceholderDrawableTarget
import model.ThemeInfo
import com.bumptech.glide.Glide
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.model.x.launcher.R

class LatestThemeAdapter(
    @JvmField val activity: ThemeSearchMainActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Two spans per row; the width of each position is decided by the SearchSpanSizeLookup set in
     * init.
     */
    val layoutManager = GridLayoutManager(activity, 2)
    val context = activity
    val decoration = SearchItemDecoration(activity)

    init {
        layoutManager.spanSizeLookup = SearchSpanSizeLookup(activity)
    }

    override fun getItemCount(): Int {
        return activity.themeList.size
    }

    override fun getItemViewType(position: Int): Int {
        // There is a single view type, so every holder passed to onBindViewHolder is a
        // ThemeLatestViewHolder.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemBinding: ViewDataBinding = (holder as ThemeLatestViewHolder).binding
        val binding = itemBinding as ThemeLatestViewItemBinding
        // The cast throws if themeList holds anything other than ThemeInfo at this position.
        val themeInfo: ThemeInfo = activity.themeList[position] as ThemeInfo
        // Without a preview URL the placeholder shows, not the reused card's last picture.
        themeInfo.imageUrl.let { url ->
            Glide.with(context)
                .load(url)
                .placeholder(PlaceholderDrawableTarget(binding.themeImage))
                .into(binding.themeImage)
        }
        binding.tagView.visibility = if (themeInfo.showTag) View.VISIBLE else View.GONE
        var count = ThemeUtils.getLikeCount(context, themeInfo.likeCount, themeInfo.name)
        val recentlyCount: Int = themeInfo.likeCount
        // Example: the item reports 10 likes. A stored count of 10 or 11 is shown as is, since 11
        // means one local like on top. A stored count of 9 or 13 is written back as 10 and 10 is
        // shown.
        val delta = count - recentlyCount
        // A stored count that drifted from the item's count is reset to it
        if (!(delta == 0 || delta == 1)) {
            ThemeUtils.setLikeCount(context, recentlyCount, themeInfo.name)
            count = recentlyCount
        }
        binding.likeCountText.setText(count.toString())
        val isLiked = ThemeUtils.isLiked(context, themeInfo.name)
        // Both the selected state and the heart drawable come from the same isLiked lookup, so
        // they always agree.
        binding.likeIcon.isSelected = isLiked
        binding.likeIcon.setImageResource(
            if (ThemeUtils.isLiked(context, themeInfo.name)) R.drawable.ic_love_selected else R.drawable.ic_love
        )
        binding.themeName.text = themeInfo.name
        // The like listener receives this card's binding as well as the item.
        binding.likeLayout.setOnClickListener(LatestItemClickListener(this, themeInfo, binding))
        binding.root.setOnClickListener(MultiActionClickListener(6, this, themeInfo))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
            LayoutInflater.from(context),
            R.layout.theme_latest_view_item,
            parent,
            false
        )
        return ThemeLatestViewHolder(binding)
    }
}
