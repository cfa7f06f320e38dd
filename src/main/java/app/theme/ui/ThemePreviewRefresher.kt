/*
 * Marks all data of the preview activity's adapter as changed so that its views rebind.
 */
package app.theme.ui

import com.welrovan.theme.store.ThemePreviewActivity

class ThemePreviewRefresher {
    val activity: ThemePreviewActivity

    constructor(activity: ThemePreviewActivity) {
        this.activity = activity
    }

    suspend fun refresh() {
        activity.adapter.notifyDataSetChanged()
    }
}
