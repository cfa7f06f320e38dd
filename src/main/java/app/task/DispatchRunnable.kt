/*
 * Runs one posted UI task chosen by the integer type, and casts the held target to the class that
 * task works on. run() dispatches through a single when. Types 0 to 16 each pick their own branch,
 * and any other value invalidates a ripple view. The instance keeps no state beyond target and
 * type, so it can be posted again as is, and the ticking branch re-posts itself this way. The
 * clock branch hands its arithmetic to setClockHandRotations, which reads target again and needs
 * the same cast to hold.
 */
package app.task

import app.click.TaskRunnable
import app.clicks.ClickDispatcher
import app.theme.ui.AdRewardCallback
import app.theme.ui.WallpaperSetClickListener
import calendar.TickingView
import clockwidget.ClockWidgetController
import com.android.photos.views.TiledImageView
import com.gallery.imageselector.ImageSelectorActivity
import com.welrovan.controlcenter.ControlCenterPanel
import com.lib.request.Request
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.model.x.launcher.R
import com.tcg.libgdxwallpaper.MainActivity
import com.widgetbox.lib.framewidget.AddImageView
import com.jallevia.animation.AVLoadingIndicatorView
import com.jallevia.blurfilter.TeachingView
import com.jallevia.draggablegridviewpager.DraggableGridViewPager
import com.jallevia.launcher.Launcher
import com.jallevia.launcher.Workspace
import com.jallevia.notificationtoolbar.OverlayService
import com.jallevia.ripple.layout.RippleView
import com.jallevia.widget.SamsungWeatherClockView
import framewidget.FrameHolder
import framewidget.FrameItemClickListener
import livewallpaper.LibgdxHolder
import teaching.TeachingViewHolder
import tiles.Tile
import tiles.TileLoader
import util.CollectionUtils
import wallpaperlisteners.WallpaperListenerHub
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Calendar
import java.util.TimeZone

/**
 * Runs one of several posted tasks, selected by [type], on [target].
 */
class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    /**
     * Each branch starts with an unchecked cast of target, so a type paired with the wrong target
     * class throws ClassCastException before any work is done. This includes the default branch,
     * which needs a RippleView for any type outside 0 to 16.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Computes one animation frame of the drawable, reading state and the tick action
                // once at the start.
                val drawable = target as AnimatedDrawable

                val state = drawable.state
                val drawAction = drawable.tick

                // States -1 and 0 take the else branch and state 1 takes the first one. Any other
                // state draws nothing and does not reschedule, so the frame loop stops there.
                if (state != -1 && state != 0) {
                    if (state == 1) {
                        // Progress is elapsed time over durationIn, capped at 1. For example, 150
                        // ms elapsed with durationIn 300 gives 0.5. The cap makes the exact
                        // progress == 1f completion test below reachable once elapsed reaches the
                        // duration.
                        val progress = Math.min(1f, (SystemClock.uptimeMillis() - drawable.startTime).toFloat() / drawable.durationIn)
                        val mode = drawable.mode
                        val imageBounds = drawable.center
                        // Outside mode 4 the radius grows from 0 to radius along fadeInterp. Mode
                        // 4 uses scaleInterp instead and returns to state 0 when done.
                        if (mode != 4) {
                            drawable.draw(
                                    imageBounds.x,
                                    imageBounds.y,
                                    drawable.fadeInterp.getInterpolation(progress) * drawable.radius
                            )
                            if (progress == 1f) {
                                // Restarting startTime on completion makes the next state's
                                // progress count from zero.
                                drawable.startTime = SystemClock.uptimeMillis()
                                if (drawable.mode == 1) {
                                    drawable.changeState(2)
                                } else {
                                    // Modes other than 1 draw once at radius 0 before moving to
                                    // state 4.
                                    drawable.draw(imageBounds.x, imageBounds.y, 0f)
                                    drawable.changeState(4)
                                }
                            }
                        } else {
                            drawable.draw(
                                    imageBounds.x,
                                    imageBounds.y,
                                    drawable.scaleInterp.getInterpolation(progress) * drawable.radius
                            )
                            if (progress == 1f) {
                                drawable.changeState(0)
                            }
                        }
                        // Rescheduling depends on isRunning, but invalidateSelf is still called,
                        // so the last frame drawn gets shown even when the loop stops.
                        if (drawable.isRunning) {
                            // Next frame in 16 ms.
                            drawable.scheduleSelf(drawAction, SystemClock.uptimeMillis() + 16L)
                        }
                        drawable.invalidateSelf()
                    }
                } else {

                    val mode = drawable.mode
                    val imageBounds = drawable.center
                    val durationIn = drawable.durationIn
                    val color: Int = drawable.color
                    val durationOut = drawable.durationOut
                    if (mode != 4) {
                        // Alpha progress is measured against durationOut, while scale and radius
                        // are measured against durationIn. The state only changes once both reach
                        // 1, so the longer duration decides when this phase ends.
                        val progress = Math.min(1f, (SystemClock.uptimeMillis() - drawable.startTime).toFloat() / durationOut)
                        val interp = drawable.fadeInterp

                        // Alpha is the interpolated progress scaled by the color's own alpha. For
                        // example, a color alpha of 255 at interpolation 0.5 gives 0.5, and a
                        // color alpha of 0 keeps the drawable invisible.
                        drawable.alpha = interp.getInterpolation(progress) * Color.alpha(color) / 255f
                        val progress2 = Math.min(1f, (SystemClock.uptimeMillis() - drawable.startTime).toFloat() / durationIn)
                        drawable.scale = interp.getInterpolation(progress2)

                        drawable.draw(
                                imageBounds.x,
                                imageBounds.y,
                                interp.getInterpolation(progress2) * drawable.radius
                        )

                        if (progress == 1f && progress2 == 1f) {
                            drawable.startTime = SystemClock.uptimeMillis()
                            drawable.changeState(if (drawable.mode == 1) 2 else 4)
                        }
                    } else {
                        val progress = Math.min(1f, (SystemClock.uptimeMillis() - drawable.startTime).toFloat() / durationOut)
                        val interp = drawable.scaleInterp

                        // In mode 4 the same terms run in reverse: alpha falls from the color's
                        // alpha to 0, and scale falls from 1 to 0.
                        drawable.alpha = (1f - interp.getInterpolation(progress)) * Color.alpha(color) / 255f
                        val progress2 = Math.min(1f, (SystemClock.uptimeMillis() - drawable.startTime).toFloat() / durationIn)
                        drawable.scale = 1f - interp.getInterpolation(progress2)

                        // The radius grows from 1x to 1.5x radius here. With radius 100 and
                        // interpolation 0.5 it draws at 125.
                        drawable.draw(
                                imageBounds.x,
                                imageBounds.y,
                                (interp.getInterpolation(progress2) * 0.5f + 1f) * drawable.radius
                        )

                        if (progress == 1f && progress2 == 1f) {
                            drawable.changeState(0)
                        }
                    }
                    if (drawable.isRunning) {
                        // Next frame in 16 ms.
                        drawable.scheduleSelf(drawAction, SystemClock.uptimeMillis() + 16L)
                    }
                    drawable.invalidateSelf()
                }
            }
            1 -> {//长按有效，可以拖动item了
                val gViewPager = target as DraggableGridViewPager
                // longPressPending acts as a one-shot flag. When it is already false, this run
                // does nothing.
                if (gViewPager.longPressPending) {
                    gViewPager.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    // dragPosition must be copied before downPosition is reset to -1 below. In the
                    // other order, the drag would start from -1.
                    gViewPager.dragPosition = gViewPager.downPosition
                    val parent = gViewPager.parent
                    // Asks the ancestors to stop intercepting the touch stream, so later move
                    // events reach the pager while dragging.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    gViewPager.targetPosition = -1
                    gViewPager.startDrag()
                    // Clearing both downPosition and the flag makes a second run of this task a
                    // no-op.
                    gViewPager.downPosition = -1
                    gViewPager.longPressPending = false
                }
            }
            2 -> {
                val loadingIndicatorView = target as AVLoadingIndicatorView
                System.currentTimeMillis()
                // Shows the loading indicator.
                loadingIndicatorView.visibility = View.VISIBLE
            }
            3 -> {
                val tickingView = target as TickingView
                // The tick runnable goes to tickHandler only when the runnable and the handler
                // both exist and ticking is true.
                val tickRunnable = tickingView.tickRunnable
                if (tickRunnable != null) {
                    val tickHandler = tickingView.tickHandler
                    if (tickHandler != null && tickingView.ticking) {
                        tickHandler.post(tickRunnable)
                    }
                }
                try {
                    if (tickingView.ticking) {
                        // Re-posts this same instance every 1000 ms while ticking stays true, and
                        // the chain ends after the first run that finds it false. Any exception
                        // from posting is swallowed.
                        tickingView.postDelayed(this, 1000L)
                    }
                } catch (e: Exception) {
                }
            }
            4 -> {
                val teachingViewHolder = target as TeachingViewHolder
                val teachingView: TeachingView = teachingViewHolder.teachingView
                val launcher = teachingView.launcher
                // Acts only while the launcher-wide flag is set. Otherwise pendingShow is left as
                // it was.
                if (Launcher.isShowTeachingView) {
                    if (teachingView.guideContainer != null) {
                        // Each guide view is null-checked on its own: the container and indicator
                        // are shown, the next button is hidden, and the guide text is set.
                        teachingView.guideContainer.visibility = View.VISIBLE
                    }
                    if (teachingView.guideIndicator != null) {
                        teachingView.guideIndicator.visibility = View.VISIBLE
                    }
                    if (teachingView.guideNextView != null) {
                        teachingView.guideNextView.visibility = View.GONE
                    }
                    if (teachingView.guideTextView != null) {
                        teachingView.guideTextView.setText(R.string.desktop_user_guide)
                    }
                    teachingView.pendingShow = false
                }
            }
            5 -> {
                val workspace: Workspace = target as Workspace
                // Asks the workspace to leave overview mode with the arguments -1 and true.
                workspace.exitOverviewMode(-1, true)
            }
            6 -> {
                val hub = target as WallpaperListenerHub
                // The wallpaper info is queried again for each listener, and a listener is
                // notified only when that query returns null. With no listeners, nothing is
                // queried.
                hub.listeners.forEach {
                    val wallpaperInfo: Any? = hub.wallpaperManager.getWallpaperInfo()
                    if (wallpaperInfo == null) {
                        it.onWallpaperChanged()
                    }
                }
            }
            // Calls end() on the clock view's animator.
            7 -> {
                (target as SamsungWeatherClockView).animator.end()
            }
            8 ->{
                val imageSelectorActivity = target as ImageSelectorActivity
                // Moves the panel down by its own height before hiding it. If the panel has not
                // been laid out, its height is 0 and it is not offset.
                imageSelectorActivity.bottomPanel.translationY = imageSelectorActivity.bottomPanel.getHeight().toFloat()
                imageSelectorActivity.bottomPanel.setVisibility(View.GONE)
            }
            9 ->{
                // Sets four analog clocks, each to a fixed GMT offset: clock 1 to -7:00, clock 2
                // to +9:00, clock 3 to +10:00 and clock 4 to +2:00.
                val clockWidgetController = target as ClockWidgetController
                setClockHandRotations("GMT-7:00", clockWidgetController.binding.clockHour1, clockWidgetController.binding.clockMinute1, clockWidgetController.binding.clockSecond1)
                setClockHandRotations("GMT+9:00", clockWidgetController.binding.clockHour2, clockWidgetController.binding.clockMinute2, clockWidgetController.binding.clockSecond2)
                setClockHandRotations("GMT+10:00", clockWidgetController.binding.clockHour3, clockWidgetController.binding.clockMinute3, clockWidgetController.binding.clockSecond3)
                setClockHandRotations("GMT+2:00", clockWidgetController.binding.clockHour4, clockWidgetController.binding.clockMinute4, clockWidgetController.binding.clockSecond4)
            }
            10 -> {
                val libgdxHolder = target as LibgdxHolder
                // Starts the preview on the holder's activity, then marks it as started.
                MainActivity.startPreview(libgdxHolder.activity)
                libgdxHolder.activity.previewStarted = true
            }
            11 -> {
                // The AdRewardCallback's own target must itself be a WallpaperSetClickListener. A
                // null refreshable is skipped.
                val vip = (target as AdRewardCallback).target as WallpaperSetClickListener
                val items = vip.refreshable
                items?.refresh()
            }
            12 -> {
                val tiledImageView = target as TiledImageView
                val renderer = tiledImageView.renderer
                val tileLoader: TileLoader = renderer.tileLoader
                // Sets stopped, interrupts the decode thread and joins it, so the running thread
                // blocks until the decoder exits. An InterruptedException during the wait is
                // ignored and teardown continues.
                tileLoader.stopped = true
                tileLoader.decodeThread.interrupt()
                try {
                    tileLoader.decodeThread.join()
                } catch (ignored: InterruptedException) {
                }
                // Queue changes happen under queueLock. The decode and upload queues are dropped
                // by nulling their heads, while the recycled queue is popped one tile at a time so
                // each one can be reset.
                synchronized(tileLoader.queueLock) {
                    tileLoader.decodeQueue.head = null
                    tileLoader.uploadQueue.head = null
                    // Pop pattern: take the head, advance head to its next, then process the taken
                    // tile. The loop ends when the head is null.
                    var tile: Tile? = tileLoader.recycledQueue.head as Tile?
                    if (tile != null) {
                        tileLoader.recycledQueue.head = tile.next
                    }
                    while (tile != null) {
                        tile.reset()
                        if (tile.bitmap != null) {
                            tile.recycleBitmap()
                        }
                        tile = tileLoader.recycledQueue.head as Tile?
                        if (tile != null) {
                            tileLoader.recycledQueue.head = tile.next
                        }
                    }
                }
                // Active tiles are reset and their bitmaps recycled one by one, then the map is
                // cleared. This happens outside the lock.
                val tileCount: Int = tileLoader.activeTiles.size()
                for (index in 0 until tileCount) {
                    val tile: Tile = tileLoader.activeTiles.valueAt(index)
                    tile.reset()
                    if (tile.bitmap != null) {
                        tile.recycleBitmap()
                    }
                }
                tileLoader.activeTiles.clear()
                // Zeroes the tile range.
                tileLoader.tileRange.set(0, 0, 0, 0)
                // Drains the shared tile pool by acquiring until it returns null.
                while (TileLoader.tilePool.acquire() != null) {
                }
            }
            13 ->{
                // The owner must be a WallpaperWallPreviewActivity. The branch hides the loading
                // view, formats the label with the number of selected wallpapers, refreshes the
                // adapter and enables the selection bar.
                val taskRunnable = target as TaskRunnable
                (taskRunnable.owner as WallpaperWallPreviewActivity).binding.loadingView.visibility = View.GONE
                (taskRunnable.owner as WallpaperWallPreviewActivity).binding.selectLabel.text =
                    (taskRunnable.owner as WallpaperWallPreviewActivity).resources.getString(
                        R.string.wallpaper_select_img_label,
                        (taskRunnable.owner as WallpaperWallPreviewActivity).selectedWallpapers.size
                    )
                (taskRunnable.owner as WallpaperWallPreviewActivity).adapter.notifyDataSetChanged()
                (taskRunnable.owner as WallpaperWallPreviewActivity).binding.selectionBar.controller.enabled = true
            }
            14 ->{
                val overlayService = target as OverlayService
                // The window manager is fetched lazily the first time it is needed.
                if (overlayService.windowManager == null) {
                    overlayService.windowManager = overlayService.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                }
                // Re-attaches the overlay view by removing it and adding it back with its own
                // layout params. A failure in either step is printed and not rethrown, so a failed
                // removal still lets the add be tried.
                if (overlayService.overlayView != null) {
                    try {
                        overlayService.windowManager.removeView(overlayService.overlayView)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        overlayService.windowManager.addView(overlayService.overlayView, overlayService.overlayView.layoutParams)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // The panel is removed, made INVISIBLE and added again, and exceptions are dropped
                // silently. A TaskRunnable of type 25 is then queued on the view so it runs after
                // this pass.
                if (overlayService.controlCenterPanel != null) {
                    val view: ControlCenterPanel = overlayService.controlCenterPanel
                    try {
                        view.windowManager.removeView(view)
                    } catch (e: java.lang.Exception) {
                    }
                    view.visibility = View.INVISIBLE
                    try {
                        view.windowManager.addView(view, view.layoutParams)
                    } catch (e: java.lang.Exception) {
                    }
                    view.post(app.task.TaskRunnable(view, 25))
                }
                // Applies the same remove, hide and re-add sequence to the notification center,
                // then posts a TaskRunnable of type 24.
                if (overlayService.notificationCenterView != null) {
                    val view = overlayService.notificationCenterView
                    try {
                        view.windowManager.removeView(view)
                    } catch (e: java.lang.Exception) {
                    }
                    view.visibility = View.INVISIBLE
                    try {
                        view.windowManager.addView(view, view.layoutParams)
                    } catch (e: java.lang.Exception) {
                    }
                    view.post(app.task.TaskRunnable(view, 24))
                }
            }
            15 ->{
                val frameHolder = target as FrameHolder
                // The whole frame setup is skipped when frameInfo is null.
                if (frameHolder.presenter.frameInfo != null) {
                    // The frame name is the part of download_url between the last "/" and the last
                    // ".". For example, "a/b/abc.zip" gives "abc".
                    val downloadFrameName = frameHolder.presenter.frameInfo.download_url.substring(frameHolder.presenter.frameInfo.download_url.lastIndexOf("/") + 1, frameHolder.presenter.frameInfo.download_url.lastIndexOf("."))
                    // The frame's files are read from the folder res/frame_widget/<name> under the
                    // app's external files directory.
                    val frameLocalPath =
                        File(frameHolder.presenter.context.getExternalFilesDir(null), "res").absolutePath + "/frame_widget/" + downloadFrameName
                    val f = File(frameLocalPath)
                    val itemBg = frameHolder.presenter.findViewById<RelativeLayout>(R.id.rl_bg2)!!
                    // Empties every frame item container. The !! throws if an id is not found.
                    for (id in frameHolder.presenter.frameItemIds) {
                        val frameItem = frameHolder.presenter.findViewById<ViewGroup>(id)!!
                        frameItem.removeAllViews()
                    }
                    try {
                        // The first background comes from the frame file Request returns. A
                        // missing file or failed decode leaves the background unchanged.
                        val filepath = Request.getFrameFile(
                            frameHolder.presenter.context,
                            frameHolder.presenter.frameInfo.frame_name,
                            frameHolder.presenter.frameInfo.frame_preview
                        )
                        if (filepath != null) {
                            var bitmap: Bitmap? = null
                            try {
                                bitmap =
                                    FileInputStream(filepath).use { BitmapFactory.decodeStream(it) }
                            } catch (e: FileNotFoundException) {
                            }
                            if (bitmap != null) {
                                itemBg.background = BitmapDrawable(bitmap)
                                itemBg.visibility = View.VISIBLE
                            }
                        }
                        // A user photo that is set and is not the "photo_path_def" placeholder
                        // replaces that background, because it is applied second.
                        if (!TextUtils.isEmpty(frameHolder.presenter.photoPath) && !TextUtils.equals(
                                frameHolder.presenter.photoPath,
                                "photo_path_def"
                            )
                        ) {
                            var bitmap: Bitmap? = null
                            try {
                                bitmap = frameHolder.presenter.context.openFileInput(frameHolder.presenter.photoPath)
                                    .use { BitmapFactory.decodeStream(it) }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                            }
                            if (bitmap != null) {
                                itemBg.background = BitmapDrawable(bitmap)
                                itemBg.visibility = View.VISIBLE
                            }
                        }
                        // The back image is frame_back plus ".png" in the frame folder. If it is
                        // missing, the FileNotFoundException jumps to the outer catch and skips
                        // all the sizing and item setup below.
                        val back_item =
                            frameHolder.presenter.frameInfo.frame_back + ".png"
                        val back_bitmap = FileInputStream(
                            File(
                                f,
                                back_item
                            )
                        ).use { BitmapFactory.decodeStream(it) }
                        if (back_bitmap != null) {
                            val border_photo =
                                frameHolder.presenter.findViewById<View>(R.id.border_photo)!!
                            border_photo.background =
                                BitmapDrawable(back_bitmap)
                            border_photo.visibility = View.VISIBLE
                        }
                        // The height is 150 dp, and the width is the same for a "2x2" span or 312
                        // dp otherwise. At density 2.0 this gives 300 px high and 624 px wide. The
                        // system display density is used, not the context's.
                        val rh =
                            (150 * Resources.getSystem().displayMetrics.density).toInt()
                        val rw: Int
                        rw = if (TextUtils.equals(frameHolder.presenter.frameInfo.frame_span, "2x2")) {
                            rh
                        } else {
                            (312 * Resources.getSystem().displayMetrics.density).toInt()
                        }
                        itemBg.layoutParams.width = rw
                        itemBg.layoutParams.height = rh
                        // An empty size list means a single crop image. Otherwise, one image view
                        // is built per size entry.
                        val isPhotoFrame: Boolean =
                            CollectionUtils.isEmpty(frameHolder.presenter.frameInfo.size)
                        val iv_crop = frameHolder.presenter.cropImageView
                        if (isPhotoFrame) {
                            iv_crop.visibility = View.VISIBLE
                            iv_crop.setImageBitmap(null)
                            // Only the first crop uri is used, and a failed decode leaves the
                            // image cleared.
                            if (CollectionUtils.isNotEmpty(frameHolder.presenter.frameInfo.frame_item_crop)) {
                                val uri =
                                    frameHolder.presenter.frameInfo.frame_item_crop[0]
                                if (uri != null) {
                                    val cropBitmap =
                                        BitmapFactory.decodeFile(uri.path)
                                    if (cropBitmap != null) {
                                        iv_crop.setImageBitmap(cropBitmap)
                                    }
                                }
                            }
                            // Clicking the crop image goes to a ClickDispatcher of type 25 on the
                            // presenter.
                            iv_crop.setOnClickListener(ClickDispatcher(frameHolder.presenter, 25))
                        } else {
                            // itemBg is cleared, then one AddImageView is added per size entry.
                            // frame_item_crop is read at the same index i, so it needs at least as
                            // many entries as size.
                            itemBg.removeAllViews()
                            iv_crop.visibility = View.GONE
                            for (i in 0 until frameHolder.presenter.frameInfo.size.size) {
                                val bounds = frameHolder.presenter.frameInfo.size[i]
                                val view: ImageView = AddImageView(frameHolder.presenter.context, null)
                                // The bounds are fractions of the frame. A width of 0.5 with rw
                                // 624 gives 312 px.
                                val layoutParams = RelativeLayout.LayoutParams(
                                    (bounds.width * rw).toInt(),
                                    (bounds.height * rh).toInt()
                                )
                                view.scaleType = ImageView.ScaleType.FIT_XY
                                val uri =
                                    frameHolder.presenter.frameInfo.frame_item_crop[i]
                                if (uri != null) {
                                    val cropBitmap =
                                        BitmapFactory.decodeFile(uri.path)
                                    if (cropBitmap != null) {
                                        view.setImageBitmap(cropBitmap)
                                    }
                                }
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                // The margins scale the same way. An x of 0.25 with rw 624 places
                                // the slot 156 px from the left.
                                layoutParams.leftMargin = (bounds.x * rw).toInt()
                                layoutParams.topMargin = (bounds.y * rh).toInt()
                                itemBg.addView(view, layoutParams)
                                // Each slot's listener gets that slot's index i.
                                view.setOnClickListener(
                                    FrameItemClickListener(
                                        frameHolder.presenter, i
                                    )
                                )
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            16 -> {
                val controlCenterPanel = target as ControlCenterPanel
                // measure(0, 0) passes a MeasureSpec of UNSPECIFIED with size 0, so the content
                // reports the width it wants. Assigning the layout params back requests a new
                // layout at that width.
                controlCenterPanel.contentLayout.measure(0, 0)
                val measuredWidth = controlCenterPanel.contentLayout.measuredWidth
                val layoutParams = controlCenterPanel.backgroundLayout.layoutParams
                layoutParams.width = measuredWidth
                controlCenterPanel.backgroundLayout.layoutParams = layoutParams
            }
            else ->{
                (target as RippleView).invalidate()
            }
        }
    }

    /**
     * A null or empty zone ID uses the default time zone. Otherwise TimeZone.getTimeZone parses
     * the ID, and unrecognized IDs fall back to GMT. Calendar.HOUR is on a 0 to 11 scale.
     */
    fun setClockHandRotations(str: String?, hourHandView: View, minuteHandView: View, secondHandView: View) {
        val hours: Int
        val minutes: Int
        val seconds: Int
        if (TextUtils.isEmpty(str)) {
            hours = Calendar.getInstance().get(Calendar.HOUR)
            minutes = Calendar.getInstance().get(Calendar.MINUTE)
            seconds = Calendar.getInstance().get(Calendar.SECOND)
        } else {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(str))
            hours = calendar.get(Calendar.HOUR)
            minutes = calendar.get(Calendar.MINUTE)
            seconds = calendar.get(Calendar.SECOND)
        }
        target as ClockWidgetController
        // Each hour adds 30 degrees, each minute 0.5 and each second 1/120. For example, 3:30:00
        // gives 90 + 15 = 105 degrees.
        hourHandView.rotation = (hours.toFloat() * 30.0f + minutes.toFloat() / 2.0f) + seconds.toFloat() / 120.0f
        // Each minute adds 6 degrees and each second 0.1, so 15 minutes 30 seconds gives 93
        // degrees.
        minuteHandView.rotation = minutes.toFloat() * 6.0f + seconds.toFloat() / 10.0f
        // Each second adds 6 degrees, so 45 seconds points the hand at 270 degrees.
        secondHandView.rotation = seconds.toFloat() * 6.0f
    }

}
