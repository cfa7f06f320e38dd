package app.click

import android.view.View
import com.welrovan.theme.store.view.WallpaperFeedView

/**
 * Hides the loading view of a WallpaperFeedView and refreshes its list.
 */
class WallpaperFeedRefresher(val feedView: WallpaperFeedView) {

    fun refresh() {
        // The loading view is hidden before the redraw, even when the list is empty.
        feedView.binding.loadingView.visibility = View.GONE
        feedView.adapter.notifyDataSetChanged()
    }
}
