/*
 * Routes three callbacks (a ripple finishing, an activity result and window insets) to a target
 * object given at construction. The integer type decides which class that target is cast to, so a
 * target that does not match its type throws ClassCastException at the cast. For results, type 5
 * passes a picked list of uris to a background copy task. Any other type either turns one picked
 * uri into a crop request for the current frame or, when nothing was picked, drops the slots still
 * waiting for a picture.
 */
package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.executor.TaskExecutor
import app.pager.PagerController
import app.pager.ViewBindingHost
import ripple.OnRippleCompleteListener
import util.CollectionUtils
import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.view.ThemeAppBarLayout
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.NewCropPhotoActivity
import java.io.File

class ClickStamp : OnApplyWindowInsetsListener, ActivityResultCallback<Any?>, OnRippleCompleteListener {
    val target: Any?
    val type: Int

    constructor(target: Any?, type: Int) {
        this.target = target
        this.type = type
    }

    override fun onComplete(rippleView: RippleView?) {
        when (type) {
            6 -> {
                val host: ViewBindingHost = target as ViewBindingHost
                host.binding.viewPager.setCurrentItem(2)
            }
            else -> {
                val adapter: PagerController = target as PagerController
                adapter.selectPage(0)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (type) {
            5 -> {
                val selectedUri = result as List<*>?
                val activity: WallpaperWallPreviewActivity = target as WallpaperWallPreviewActivity
                // Type 5 ignores a null or empty selection. Otherwise the loading view is shown
                // before the copy task is posted.
                if (CollectionUtils.isNotEmpty(selectedUri)) {
                    android.support.v4.media.a_2.keepReachable(selectedUri)
                    activity.binding.loadingView.visibility = View.VISIBLE
                    TaskExecutor.post(TaskRunnable(activity, 5, selectedUri, false))
                }
            }
            else -> {
                val uri = result as Uri?
                val activity: FrameEditActivity = target as FrameEditActivity
                val frameBean = activity.currentFrameBean()
                if (uri != null) {
                    uri.toString()
                    val intent = Intent(activity, NewCropPhotoActivity::class.java)
                    intent.putParcelableArrayListExtra("is_select_images_uri", arrayListOf(uri))
                    val downloadUrl = frameBean.download_url
                    // Takes the file name between the last slash and the last dot of the download
                    // url, so a/b/heart.zip gives heart; that name is the folder under
                    // res/frame_widget in the app's external files dir.
                    val subPath = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."))
                    val dir = File(File(activity.getExternalFilesDir(null), "res").absolutePath + "/frame_widget/" + subPath)
                    // Defaults to the first mask, so frame_mask must hold at least one entry.
                    var maskPath = File(dir, "${frameBean.frame_mask[0]}.png").absolutePath
                    val map = frameBean.frame_item_crop
                    // The mask of the slot still waiting for a picture wins over the first one
                    for (key in map.keys) {
                        val index = (key as Number).toInt()
                        // === matches only the Uri.EMPTY instance itself, not a different Uri
                        // object that is also empty.
                        if (map[index] === Uri.EMPTY) {
                            maskPath = File(dir, "${frameBean.frame_mask[index]}.png").absolutePath
                        }
                    }
                    intent.putExtra("mask_file", maskPath)
                    // The back picture is added only for a frame whose size list has at most one
                    // entry.
                    if (frameBean.size.size <= 1) {
                        intent.putExtra("back_file", File(dir, "${frameBean.frame_back}.png").absolutePath)
                    }
                    activity.startActivityForResult(intent, 24317)
                } else {
                    // With no picked uri, slots still holding Uri.EMPTY are removed, through the
                    // iterator so that every one goes.
                    val map = frameBean.frame_item_crop
                    val iterator = map.keys.iterator()
                    while (iterator.hasNext()) {
                        val key = (iterator.next() as Number).toInt()
                        if (map[key] === Uri.EMPTY) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout: ThemeAppBarLayout = target as ThemeAppBarLayout

        // Insets are kept only when the app bar fits system windows; otherwise the stored value
        // becomes null.
        val result: WindowInsetsCompat? = if (ViewCompat.getFitsSystemWindows(appBarLayout)) insets else null

        if (appBarLayout.lastInsets != result) {
            appBarLayout.lastInsets = result
        }
        // The stored value is written only when it changes, and the incoming insets are returned
        // as they came.
        return insets
    }
}
