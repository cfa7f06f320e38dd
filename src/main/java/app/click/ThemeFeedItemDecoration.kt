/*
 * Offsets grid cells so the outer edges get a full spacing and the two halves between columns also
 * add up to one spacing; the trailing more cell gets no offsets.
 */
package app.click

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.view.ThemeFeedView

class ThemeFeedItemDecoration(val myThemeView: ThemeFeedView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, recyclerView, state)
        val position = recyclerView.getChildAdapterPosition(view)
        if (position != myThemeView.items.size) {
            val spacing = myThemeView.spacing
            val half = spacing / 2
            // Even positions form the left column. With spacing 20, a left cell gets 20 left and
            // 10 right and its neighbour 10 left and 20 right, leaving a gap of 20. Cells before
            // offsetStartPosition get no top offset.
            if (position % 2 == 0) {
                outRect.set(
                    spacing,
                    if (position >= myThemeView.offsetStartPosition) half else 0,
                    half,
                    half
                )
            } else {
                outRect.set(
                    half,
                    if (position >= myThemeView.offsetStartPosition) half else 0,
                    spacing,
                    half
                )
            }
        }
    }
}
