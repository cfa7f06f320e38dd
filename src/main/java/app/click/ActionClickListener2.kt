/*
 * Runs one of several unrelated UI actions when a view is clicked, chosen by the integer
 * actionType fixed at construction, and casts target to the type that action expects. Most
 * branches make one or two calls on that target. The theme-apply branch sends broadcasts, starts a
 * wallpaper job on Dispatchers.IO and writes theme settings through PrefsHelper before posting a
 * delayed task. The clip branch checks a time range, works out an output size and frame rate, and
 * submits a VideoRequest to a single-thread executor. Any actionType that matches no named case
 * falls through to the frame-save branch.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import androidx.browser.trusted.FrameSavedRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.click2.PrimeUserManager
import app.executor.BackgroundExecutor
import scaling.ScaleMode
import app.frame.FrameEditView
import app.framesave.SaveFrameTask
import app.likes.LikeStore
import prefs.PrefsHelper
import geometry.Dimension
import storage.StorageConstants
import app.tasks.SwitchTaskRunnable
import app.theme.preview.PreviewLoader
import app.theme.ui.ApplyWallpaperBlock
import videoclip.VideoRequest
import app.util.Analytics
import app.video.ClipDataSource
import com.example.search.SearchActivity
import com.facebook.ads.g
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.MobclickThemeReceiver
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.theme.store.view.ThemeFeedView
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.model.x.launcher.R
import com.videoclip.VideoClipActivity
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.AddImageView
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.jallevia.launcher.setting.pref.AppCompatPreferenceActivity
import com.jallevia.notificationtoolbar.NotificationToolbarMoreActivity
import com.jallevia.widget.flip.FlipWidgetAdapter
import com.jallevia.widget.flip.FlipWidgetConfigBottomSheet
import java.util.concurrent.Executors

/**
 * The class keeps no state beyond its two constructor values. If target has the wrong type for its
 * actionType, onClick throws ClassCastException at the cast, not the constructor.
 */
class ActionClickListener2(val target: Any,
                           val actionType: Int)
    : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            // Both view-more branches open the store on the tab named by the string, with the same
            // 0 and false arguments.
            ACTION_VIEW_MORE_LIVE_WALLPAPER -> KKStoreTabHostActivity.start(
                    (target as LiveWallpaperFeedView).context,
                    "LIVE_WALLPAPER", 0, false)
            ACTION_VIEW_MORE_THEMES -> KKStoreTabHostActivity.start((target as ThemeFeedView).context, "THEME", 0, false)
            // The widget is created, added and then announced, in that order, so the change
            // notification already finds the new widget in the bottom sheet.
            ACTION_FLIP_ADD_WIDGET -> {
                val fwcbs = (target as FlipWidgetAdapter).bottomSheet
                val widget = FlipWidgetConfigBottomSheet.createWidget(fwcbs)
                FlipWidgetConfigBottomSheet.addWidget(fwcbs, widget)
                FlipWidgetConfigBottomSheet.notifyWidgetsChanged(fwcbs)
            }
            ACTION_TOOLBOX_WEATHER -> {
                (target as ToolboxWeatherView).run {
                    WidgetWeatherActivity.launch(context)
                    WidgetWeatherActivity.recordClick(this)
                }
            }

            ACTION_THEME_APPLY -> {
                val activity = target as ThemePreviewActivity
                // The applying view acts as a busy flag. While it is not GONE, further taps return
                // at once, so a second tap cannot repeat the broadcasts and preference writes
                // below.
                if (activity.previewBinding().applyingView.visibility != View.GONE) {
                    return
                }
                activity.previewBinding().applyingView.visibility = View.VISIBLE

                // Package and name are saved first. Then two broadcasts go out, and setPackage
                // limits each to this app's own package.
                ThemeUtils.saveThemePackage(activity, activity.themeInfo().mPackageName)
                ThemeUtils.saveThemeName(activity, activity.themeInfo().mThemeName)
                val downloadAndApply = Intent("action_download_and_apply_theme")
                downloadAndApply.putExtra("extra_theme_package_name", activity.themeInfo().mPackageName)
                downloadAndApply.setPackage(activity.packageName)
                activity.sendBroadcast(downloadAndApply)

                val intent = Intent(activity.packageName + ".ACTION_APPLY_THEME")
                intent.putExtra("EXTRA_THEME_FILE_NAME", activity.themeInfo().mThemeName)
                intent.putExtra("EXTRA_THEME_PKG", activity.themeInfo().mPackageName)
                intent.putExtra("EXTRA_THEME_NAME", activity.themeInfo().mThemeName)
                intent.setPackage(activity.packageName)
                activity.sendBroadcast(intent)
                MobclickThemeReceiver.onEvent(activity.applicationContext, "theme_click_apply")
                // The trim predicate strips spaces and control characters from both ends. A theme
                // name of " Ocean " therefore gives themePath + "Ocean/wallpaper.jpg".
                val name = activity.themeInfo().mThemeName.trim { it <= ' ' }
                val wallpaperPath = StorageConstants.themePath + name + "/wallpaper.jpg"
                // The else branch runs when the file under themePath exists or a wallpaperTask is
                // already set. The .ThemePlay folder on external storage is tried only when both
                // are false; it launches only if that file exists, and any exception there is
                // dropped. Both launches need the activity to implement CoroutineScope.
                if (!StorageConstants.fileExists(wallpaperPath) && activity.wallpaperTask == null) {
                    try {
                        val name2 = Environment.getExternalStorageDirectory()
                                .toString() + "/.ThemePlay/" + name + "/wallpaper.jpg"
                        if (StorageConstants.fileExists(name2)) {
                            (activity as CoroutineScope).launch(
                                    Dispatchers.IO, block = ApplyWallpaperBlock(activity, name2, null) as suspend CoroutineScope.() -> Unit)
                        }
                    } catch (e: Exception) {
                    }

                } else {
                    (activity as CoroutineScope).launch(
                            Dispatchers.IO, block = ApplyWallpaperBlock(activity, wallpaperPath, null) as suspend CoroutineScope.() -> Unit)
                }
                // Each theme setting below is copied from themeConfig into the preferences file
                // named by getPrefsName and committed before the next setting is read.
                val i = activity.themeConfig().contentSizeScale
                val preferences = PrefsHelper.getInstance(activity)
                PrefsHelper.putFloat(preferences.edit(PrefsHelper.getPrefsName(activity)), "theme_content_size_scale", i)
                preferences.commit()
                val match = activity.themeConfig().iconThemeMatch
                PrefsHelper.getInstance(activity).putIntAndCommit(match, PrefsHelper.getPrefsName(activity), "icon_theme_match")
                val u = activity.themeConfig().strokeColorAutoFit
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
                val e1 = PrefsHelper.getInstance(activity)
                e1.putBoolean(PrefsHelper.getPrefsName(activity), "shape_stroke_color_auto_fit", u)
                e1.commit()

                val t = activity.themeConfig().strokeColor
                val sharedPref2 = PreferenceManager.getDefaultSharedPreferences(activity)
                val e2 = PrefsHelper.getInstance(activity)
                e2.putInt(t, PrefsHelper.getPrefsName(activity), "shape_stroke_color")
                e2.commit()

                // Only element 0 of iconShapeAdapterAll is read, so the list must hold at least
                // one element or this line throws.
                val fpp = activity.themeConfig().iconShapeAdapterAll[0] == true
                PrefsHelper.getInstance(activity).putBooleanAndCommit(PrefsHelper.getPrefsName(activity), "icon_shape_adapter_all_fpp", fpp)

                val shape = PrimeUserManager.shapeName(activity.themeConfig().iconShape)
                PrefsHelper.getInstance(activity).putStringAndCommit(PrefsHelper.getPrefsName(activity), "theme_icon_shape", shape)
                // The runnable is posted on the apply button 1200 ms later, after every preference
                // commit above has returned.
                activity.previewBinding().applyButton.postDelayed(SwitchTaskRunnable(activity, 16), 1200)
            }
            ACTION_VIDEOCLIP_CLIP -> {
                val activity = target as VideoClipActivity

                val min = activity.startTime
                val max = activity.endTime
                val duration = activity.duration

                // A clip is rejected when the duration is unknown (0 or less), when it runs
                // outside 0..duration, or when it is longer than 30 s or shorter than 3 s. For
                // example, start 5000 and end 40000 spans 35000 ms and shows the toast; start 5000
                // and end 9000 passes.
                if (duration <= 0 || max > duration
                        || min < 0 || max > min + 1000 * 30
                        || max < min + 3000) {
                    val string = activity.getString(R.string.toast_time_not_correct)
                    Analytics.showToast(activity, string)

                    return
                }
                // The mask and progress view are shown only after validation passes, so a rejected
                // range leaves the screen interactive.
                activity.clipBinding().loadingMask.visibility = View.VISIBLE
                activity.clipBinding().progressView.visibility = View.VISIBLE

                val dataSource = ClipDataSource(7)

                var w: Int
                var h: Int
                // In fitScreen mode the video frame is trimmed to the screen's shape. Screen
                // 1080x1920 (ratio 0.5625) with a 720x1600 video (0.45) keeps w 720 and sets h to
                // (720 / 0.5625).toInt() = 1280. Equal ratios keep the video size.
                if (activity.fitScreen) {
                    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val sizePoint = Point()
                    // getRealSize counts the whole display, including system bars; getSize, used
                    // before KITKAT, may report less.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        display.getRealSize(sizePoint)
                    } else {
                        display.getSize(sizePoint)
                    }

                    val wallpaperPoint = Analytics.getVideoSize(activity, activity.videoPath(), activity.videoUri)

                    val screenRatio = sizePoint.x.toFloat() / sizePoint.y.toFloat()
                    w = wallpaperPoint.x
                    h = wallpaperPoint.y
                    val wallpaperRatio = w.toFloat() / h.toFloat()

                    // Crop the video size to the screen's aspect ratio
                    if (screenRatio > wallpaperRatio) {
                        h = (w / screenRatio).toInt()
                    } else if (screenRatio < wallpaperRatio) {
                        w = (h * screenRatio).toInt()
                    }

                    // Round both sides down to even values
                    if (w % 2 != 0) {
                        w -= 1
                    }
                    if (h % 2 != 0) {
                        h -= 1
                    }
                } else {
                    val wallpaperPoint = Analytics.getVideoSize(activity, activity.videoPath(), activity.videoUri)
                    w = wallpaperPoint.x
                    h = wallpaperPoint.y
                }

                val mediaPath = activity.videoPath()
                val mediaUri = activity.videoUri
                // fps stays 24 unless the metadata parse succeeds. The parse uses
                // whole-millisecond division: 10000 ms over 300 frames gives 33 ms per frame, then
                // 1000 / 33 = 30.3, so fps is 30. A missing value or a frame count of 0 throws,
                // the catch prints it, and fps stays 24.
                var fps = 24
                run {
                    val retriever = MediaMetadataRetriever()
                    try {
                        if (mediaUri != null) {
                            retriever.setDataSource(activity, mediaUri)
                        } else {
                            retriever.setDataSource(mediaPath)
                        }
                        val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        val frameCountStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)

                        val interval = 1000.0f / (durationStr!!.toLong() / frameCountStr!!.toLong())
                        fps = interval.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            // release is wrapped in its own try, so a failure while releasing
                            // cannot escape the finally block.
                            retriever.release()
                        } catch (e: Exception) {
                        }
                    }
                }

                activity.videoPath()
                activity.outputPath()

                // The rate is clamped to 24..60. A parsed 30 stays 30, 15 becomes 24, and 120
                // becomes 60. A per-frame time of 0 ms makes the float division give Infinity,
                // which toInt turns into Int.MAX_VALUE, and the clamp then gives 60.
                val frameRate = Math.min(60, Math.max(fps, 24))
                val request = VideoRequest(activity.videoPath(), activity.outputPath())
                request.frameRate = frameRate
                val contentResolver = activity.contentResolver
                val sourceUri = activity.videoUri
                request.contentResolver = contentResolver
                request.context = activity
                request.uri = sourceUri
                request.layout = dataSource
                request.scaleMode = ScaleMode.PRESERVE_ASPECT_CROP
                // The size is the w x h chosen above: the cropped even size in fitScreen mode, the
                // raw video size otherwise.
                request.size = Dimension(w, h)
                val start = activity.startTime
                val end = activity.endTime
                request.startOffset = start
                request.endOffset = end
                // The callback receives the activity, which lets it reach the mask and progress
                // views shown earlier.
                request.callback = MultiCallbackHolder(activity, 17)
                // A new single-thread executor is made only when the request has none. The
                // Runnable returned by g(request, 11) is then submitted to it, so onClick returns
                // before the clip work runs.
                if (request.executor == null) {
                    request.executor = Executors.newSingleThreadExecutor()
                }
                request.executor!!.execute(g(request, 11))
            }
            ACTION_GO_BACK -> {
                val activity = target as AppCompatPreferenceActivity
                activity.onBackPressed()
            }
            // Clearing the text also resets the icons: search and voice are shown again and the
            // clear button is hidden.
            ACTION_CLEAR_SEARCH_TEXT -> {
                val activity = target as SearchActivity
                activity.binding.searchEdit.setText("")
                activity.binding.searchIcon.visibility = View.VISIBLE
                activity.binding.voiceIcon.visibility = View.VISIBLE
                activity.binding.clearIcon.visibility = View.GONE
            }
            ACTION_FINISH_TOOLBAR_MORE -> {
                val activity = target as NotificationToolbarMoreActivity
                // The branch finishes hostActivity, not the NotificationToolbarMoreActivity target
                // itself.
                activity.hostActivity.finish()
            }
            ACTION_LATEST_THEME_LIKE -> {
                val loader = target as PreviewLoader
                // The branch reads the old liked value, and the flag is flipped only after it. For
                // example, liked false with count 12 selects the icon, adds the item to LikeStore,
                // sets the count to 13, then sets liked to true and shows "13".
                if (loader.wallpaperItem().liked) {
                    loader.binding().likeIcon.setImageResource(R.drawable.ic_love)
                    LikeStore.removeLiked(loader.context, loader.wallpaperItem())
                    LikeStore.setLiked(loader.context, loader.wallpaperItem().id, false)
                    val item = loader.wallpaperItem()
                    item.likeCount = item.likeCount - 1
                } else {
                    loader.binding().likeIcon.setImageResource(R.drawable.ic_love_selected)
                    LikeStore.addLiked(loader.context, loader.wallpaperItem())
                    LikeStore.setLiked(loader.context, loader.wallpaperItem().id, true)
                    val item = loader.wallpaperItem()
                    item.likeCount = item.likeCount + 1
                }
                loader.wallpaperItem().liked = !loader.wallpaperItem().liked
                loader.binding().likeCountText.text = loader.wallpaperItem().likeCount.toString()
            }
            else -> {
                // This branch handles ACTION_LIVECARD_SAVE and any other unmatched value. It does
                // nothing when the edit view has no savePath.
                val activity = target as FrameEditActivity
                val name = activity.editView().savePath
                if (name != null) {
                    activity.frameBinding().savingLayout.visibility = View.VISIBLE
                    activity.frameBinding().savingText.text = "Saving"
                    val bk = activity.editView()

                    val onSaved = FrameSavedRunnable(19, activity, name)
                    val list = ArrayList<AddImageView>()
                    // Each AddImageView found in the edit view has its selection cleared before
                    // the save task is built from the same list.
                    FrameEditView.collectImageViews(list, bk)
                    for (i in 0 until list.size) {
                        list[i].selected = false
                    }
                    val background = bk.findViewById<View>(R.id.rl_bg)
                    // SaveFrameTask gets the edit view, its rl_bg background and onSaved, and runs
                    // on BackgroundExecutor rather than the click thread.
                    BackgroundExecutor.execute(SaveFrameTask(bk, background, onSaved, list))
                }
            }
        }
    }

    /**
     * The values run from 0 to 10. ACTION_LIVECARD_SAVE has no branch of its own, so it reaches
     * the else branch in onClick.
     */
    companion object {
        const val ACTION_VIEW_MORE_LIVE_WALLPAPER = 0
        const val ACTION_VIEW_MORE_THEMES = 1
        const val ACTION_FLIP_ADD_WIDGET = 2
        const val ACTION_TOOLBOX_WEATHER = 3
        const val ACTION_THEME_APPLY = 4
        const val ACTION_VIDEOCLIP_CLIP = 5
        const val ACTION_GO_BACK = 6
        const val ACTION_CLEAR_SEARCH_TEXT = 7
        const val ACTION_FINISH_TOOLBAR_MORE = 8
        const val ACTION_LATEST_THEME_LIKE = 9
        const val ACTION_LIVECARD_SAVE = 10
    }
}
