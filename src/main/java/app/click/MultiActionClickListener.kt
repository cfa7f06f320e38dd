/*
 * Routes a click to one of several small actions chosen by actionType, casting target and argument
 * to the types that action needs. The actions open a wallpaper detail (which a prime-rate dialog
 * can block), forward a folder icon click to FolderExpandLayout, remove a flip widget at a
 * holder's position, return a toolbox theme to the calling activity, or show a theme detail. The
 * action constants are private, so callers of the primary constructor pass the raw integers.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.view.View
import app.store.CollectionUtils
import model.ThemeInfo
import model.WallpaperItem2
import app.theme.ui.LatestThemeAdapter
import app.theme.ui.PrimeRateProvider
import app.toolbox.ThemeToolboxItem
import common.Analytics
import com.welrovan.theme.store.view.WallpaperFeedView
import com.welrovan.toolboxlib.views.ToolboxThemeView
import com.jallevia.launcher.FolderExpandLayout
import com.jallevia.launcher.FolderIcon
import com.jallevia.launcher.LauncherApplication
import com.jallevia.widget.flip.FlipWidgetAdapter
import com.jallevia.widget.flip.FlipWidgetConfigBottomSheet
import com.jallevia.widget.flip.FlipWidgetViewHolder

class MultiActionClickListener(val actionType: Int, val target: Any, val argument: Any) : View.OnClickListener {

    // The action type argument is ignored; this constructor always applies the toolbox theme
    constructor(target: ToolboxThemeView, actionType: Int, argument: ThemeToolboxItem) : this(ACTION_THEMETOOLBOX_APPLY, target, argument)

    override fun onClick(v: View) {
        when (actionType) {
            ACTION_WALLPAPER_DETAIL -> {
                val t = target as WallpaperFeedView
                val application = t.context.applicationContext
                // The dialog check runs only when the application implements PrimeRateProvider and
                // the view's context is an Activity. The application is then cast to
                // LauncherApplication; a true result means the dialog took the tap, so the detail
                // is not opened.
                if (application is PrimeRateProvider && (t.context is Activity)) {
                    if ((application as LauncherApplication).showPrimeRateDialog(t.context as Activity)) {
                        return
                    }
                }
                val item = argument as WallpaperItem2
                CollectionUtils.openWallpaperDetail(t.context, item)
            }
            ACTION_FOLDER_DISMISS -> {
                FolderExpandLayout.onFolderIconClicked(target as FolderExpandLayout, argument as FolderIcon)
            }
            ACTION_FLIP_REMOVE_WIDGET -> {
                // layoutPosition is read at click time, so it is the holder's place in the layout
                // as of this tap.
                FlipWidgetConfigBottomSheet.removeWidget((target as FlipWidgetAdapter).bottomSheet, (argument as FlipWidgetViewHolder).layoutPosition)
            }
            // The chosen theme item goes back to the caller under "theme_item" with RESULT_OK, and
            // then the activity finishes. The view's context must be an Activity.
            ACTION_THEMETOOLBOX_APPLY -> {
                val toolboxThemeView = target as ToolboxThemeView
                toolboxThemeView.context
                val data = Intent()
                data.putExtra("theme_item", (argument as ThemeToolboxItem).themeItem)
                (toolboxThemeView.context as Activity).setResult(Activity.RESULT_OK, data)
                (toolboxThemeView.context as Activity).finish()
            }
            else -> {
                // This branch covers 1, 2 and any other unmatched value. The target must be a
                // LatestThemeAdapter and the argument a ThemeInfo.
                val adapter = target as LatestThemeAdapter
                Analytics.showThemeDetail(adapter.context, argument as ThemeInfo)
            }
        }
    }

    /**
     * ACTION_SNACK_BAR_ACTION and ACTION_IRONSOURCE_CLICK have no branch of their own in onClick.
     */
    companion object {
        private val ACTION_WALLPAPER_DETAIL = 0
        private val ACTION_SNACK_BAR_ACTION = 1
        private val ACTION_IRONSOURCE_CLICK = 2
        private val ACTION_FOLDER_DISMISS = 3
        private val ACTION_FLIP_REMOVE_WIDGET = 4
        private val ACTION_THEMETOOLBOX_APPLY = 5
    }
}
