/*
 * Handles a tap on a wallpaper item by first offering the application's prime-rate dialog and
 * opening the item in WallpaperDetailPagerActivity only when that dialog does not take the tap.
 * The kind value picks how target is read. For kind 0 the target is a ThemeSearchHolder and its
 * activity is used. For any other kind the target is a PreviewLoader and its context is used. The
 * dialog is tried only when the application context is a PrimeRateProvider; otherwise the detail
 * screen opens directly.
 */
package app.theme.ui

import android.app.Activity
import android.content.Context
import android.view.View
import app.preview.PreviewLoader
import model.WallpaperItem2
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.jallevia.launcher.LauncherApplication

class ActionClickListener(
    private val target: Any,
    private val item: WallpaperItem2,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val obj: Any = target
        // kind 0: target is a search result holder; any other kind: a fragment
        when (kind) {
            0 -> {
                // Throws ClassCastException when kind is 0 but target is not a ThemeSearchHolder.
                val holder = obj as ThemeSearchHolder
                val applicationContext = holder.activity.applicationContext
                val isAware = applicationContext is PrimeRateProvider
                var handled = false
                if (isAware) {
                    val aware = applicationContext as LauncherApplication?
                    aware?.let { app ->
                        handled = app.showPrimeRateDialog(holder.activity)
                    }
                }
                // A true result from showPrimeRateDialog means the dialog consumed the tap, so the
                // detail screen is not started.
                if (!handled) {
                    WallpaperDetailPagerActivity.start(holder.activity, item)
                }
            }
            else -> {
                val frag = obj as PreviewLoader
                // Throws if the loader has no context at this moment, for example when it is not
                // attached.
                val ctx: Context = frag.getContext()!!
                val applicationContext = ctx.applicationContext
                // The dialog needs an Activity, so a non-Activity context skips it and goes
                // straight to the detail screen.
                val isAware = applicationContext is PrimeRateProvider &&
                        frag.getContext() is Activity
                var handled = false
                if (isAware) {
                    val aware = applicationContext as LauncherApplication?
                    aware?.let { app ->
                        val act = frag.getContext() as Activity
                        handled = app.showPrimeRateDialog(act)
                    }
                }
                if (!handled) {
                    WallpaperDetailPagerActivity.start(frag.getContext()!!, item)
                }
            }
        }
    }
}
