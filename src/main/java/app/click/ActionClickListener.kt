package app.click

import android.view.View
import android.widget.TextView
import app.theme.ui.ActivityWrapper
import app.theme.ui.PrimeRateProvider
import common.Analytics
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.theme.store.view.ThemeFeedView
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import com.jallevia.launcher.LauncherApplication
import com.jallevia.launcher.folder.FolderSuperConfigActivity
import model.ThemeInfo

/**
 * Click listener whose behaviour is selected by [action]:
 * - 0 – preview the live wallpaper [clickData] from a [LiveWallpaperFeedView].
 * - 1 – open the detail page of the theme [clickData] from a [ThemeFeedView].
 * - 2 – apply the grid size of the folder-config item [target].
 * - 3 – open the theme detail page, unless the application shows its prime-rate dialog instead.
 * - other – copy a search suggestion into the search input and focus it.
 */
internal class ActionClickListener(
    private val action: Int,
    private val target: Any?,
    private val clickData: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // clickData is read once; each branch casts it to the type that branch needs.
        val payload = clickData
        when (action) {
            0 -> {
                PreviewActivity.startPreview(
                    (target as LiveWallpaperFeedView).context,
                    payload as WallpaperItem,
                    false,
                )
            }

            1 -> {
                val context = (target as ThemeFeedView).context
                Analytics.showThemeDetail(context, payload as ThemeInfo)
            }

            2 -> {
                // target must be a GridItem. Any other CfgItem fails the second cast.
                val config = target as FolderSuperConfigActivity.CfgItem
                val item = config as FolderSuperConfigActivity.GridItem
                (payload as FolderSuperConfigActivity).folderSuperLayout.updateGridLayout(item.spanX, item.spanY)
            }

            3 -> {
                val host = target as ActivityWrapper
                val application = host.activity.application
                // A PrimeRateProvider application must also be a LauncherApplication, or the cast
                // throws. When the dialog is shown, the detail page is not opened.
                if ((application is PrimeRateProvider) &&
                    (application as LauncherApplication).showPrimeRateDialog(host.activity)
                ) {
                    return
                }
                Analytics.showThemeDetail(host.activity, payload as ThemeInfo)
            }

            else -> {
                val activity = target as ThemeSearchMainActivity
                val binding = activity.requireBinding()
                val textView = payload as TextView
                // The cursor is moved to the end of the copied text and then focused. For "abc"
                // the selection goes to 3.
                binding.searchEdit.setText(textView.text)
                val selectionBinding = activity.requireBinding()
                val length = textView.text.length
                selectionBinding.searchEdit.setSelection(length)
                activity.requireBinding().searchEdit.requestFocus()
            }
        }
    }
}
