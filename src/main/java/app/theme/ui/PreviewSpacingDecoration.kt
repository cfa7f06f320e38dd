/*
 * Spaces the horizontal preview cards of ThemePreviewAdapter using that adapter's edgePadding and
 * itemGap. The first card gets edge padding on its left and the last card gets it on its right.
 * Every other side gets itemGap, including top and bottom. The adapter always reports at least two
 * items, so the first and last cards are never the same one.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PreviewSpacingDecoration(
    private val adapter: ThemePreviewAdapter
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view that is being removed can report NO_POSITION (-1), which falls into the middle
        // case.
        val pos = parent.getChildAdapterPosition(view)
        var gap: Int
        if (pos == 0) {
            outRect.left = adapter.edgePadding
            gap = adapter.itemGap
        } else if (pos == adapter.getItemCount() - 1) {
            outRect.left = adapter.itemGap
            gap = adapter.edgePadding
        } else {
            gap = adapter.itemGap
            outRect.left = gap
        }
        outRect.right = gap
        outRect.top = adapter.itemGap
        outRect.bottom = adapter.itemGap
    }
}
