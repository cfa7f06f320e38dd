/*
 * Spaces the two-column grid of ThemeLatestAdapter: full spacing at the outer side, half at the
 * inner side, none above the first row and half between rows.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeDetailActivity
import config.AppConfig

class ThemeDetailItemDecoration :
    RecyclerView.ItemDecoration {
    val activity: ThemeDetailActivity
    val themeLatestAdapter: ThemeLatestAdapter

    constructor(
        activity: ThemeDetailActivity,
        themeLatestAdapter: ThemeLatestAdapter
    ) : super() {
        this.activity = activity
        this.themeLatestAdapter = themeLatestAdapter
    }

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, recyclerView, state)

        val childAdapterPosition = recyclerView.getChildAdapterPosition(view)
        val space = activity.spacing
        val halfSpacing = space / 2

        // The last row (with an odd count, the last position alone) gets 100 dp at the bottom
        // instead of half the spacing.
        val bottomPadding =
            if (childAdapterPosition / 2 == (activity.items!!.size - 1) / 2) {
                AppConfig.dpToPx(themeLatestAdapter.context, 100f)
            } else {
                halfSpacing
            }

        val gridPosition = childAdapterPosition % 2
        // With spacing 20 and 6 items, position 3 gets (10, 10, 20, 10) and position 5 gets (10,
        // 10, 20, 100 dp in pixels). With 5 items, position 4 forms the last row alone and gets
        // the 100 dp.
        val topPadding = if (childAdapterPosition < 2) 0 else halfSpacing

        if (gridPosition == 0) {
            rect.set(space, topPadding, halfSpacing, bottomPadding)
        } else {
            rect.set(halfSpacing, topPadding, space, bottomPadding)
        }
    }
}
