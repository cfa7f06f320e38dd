/*
 * Gives each preview card a horizontal gap. The first and last items get the wider edgeGap on
 * their outer side, and itemGap is used everywhere else, with left and right swapped in
 * right-to-left layouts.
 */
package app.click

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.model.x.launcher.R
import config.AppConfig

/**
 * Adds horizontal spacing around preview cards, mirrored for right-to-left layouts.
 */
internal class PreviewSpacingDecoration : RecyclerView.ItemDecoration() {
    var edgeGap = 0
    var itemGap = 0
    private val includeLastItemGap = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter ?: return
        val itemPosition = parent.getChildAdapterPosition(view)
        // Both gaps are reread from resources on every call, so values assigned to edgeGap or
        // itemGap from outside are overwritten.
        edgeGap = parent.resources.getDimension(R.dimen.wp_detail_preview_margin_left).toInt()
        this.itemGap = parent.resources.getDimension(R.dimen.wp_detail_preview_item_extend_normal_gap).toInt()

        val isLtr = !(AppConfig.atLeastJellyBeanMr1 &&
            parent.layoutDirection != View.LAYOUT_DIRECTION_LTR)
        // For example, in RTL with edgeGap 16 and itemGap 4, the first item gets left 4 and right
        // 16.
        if (itemPosition == 0) {
            outRect.left = if (isLtr) edgeGap else itemGap
            outRect.right = if (isLtr) itemGap else edgeGap
        } else if (includeLastItemGap && itemPosition == adapter.itemCount - 1) {
            outRect.left = if (isLtr) itemGap else edgeGap
            outRect.right = if (isLtr) edgeGap else itemGap
        } else {
            outRect.left = itemGap
            outRect.right = itemGap
        }
    }
}
