/*
 * Spaces a two-column search grid: even positions get full spacing on the left, odd positions on
 * the right, and half spacing on the other sides. With spacing 20, position 2 gets (20, 10, 10,
 * 10), and the position equal to the size of results gets no offsets.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeSearchMainActivity

class SearchItemDecoration(val activity: ThemeSearchMainActivity) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        if (position != activity.results!!.size) {
            val spacing: Int = activity.spacing
            val halfSpacing = spacing / 2

            if (position % 2 == 0) {
                outRect.set(spacing, halfSpacing, halfSpacing, halfSpacing)
            } else {
                outRect.set(halfSpacing, halfSpacing, spacing, halfSpacing)
            }
        }
    }
}
