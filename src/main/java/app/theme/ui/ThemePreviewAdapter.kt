/*
 * Shows a theme's preview images, skipping the first one, as fixed-size cards. The previews are
 * read from activity.themeData on every count and bind. Card size and spacing are read once from
 * dimension resources at construction. edgePadding and itemGap are public so that
 * PreviewSpacingDecoration, created here with this adapter, can read them back.
 */
package app.theme.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.PlaceholderDrawableTarget
import com.bumptech.glide.Glide
import com.welrovan.theme.databinding.ThemePreviewItemBinding
import com.welrovan.theme.store.ThemeDetailActivity
import com.model.x.launcher.R

class ThemePreviewAdapter(
    private val activity: ThemeDetailActivity,
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getDimension returns pixels as a float; toInt truncates the fraction.
     */
    private val itemWidth: Int = context.resources.getDimension(R.dimen.wp_detail_preview_item_width).toInt()
    private val itemHeight: Int = context.resources.getDimension(R.dimen.wp_detail_preview_item_height).toInt()
    val edgePadding: Int = context.resources.getDimension(R.dimen.theme_item_list_padding_start_end).toInt()
    val itemGap: Int = context.resources.getDimension(R.dimen.wp_detail_preview_item_extend_normal_gap).toInt()
    val decoration = PreviewSpacingDecoration(this)

    override fun getItemCount(): Int {
        // The first preview is not shown, and at least two cards are always listed. For example, 5
        // previews give 4 cards, while 2 previews give 2 cards and the second one shows a
        // placeholder.
        val size = activity.themeData.previews.size - 1
        return if (2 >= size) 2 else size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ItemViewHolder).binding
        var layoutParams = binding.root.layoutParams
        val height = itemHeight
        val width = itemWidth
        // Every card is forced to itemWidth by itemHeight, whether its params are new or reused.
        if (layoutParams == null) {
            layoutParams = RecyclerView.LayoutParams(width, height)
        } else {
            layoutParams.width = width
            layoutParams.height = height
        }
        binding.root.layoutParams = layoutParams
        // The first preview is skipped; missing ones show the placeholder
        val index = position + 1
        if (index >= activity.themeData.previews.size) {
            // Positions beyond the preview list show the placeholder drawable directly, without a
            // Glide load.
            binding.previewImage.setImageDrawable(PlaceholderDrawableTarget(binding.previewImage))
        } else {
            val url: String = activity.themeData.previews[index]
            Glide.with(activity)
                .load(url)
                .placeholder(PlaceholderDrawableTarget(binding.previewImage))
                .into(binding.previewImage)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ThemePreviewItemBinding>(
            LayoutInflater.from(activity),
            R.layout.theme_pre_item,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }
}
