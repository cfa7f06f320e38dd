/*
 * Routes clicks from many launcher views and screens through one View.OnClickListener: the int
 * kind picks a branch in onClick, and target is cast to the type that branch expects, so pairing a
 * kind with the wrong target throws ClassCastException when the click happens. Most branches act
 * on the target's own fields and methods, such as finishing activities, starting intents, toggling
 * panels, showing dialogs or popups and starting media pickers. Two longer flows also live here.
 * Notification list rows map an adapter position to a notification. The crop screen builds a
 * masked, trimmed bitmap, writes it and a copy of the picked source to the external cache, and
 * returns both file URIs. Any kind outside 0 to 25 is handled as the crop screen.
 */
package app.clicks

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.service.notification.StatusBarNotification
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import anim.FolderAnimatorListener
import app.theme.ui.DownloadClickListener
import app.theme.ui.FilterConfirmListener
import app.theme.ui.FilterDismissListener
import app.theme.ui.FilterLoadRunnable
import app.theme.ui.LiveWallpaperSortListener
import app.theme.ui.PopupDialog
import app.theme.ui.PrimeRateProvider
import app.theme.ui.SortOptionAdapter
import app.theme.ui.WallpaperSetTask
import app.ui.action.ActionClickListener
import billing.BillingManager
import clockwidget.ClockWidgetController
import colorpicker.ColorChooserDialog
import com.example.search.SearchActivity
import com.gallery.imageselector.ImageSelectorActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrovan.controlcenter.ControlCenterPanel
import com.welrovan.select.activities.ChoseAppsActivity
import com.welrovan.select.activities.SelectAppsActivity
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.store.DownLoadButton
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.MobclickThemeReceiver
import com.welrovan.theme.store.NewThemeTabActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.welrovan.theme.store.util.FlowLayout
import com.liblauncher.compat.ComponentKey
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity
import com.liblauncher.freestyle.FreeStyleSettingActivity
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.liblauncher.wallpaperwall.service.WallpaperWallServices
import com.model.x.launcher.R
import com.umeng.analytics.MobclickAgent
import com.weather.widget.WeatherUpdateTask
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.NewCropPhotoActivity
import com.jallevia.blurfilter.TeachingView
import com.jallevia.launcher.Launcher
import com.jallevia.widget.SamsungWeatherClockView
import com.jallevia.widget.clock.ClockSettingActivity
import com.jallevia.widget.flip.FlipWidgetView

import common.AppConfig
import common.LoadingDialog
import compat.ChatFileStore
import frameedit.FrameWidgetPresenter
import items.ItemHolder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

import media.MediaPicker
import musicplayer.MusicControlView
import notificationlist.NotificationViewHolder
import notificationlist.ThemePreviewViewHolder
import panel.AppLaunchPanel
import shape.ShapeBoundsDetector
import sidebar.SidebarEditAdapter
import storage.StorageConstants
import ui.ToastHelper
import util.CollectionUtils
import widgets.ClickStamp
import widgets.LaunchWidgetView
import widgets.WidgetActionView

/**
 * Click listener that runs one of several handlers, chosen by [kind]; [target] is the object
 * the chosen handler acts on.
 */
@Suppress("UNUSED_VARIABLE")
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * Maps the clicked row's adapter position to a notification and hands it to the adapter's
     * clickListener. Rows 1 to n, where n is the notification count, are single notifications, and
     * later rows are groups. A click on a group row passes that group's first item. When
     * expandedGroup names a valid group, the rows after it shift by that group's item count, so
     * three formulas cover the rows before it, inside it and after it. Nothing is sent when
     * clickListener is null.
     */
    private fun onNotificationItemClick(view: View) {
        val holder = target as NotificationViewHolder
        // Positions below 1 are ignored entirely.
        if (holder.adapterPosition >= 1) {
            try {
                // adapterPosition is read once and is then shifted in place by the branches below.
                var adapterPosition = holder.adapterPosition
                // With n = 3 notifications, rows 1 to 3 map to notifications[0] to
                // notifications[2], so a tap on row 2 passes notifications[1].
                if (adapterPosition <= holder.notificationAdapter.notifications.size) {
                    val clickedAdapter = holder.notificationAdapter
                    val listener = clickedAdapter.clickListener
                    if (listener != null) {
                        listener.onNotificationClick(clickedAdapter.notifications[adapterPosition - 1] as StatusBarNotification)
                    }
                    // Returns even when clickListener is null, so a notification row never reaches
                    // the group formulas below.
                    return
                }
                val adapter = holder.notificationAdapter
                // A value of -1 means no group is expanded. An expandedGroup that is not below
                // groups.size also skips this block and uses the plain group index at the end.
                if (adapter.expandedGroup != -1) {
                    val size = adapter.groups.size
                    if (size > holder.notificationAdapter.expandedGroup) {
                        // This is the row of the expanded group itself. With n = 3 and
                        // expandedGroup 1, groups 0 and 1 sit on rows 5 and 6, so groupStart is 3
                        // + 2 + 1 = 6.
                        val groupStart = holder.notificationAdapter.notifications.size + 2 + holder.notificationAdapter.expandedGroup
                        // This is the last row holding the expanded group's items. With 2 items,
                        // rows 7 and 8 hold them and groupEnd is 6 + 2 = 8.
                        val groupEnd = (holder.notificationAdapter.groups[holder.notificationAdapter.expandedGroup] as ThemePreviewViewHolder).items.size + groupStart
                        // Group rows above the expanded one use the plain formula: row 5 becomes 5
                        // - 1 - 3 - 1 = 0, so groups[0] passes its first item.
                        if (adapterPosition < groupStart) {
                            adapterPosition--
                            adapterPosition = adapterPosition - holder.notificationAdapter.notifications.size - 1
                            val listener = holder.notificationAdapter.clickListener
                            if (listener != null) {
                                listener.onNotificationClick((holder.notificationAdapter.groups[adapterPosition] as ThemePreviewViewHolder).items[0] as StatusBarNotification)
                            }
                        } else if (adapterPosition <= groupEnd) {
                            // Rows inside the expanded group: row 7 becomes 6, offset is 6 - 3 - 1
                            // = 2 and the index is 2 - 1 - 1 = 0, so items[0] of the expanded
                            // group is passed; row 8 gives items[1].
                            adapterPosition--
                            val offset = adapterPosition - holder.notificationAdapter.notifications.size - 1
                            val groupAdapter = holder.notificationAdapter
                            val expanded = groupAdapter.expandedGroup
                            adapterPosition = offset - expanded - 1
                            val listener = groupAdapter.clickListener
                            if (listener != null) {
                                listener.onNotificationClick((groupAdapter.groups[expanded] as ThemePreviewViewHolder).items[adapterPosition] as StatusBarNotification)
                            }
                        } else {
                            // Group rows below the expanded items: row 9 becomes 8 and offset is
                            // 4. Subtracting the 2 expanded items gives groups[2], the group after
                            // the expanded one.
                            adapterPosition--
                            val offset = adapterPosition - holder.notificationAdapter.notifications.size - 1
                            val groupAdapter = holder.notificationAdapter
                            adapterPosition = offset - (groupAdapter.groups[groupAdapter.expandedGroup] as ThemePreviewViewHolder).items.size
                            val listener = holder.notificationAdapter.clickListener
                            if (listener != null) {
                                listener.onNotificationClick((holder.notificationAdapter.groups[adapterPosition] as ThemePreviewViewHolder).items[0] as StatusBarNotification)
                            }
                        }
                        // The row is handled: the index below holds only without an expanded group.
                        return
                    }
                }
                // Without a usable expanded group, every row past the notifications is one group.
                // With n = 3, row 5 gives 5 - 1 - 3 - 1 = 0.
                val groupIndex = adapterPosition - 1 - holder.notificationAdapter.notifications.size - 1
                val listener = holder.notificationAdapter.clickListener
                if (listener != null) {
                    listener.onNotificationClick((holder.notificationAdapter.groups[groupIndex] as ThemePreviewViewHolder).items[0] as StatusBarNotification)
                }
            } catch (e: Exception) {
                // A failed cast or an index out of range ends up here. The trace is printed and
                // the click does nothing more.
                e.printStackTrace()
            }
        }
    }

    /**
     * Picks the handler by kind. Kinds 0 to 25 have their own branches, and every other value,
     * including negatives, falls to the crop-screen branch at the end. Each branch casts target,
     * or an object it reaches through target, to the type it needs before doing anything else.
     */
    override fun onClick(view: View) {
            when (kind) {
                // Music control. On KitKat and above, a panel without notification access asks for
                // it, and the tap does nothing else. Otherwise only controlType 3 sends key event
                // 88 through the panel's musicService; other types do nothing here. Nothing at all
                // happens when callback is null.
                0 -> {
                    val musicPlayerView = target as MusicControlView
                    val controller = musicPlayerView.callback
                    if (controller != null) {
                        val controlType = musicPlayerView.controlType
                        val panel = controller.b as ControlCenterPanel
                        if (!ControlCenterPanel.isNotificationAccessGranted(panel.appContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            ControlCenterPanel.requestNotificationAccess(panel)
                        } else if (controlType == 3) {
                            val musicService = panel.musicService
                            if (musicService != null) {
                                musicService.sendMusicKeyEvent(88)
                            }
                        }
                    }
                }
                // Closes the weather activity without setting a result here.
                1 -> {
                    val widgetWeatherActivity = target as WidgetWeatherActivity
                    widgetWeatherActivity.finish()
                }
                // Delegates the whole tap to the flip view; no state is kept in this branch.
                2 -> {
                    val flipWidgetView = target as FlipWidgetView
                    flipWidgetView.flip()
                }
                // Moves the tapped item, taken as the view's String tag, from the selected list to
                // the unselected list. remove returns false when the tag is not in selectedItems,
                // so a stale or null tag changes neither list and no adapter is refreshed. After a
                // move, both adapters are notified because both lists changed.
                3 -> {
                    val tag = view.tag
                    val sidebarActivity = (target as SidebarEditAdapter).activity
                    val item = tag as String?
                    if (sidebarActivity.selectedItems.remove(item)) {
                        sidebarActivity.unselectedItems.add(item)
                        sidebarActivity.selectedAdapter.notifyDataSetChanged()
                        sidebarActivity.unselectedAdapter.notifyDataSetChanged()
                    }
                }
                // Hides the teaching overlay only while the launcher's static isShowTeachingView
                // flag is set. post queues hideRunnable on the view's message queue, so the hide
                // runs after this click returns, not during it.
                4 -> {
                    val teachingView = target as TeachingView
                    val launcher = teachingView.launcher
                    if (Launcher.isShowTeachingView) {
                        teachingView.post(teachingView.hideRunnable)
                    }
                }
                // Confirm on the app chooser. The result intent is built from the activity's
                // current selectedApps list and clickPosition at the moment of the tap. setResult
                // has to come before finish for the caller to receive it.
                5 -> {
                    val choseAppsActivity = target as ChoseAppsActivity
                    val intent = Intent()
                    intent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.selectedApps)
                    intent.putExtra("extra_click_position", choseAppsActivity.clickPosition)
                    // The selected apps and the click position go back to the caller.
                    choseAppsActivity.setResult(Activity.RESULT_OK, intent)
                    choseAppsActivity.finish()
                }
                // Nothing from the picker's state is read here; it only closes.
                6 -> {
                    val selectAppsActivity = target as SelectAppsActivity
                    // The caller gets no selection.
                    selectAppsActivity.setResult(Activity.RESULT_CANCELED)
                    selectAppsActivity.finish()
                }
                // Opens the style chooser for the same widget. The widget id and the desktop icon
                // size come from the settings activity, and extra_is_drop_widget is false on this
                // path. The chooser's result returns to the settings activity under request code
                // 4003.
                7 -> {
                    val settingActivity = target as FreeStyleSettingActivity
                    val appWidgetId = settingActivity.appWidgetId
                    val iconSize = settingActivity.desktopIconSize
                    val intent = Intent(settingActivity, FreeStyleSelectStyleActivity::class.java)
                    intent.putExtra("appWidgetId", appWidgetId)
                    intent.putExtra("extra_is_drop_widget", false)
                    intent.putExtra("extra_desktop_icon_size", iconSize)
                    settingActivity.startActivityForResult(intent, 4003)
                }
                // Starts the widget's stored launch intent. A null intent does nothing, and any
                // exception from startActivity is swallowed, so a missing target activity produces
                // no message.
                8 -> {
                    val launchWidgetView = target as LaunchWidgetView
                    if (launchWidgetView.launchIntent != null) {
                        try {
                            launchWidgetView.context.startActivity(launchWidgetView.launchIntent)
                        } catch (e: Exception) {
                        }
                    }
                }
                // Same pattern as kind 8, using the stamp's own context and launchIntent.
                9 -> {
                    val clickStamp = target as ClickStamp
                    if (clickStamp.launchIntent != null) {
                        try {
                            clickStamp.context.startActivity(clickStamp.launchIntent)
                        } catch (e: Exception) {
                        }
                    }
                }
                // Forwards the tap to the host's onWidgetClick; this branch keeps no state.
                10 -> {
                    (target as WidgetActionView).host.onWidgetClick()
                }
                // Weather clock refresh. Saved weather is reloaded from widget_weather_preference
                // before anything else, so the view holds the stored data even when the network
                // check below fails. With a network and saved data, a new fetch starts. With a
                // network and no saved data, the empty view is shown and the location setting
                // opens.
                11 -> {
                    val samsungWeatherClockView = target as SamsungWeatherClockView
                    val context = samsungWeatherClockView.context
                    samsungWeatherClockView.weatherData = WidgetWeatherActivity.loadWeatherData(
                        context.getSharedPreferences(
                            "widget_weather_preference",
                            0
                        ), null
                    )
                    // activeNetworkInfo is null when no network is active. In that case the click
                    // ends after the reload above, with no message.
                    val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                        val weatherData = samsungWeatherClockView.weatherData
                        if (weatherData != null) {
                            // The request URL is built from the weather data that was just
                            // reloaded.
                            val url = CollectionUtils.buildWeatherUrl(weatherData)
                            // Each view runs at most one fetch: a running task is cancelled before
                            // a new one replaces it. The argument to cancel is true only while the
                            // old task is not yet cancelled.
                            val oldTask = samsungWeatherClockView.weatherTask
                            if (oldTask != null) {
                                oldTask.cancel(!oldTask.isCancelled)
                            }
                            // The new task gets the view through a WeakReference, so a pending
                            // fetch does not keep the view reachable on its own.
                            samsungWeatherClockView.weatherTask = WeatherUpdateTask().also {
                                it.viewRef = WeakReference(samsungWeatherClockView)
                            }
                            val task = samsungWeatherClockView.weatherTask
                            // requestCode 102 is set before execute, so the value is already in
                            // place when the task runs.
                            task.requestCode = 102
                            task.execute(url)
                            // The refresh icon spins about a pivot half its width from its edge;
                            // for a 48-pixel icon both pivots are 24. pivotY is also taken from
                            // the width.
                            samsungWeatherClockView.refreshIcon.pivotX =
                                samsungWeatherClockView.refreshIcon.width / 2.0f
                            samsungWeatherClockView.refreshIcon.pivotY =
                                samsungWeatherClockView.refreshIcon.width / 2.0f
                            // The spin of a fetch cancelled above ends here: only the new fetch's end stops its own.
                            samsungWeatherClockView.refreshAnimator?.end()
                            // A fresh animator turns the icon from 0 to 360 degrees, each turn
                            // taking 600 ms. Its repeat count is set before start.
                            samsungWeatherClockView.refreshAnimator =
                                ObjectAnimator.ofFloat(samsungWeatherClockView.refreshIcon, View.ROTATION, 0.0f, 360.0f)
                            samsungWeatherClockView.refreshAnimator.setDuration(600L).repeatCount = -1
                            samsungWeatherClockView.refreshAnimator.start()
                        } else {
                            // No saved location data: the view shows its empty state and the
                            // location setting screen opens.
                            WidgetWeatherActivity.updateEmptyView(samsungWeatherClockView)
                            WidgetWeatherActivity.startLocationSetting(samsungWeatherClockView.context)
                        }
                    }
                }
                // App panel click. clickedViewId is stored before the mode check, so it is set for
                // every mode, including modes other than 0 and 1, which do nothing more. Mode 0
                // always calls handleClick. Mode 1 launches the component held in the view's tag,
                // and calls handleClick only when that tag is null.
                12 -> {
                    val id = view.id
                    val launchPanel = target as AppLaunchPanel
                    launchPanel.clickedViewId = id
                    when (launchPanel.mode) {
                        0 -> launchPanel.handleClick()
                        1 -> {
                            val componentKey = view.tag as ComponentKey?
                            if (componentKey != null) {
                                val intent = Intent()
                                // FLAG_ACTIVITY_NEW_TASK is needed when
                                // the context is not an activity. A failed launch is swallowed
                                // below.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                // MAIN with an explicit component targets that one activity
                                // directly, so no chooser appears.
                                intent.action = "android.intent.action.MAIN"
                                intent.component = componentKey.componentName
                                try {
                                    launchPanel.context.startActivity(intent)
                                } catch (e: Exception) {
                                }
                            } else {
                                launchPanel.handleClick()
                            }
                        }
                    }
                }
                // Toggles the image folder list, but only once folderListReady is set; taps before
                // that do nothing. Showing makes the mask visible, then slides the list from its
                // own height down to 0 over 300 ms, so a 600-pixel list starts 600 pixels lower.
                // folderListShowing is set at once, not when the animation ends, so a second tap
                // during the slide calls hideFolderList.
                13 -> {
                    val imageSelectorActivity = target as ImageSelectorActivity
                    if (imageSelectorActivity.folderListReady) {
                        if (imageSelectorActivity.folderListShowing) {
                            imageSelectorActivity.hideFolderList()
                        } else if (!imageSelectorActivity.folderListShowing) {
                            imageSelectorActivity.folderListMask.visibility = View.VISIBLE
                            ObjectAnimator.ofFloat(imageSelectorActivity.folderListView, "translationY", imageSelectorActivity.folderListView.height.toFloat(), 0.0f).setDuration(300L)
                                .let { duration ->
                                    duration.addListener(FolderAnimatorListener(imageSelectorActivity, 1))
                                    duration.start()
                                }
                            imageSelectorActivity.folderListShowing = true
                        }
                    }
                }
                // Inverts the checked state of the wallpaper color switch in the clock settings
                // binding.
                14 -> {
                    val clockSettingActivity = target as ClockSettingActivity
                    clockSettingActivity.binding.wallpaperColorSwitch.apply {
                        isChecked = !isChecked
                    }
                }
                // Same pattern as kinds 8 and 9 for the clock widget's clickIntent: null does
                // nothing, and launch failures are swallowed.
                15 -> {
                    val clockWidgetController = target as ClockWidgetController
                    val intent = clockWidgetController.clickIntent
                    if (intent != null) {
                        try {
                            clockWidgetController.context.startActivity(intent)
                        } catch (e: Exception) {
                        }
                    }
                }
                // Haptic feedback is performed before handleClick, so the tap is felt even if
                // handleClick throws.
                16 -> {
                    view.performHapticFeedback(1)
                    val itemHolder = target as ItemHolder
                    itemHolder.handleClick()
                }
                // Download button on the theme detail screen. The button's downloadListener must
                // be the ThemeDownloadActivity, or the cast throws. State 0 leads to a download,
                // gated for prime themes. State 2 applies the theme while no apply dialog exists.
                // Other states do nothing here, and a null listener ends the tap.
                17 -> {
                    val downLoadButton = target as DownLoadButton
                    val downloadListener = downLoadButton.downloadListener
                    if (downloadListener != null) {
                        val downloadState = downLoadButton.downloadState
                        val themeDownloadActivity = downloadListener as ThemeDownloadActivity
                        // The network is checked first, so an offline tap only shows a toast,
                        // whatever the download state.
                        if (!AppConfig.isNetworkAvailable(themeDownloadActivity.applicationContext)) {
                            Toast.makeText(themeDownloadActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
                        } else if (downloadState == 0) {
                            // The gate applies only to a prime theme and a user who is not prime.
                            // Such a theme that is already unlocked downloads at once; otherwise
                            // an offer popup is tried first, then the prime screen. A non-prime
                            // theme, or any theme for a prime user, downloads directly.
                            if (!KKStoreTabHostActivity.isPrimeUser(themeDownloadActivity.applicationContext) &&
                                themeDownloadActivity.themeInfo.isPrime
                            ) {
                                if (themeDownloadActivity.primeUnlocked) {
                                    themeDownloadActivity.startDownload()
                                } else {
                                    val application = themeDownloadActivity.application
                                    // The offer popup needs an application that implements
                                    // PrimeRateProvider and a non-null offer from BillingManager.
                                    // The popup's DownloadClickListener then takes over, and the
                                    // return skips the prime screen below.
                                    if (application is PrimeRateProvider) {
                                        val offer = BillingManager.getInstance(themeDownloadActivity).getOffer(themeDownloadActivity, true)
                                        if (offer != null) {
                                            val popupDialog = PopupDialog(themeDownloadActivity)
                                            popupDialog.clickListener = DownloadClickListener(
                                                themeDownloadActivity,
                                                application,
                                                offer,
                                                popupDialog
                                            )
                                            popupDialog.show()
                                            return
                                        }
                                    }
                                    // Otherwise the prime screen is opened by action, limited to
                                    // this package. If no activity answers, the download starts
                                    // anyway, so the theme is never left without any path forward.
                                    val intent = Intent("com.welrovan.PrimeActivity")
                                    intent.setPackage(themeDownloadActivity.packageName)
                                    intent.flags = 268435456
                                    try {
                                        themeDownloadActivity.startActivity(intent)
                                    } catch (e: Exception) {
                                        themeDownloadActivity.startDownload()
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                themeDownloadActivity.startDownload()
                            }
                        } else if (downloadState == 2 && themeDownloadActivity.applyDialog == null) {
                            // Applied once per screen: a second tap before it closes applies nothing.
                            ThemeUtils.setThemePackageName(themeDownloadActivity, themeDownloadActivity.themeInfo.packageName)
                            ThemeUtils.setThemeFileName(themeDownloadActivity, themeDownloadActivity.themeInfo.name)
                            // This first broadcast, limited to this package, names the theme
                            // package right after both theme names are stored.
                            val downloadIntent = Intent("action_download_and_apply_theme")
                            downloadIntent.putExtra("extra_theme_package_name", themeDownloadActivity.themeInfo.packageName)
                            downloadIntent.setPackage(themeDownloadActivity.packageName)
                            themeDownloadActivity.sendBroadcast(downloadIntent)
                            // The loading dialog shows progress, and while applyDialog is non-null
                            // it keeps a second tap from applying again. Being cancelable lets
                            // back dismiss it.
                            themeDownloadActivity.applyDialog =
                                LoadingDialog(themeDownloadActivity.dialogContext, R.layout.theme_download_dialog)
                            themeDownloadActivity.applyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                            themeDownloadActivity.applyDialog.setCancelable(true)
                            val window = themeDownloadActivity.applyDialog.window
                            if (window != null) {
                                window.attributes.gravity = Gravity.CENTER
                            }
                            themeDownloadActivity.applyDialog.show()
                            // The second broadcast goes to this package's ACTION_APPLY_THEME
                            // action. The theme name is sent both as the file name and as the
                            // name.
                            val applyIntent = Intent(themeDownloadActivity.packageName + ".ACTION_APPLY_THEME")
                            applyIntent.putExtra("EXTRA_THEME_FILE_NAME", themeDownloadActivity.themeInfo.name)
                            applyIntent.putExtra("EXTRA_THEME_PKG", themeDownloadActivity.themeInfo.packageName)
                            applyIntent.putExtra("EXTRA_THEME_NAME", themeDownloadActivity.themeInfo.name)
                            applyIntent.setPackage(themeDownloadActivity.packageName)
                            themeDownloadActivity.sendBroadcast(applyIntent)
                            // Logs the theme_click_apply event with the application context.
                            MobclickThemeReceiver.logEvent(
                                themeDownloadActivity.applicationContext,
                                "theme_click_apply"
                            )
                            // Characters up to and including space are trimmed from both ends of
                            // the theme name before it is used as a folder name, so " Sky " looks
                            // for Sky/wallpaper.jpg.
                            val themeName = themeDownloadActivity.themeInfo.name.trim { it <= ' ' }
                            val wallpaperPath = androidx.constraintlayout.core.a_2.concat(
                                StringBuilder(),
                                StorageConstants.themeDir,
                                themeName,
                                "/wallpaper.jpg"
                            )
                            // The wallpaper is looked for first at wallpaperPath, then in a hidden
                            // folder under external storage. The first file that exists is handed
                            // to WallpaperSetTask on the shared thread pool. When neither exists,
                            // or the external lookup throws, onApplyFinished runs at once instead.
                            if (StorageConstants.fileExists(wallpaperPath)) {
                                WallpaperSetTask(themeDownloadActivity).executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                    wallpaperPath
                                )
                            } else {
                                try {
                                    val externalPath = Environment.getExternalStorageDirectory()
                                        .toString() +
                                            "/.ThemePlay/" + themeName +
                                            "/wallpaper.jpg"
                                    if (StorageConstants.fileExists(externalPath)) {
                                        WallpaperSetTask(themeDownloadActivity).executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR,
                                            externalPath
                                        )
                                    } else {
                                        themeDownloadActivity.onApplyFinished()
                                    }
                                } catch (e: Exception) {
                                    themeDownloadActivity.onApplyFinished()
                                }
                            }
                        }
                    }
                }
                // Sort menu for live wallpapers. intArray holds the sort values shared by the
                // adapter and the item listener, and getSortType supplies the current one to the
                // adapter. The dialog is shown before the listener is attached, because the
                // listener takes the shown dialog as an argument.
                18 -> {
                    val liveWallpaperActivity = target as LiveWallpaperActivity
                    val builder = MaterialAlertDialogBuilder(liveWallpaperActivity, R.style.Lib_M3_Light_Dialog)
                    builder.setTitle(R.string.theme_sort)
                    val intArray = intArrayOf(0, 1, 2)
                    val sortNames = liveWallpaperActivity.resources.getStringArray(R.array.live_wallpaper_sort_array)
                    val sortType = LiveWallpaperActivity.getSortType(liveWallpaperActivity)
                    val sortOptionAdapter = SortOptionAdapter(
                        builder,
                        intArray,
                        sortType,
                        sortNames,
                        0
                    )
                    val listView = ListView(liveWallpaperActivity)
                    listView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    listView.adapter = sortOptionAdapter
                    // A divider height of 0 leaves no gap between the sort rows.
                    listView.dividerHeight = 0
                    val create = builder.setView(listView).show()
                    listView.onItemClickListener = LiveWallpaperSortListener(
                        liveWallpaperActivity,
                        intArray,
                        create
                    )
                }
                // Builds the theme filter popup. The activity's selected tags are matched back to
                // an index in each of four tag lists, and the four FlowLayouts are filled using
                // those selections. The popup is then shown over rootLayout, and a separate thread
                // starts the filter loader. Confirm hands all four layouts and the popup to
                // FilterConfirmListener; cancel and dismiss have their own listeners.
                19 -> {
                    val newThemeTabActivity = target as NewThemeTabActivity
                    // The popup is 90% of the display width wide and 1.4 times that tall. A
                    // 1080-pixel display gives 972 by 1360, since 972 * 1.4 = 1360.8 is truncated.
                    val popupWidth = (newThemeTabActivity.windowManager.defaultDisplay.width * 0.9f).toInt()
                    val popupHeight = (popupWidth * 1.4f).toInt()
                    val inflate = LayoutInflater.from(newThemeTabActivity)
                        .inflate(R.layout.new_theme_filter_popup, newThemeTabActivity.rootLayout, false)
                    val linearLayout = inflate.findViewById(R.id.pop_filter_bottom) as LinearLayout
                    val textView = inflate.findViewById(R.id.pop_filter_bottom_cancel) as TextView
                    val textView2 = inflate.findViewById(R.id.pop_filter_bottom_confirm) as TextView
                    val flowLayout = inflate.findViewById(R.id.pop_filter_style_fl) as FlowLayout
                    val flowLayout2 = inflate.findViewById(R.id.pop_filter_shape_fl) as FlowLayout
                    val flowLayout3 = inflate.findViewById(R.id.pop_filter_color_fl) as FlowLayout
                    val flowLayout4 = inflate.findViewById(R.id.pop_filter_life_fl) as FlowLayout
                    // All four selections are cleared before the scan, so a group with no matching
                    // tag stays null and its layout opens with nothing selected.
                    newThemeTabActivity.selectedStyle = null
                    newThemeTabActivity.selectedShape = null
                    newThemeTabActivity.selectedColor = null
                    newThemeTabActivity.selectedLife = null
                    // Each selected tag marks the first filter group that contains it.
                    var tagIndex = 0
                    while (tagIndex < newThemeTabActivity.selectedTags.size) {
                        // Indices are stored as strings. When two selected tags fall in the same
                        // group, the later tag's index wins, since each match overwrites the
                        // field. A tag found in no list is skipped. Example: selectedTags
                        // ["Blue"], with colorTags ["Red", "Blue"] and no "Blue" in the style or
                        // shape lists, sets selectedColor to "1".
                        val str = newThemeTabActivity.selectedTags[tagIndex] as String
                        var found = false
                        var styleIndex = 0
                        while (styleIndex < newThemeTabActivity.styleTags.size) {
                            if (str == newThemeTabActivity.styleTags[styleIndex] as String?) {
                                newThemeTabActivity.selectedStyle = styleIndex.toString()
                                found = true
                                break
                            }
                            styleIndex++
                        }
                        if (!found) {
                            var shapeIndex = 0
                            while (shapeIndex < newThemeTabActivity.shapeTags.size) {
                                if (str == newThemeTabActivity.shapeTags[shapeIndex] as String?) {
                                    newThemeTabActivity.selectedShape = shapeIndex.toString()
                                    found = true
                                    break
                                }
                                shapeIndex++
                            }
                        }
                        if (!found) {
                            var colorIndex = 0
                            while (colorIndex < newThemeTabActivity.colorTags.size) {
                                if (str == newThemeTabActivity.colorTags[colorIndex] as String?) {
                                    newThemeTabActivity.selectedColor = colorIndex.toString()
                                    found = true
                                    break
                                }
                                colorIndex++
                            }
                        }
                        if (!found) {
                            var lifeIndex = 0
                            while (lifeIndex < newThemeTabActivity.lifeTags.size) {
                                if (str == newThemeTabActivity.lifeTags[lifeIndex] as String?) {
                                    newThemeTabActivity.selectedLife = lifeIndex.toString()
                                    break
                                }
                                lifeIndex++
                            }
                        }
                        tagIndex++
                    }
                    newThemeTabActivity.setupFlowLayout(newThemeTabActivity.styleTags, flowLayout, newThemeTabActivity.selectedStyle)
                    newThemeTabActivity.setupFlowLayout(newThemeTabActivity.shapeTags, flowLayout2, newThemeTabActivity.selectedShape)
                    newThemeTabActivity.setupFlowLayout(newThemeTabActivity.colorTags, flowLayout3, newThemeTabActivity.selectedColor)
                    newThemeTabActivity.setupFlowLayout(newThemeTabActivity.lifeTags, flowLayout4, newThemeTabActivity.selectedLife)
                    // The bottom bar is popupHeight / 9.66 tall: 1360 / 9.66 is about 140.8, so it
                    // becomes 140 pixels.
                    linearLayout.layoutParams.height = (popupHeight / 9.66f).toInt()
                    // The last argument makes the popup focusable. With a background set and
                    // isOutsideTouchable on, a touch outside dismisses it and
                    // FilterDismissListener runs.
                    val popupWindow = PopupWindow(inflate, popupWidth, popupHeight, true)
                    popupWindow.setBackgroundDrawable(ColorDrawable(0))
                    popupWindow.animationStyle = R.style.animTranslate
                    popupWindow.isOutsideTouchable = true
                    popupWindow.isTouchable = true
                    popupWindow.showAtLocation(newThemeTabActivity.rootLayout, 17, 0, 0)
                    // The loader runs on its own thread, started after the popup is already
                    // showing.
                    Thread(FilterLoadRunnable(newThemeTabActivity, true)).start()
                    textView2.setOnClickListener(FilterConfirmListener(newThemeTabActivity, flowLayout, flowLayout2, flowLayout3, flowLayout4, popupWindow))
                    textView.setOnClickListener(ActionClickListener(popupWindow, 9))
                    popupWindow.setOnDismissListener(FilterDismissListener(newThemeTabActivity))
                }
                // Forwards the tap to the dialog's clickListener, such as the
                // DownloadClickListener set in kind 17. A null listener makes the tap do nothing.
                20 -> {
                    val onClickListener = (target as PopupDialog).clickListener
                    if (onClickListener != null) {
                        onClickListener.onClick(view)
                    }
                }
                // Live wallpaper wall. At least one selected photo is needed, otherwise a toast
                // explains this. With photos, the system is asked to preview
                // WallpaperWallServices. If no activity handles that, the generic live wallpaper
                // chooser is tried, then a third, vendor-specific action. Each missing activity
                // only prints its trace.
                21 -> {
                    val wallpaperWallPreviewActivity = target as WallpaperWallPreviewActivity
                    if (CollectionUtils.isEmpty(wallpaperWallPreviewActivity.selectedPhotos)) {
                        val makeText = Toast.makeText(wallpaperWallPreviewActivity, R.string.toast_select_at_least_1_photo, Toast.LENGTH_SHORT)
                        val sdkInt = Build.VERSION.SDK_INT
                        // On API 24 and 25 only, the toast is passed through ChatFileStore before
                        // it is shown.
                        if (sdkInt == Build.VERSION_CODES.N || sdkInt == Build.VERSION_CODES.N_MR1) {
                            ChatFileStore.fixToast(makeText)
                        }
                        makeText.show()
                    } else {
                        try {
                            val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                            // The extra names the service in this package as the wallpaper to
                            // preview.
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", ComponentName(wallpaperWallPreviewActivity, WallpaperWallServices::class.java))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            wallpaperWallPreviewActivity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            // The chooser fallback carries no component, so the user has to pick
                            // the wallpaper from a list.
                            try {
                                val chooserIntent = Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                wallpaperWallPreviewActivity.startActivity(chooserIntent)
                            } catch (e2: ActivityNotFoundException) {
                                e2.printStackTrace()
                                try {
                                    val nookIntent = Intent()
                                    nookIntent.action = "com.bn.nook.CHANGE_WALLPAPER"
                                    nookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    wallpaperWallPreviewActivity.startActivity(nookIntent)
                                } catch (e3: ActivityNotFoundException) {
                                    e3.printStackTrace()
                                }
                            }
                        }
                    }
                }
                // Logs the search_SE_toolbar event with the activity's app context; the tap does
                // nothing else.
                22 -> {
                    val activity = target as SearchActivity
                    MobclickAgent.onEvent(activity.appContext, "search_SE_toolbar")
                }
                // Notification list rows: the position mapping is done in onNotificationItemClick.
                23 -> onNotificationItemClick(view)
                // Switches the color chooser between two pages. The container is cleared first for
                // every mode. Mode 0 becomes 1 and shows the custom view; mode 1 becomes 0 and
                // shows the presets; any other mode leaves the container empty. The tapped view
                // must be a Button. It gets customLabel or presetsLabel, and a label id of 0 falls
                // back to the cpv string resource.
                24 -> {
                    val colorDialog = target as ColorChooserDialog
                    colorDialog.container.removeAllViews()
                    when (colorDialog.mode) {
                        0 -> {
                            colorDialog.mode = 1
                            val button = view as Button
                            button.setText(if (colorDialog.customLabel == 0) R.string.cpv_custom else colorDialog.customLabel)
                            colorDialog.container.addView(colorDialog.createCustomView())
                        }

                        1 -> {
                            colorDialog.mode = 0
                            val button = view as Button
                            button.setText(if (colorDialog.presetsLabel == 0) R.string.cpv_presets else colorDialog.presetsLabel)
                            colorDialog.container.addView(colorDialog.createPresetsView())
                        }
                    }
                }
                // Starts a new image pick for the frame widget. Crop slot 0 is reset to Uri.EMPTY
                // first. Then, only when the presenter's context is a FrameEditActivity, an
                // image-only picker request goes through its pickImageLauncher; the !! throws if
                // that launcher is null. In any other context, only the reset happens.
                25 -> {
                    val frameWidgetPresenter = target as FrameWidgetPresenter
                    frameWidgetPresenter.frameInfo.frame_item_crop.put(0, Uri.EMPTY)
                    val frameContext = frameWidgetPresenter.context
                    if (frameContext is FrameEditActivity) {
                        val launcher = frameContext.pickImageLauncher!!
                        MediaPicker.pickMedia(
                            PickVisualMediaRequest.Builder(),
                            ActivityResultContracts.PickVisualMedia.ImageOnly,
                            launcher
                        )
                    }
                }
                else -> {
                    // Any kind outside 0 to 25 lands here. The action id runs the whole pipeline:
                    // capture the surface, center-crop it to the mask size, cut the mask out, then
                    // either trim to the opaque shape or lay the frame on top, and finally write
                    // the crop and a copy of the source to the external cache.
                    val id = view.id
                    val cropPhotoActivity = target as NewCropPhotoActivity
                    // Picking a new photo keeps the activity open. Every other id ends it below,
                    // unless the crop's files could not be written.
                    if (id == R.id.change_photo) {
                        val launcher = cropPhotoActivity.pickPhotoLauncher
                        MediaPicker.pickMedia(
                            PickVisualMediaRequest.Builder(),
                            ActivityResultContracts.PickVisualMedia.ImageOnly,
                            launcher
                        )
                    } else {
                        if (view.id == R.id.action) {
                            val surfaceView = cropPhotoActivity.surfaceView
                            val width = surfaceView.width
                            val height = surfaceView.height
                            val config = Bitmap.Config.ARGB_8888
                            // The surface is captured at its current on-screen size into a new
                            // ARGB_8888 bitmap, which becomes resultBitmap.
                            val bitmap = Bitmap.createBitmap(width, height, config)
                            surfaceView.draw(Canvas(bitmap))
                            cropPhotoActivity.resultBitmap = bitmap
                            if (bitmap != null && cropPhotoActivity.maskBitmap != null) {
                                // Center crop at the mask's size. A 1080x1920 surface with a
                                // 600x600 mask gets the origin ((1080 - 600) / 2, (1920 - 600) /
                                // 2) = (240, 660).
                                cropPhotoActivity.croppedBitmap = Bitmap.createBitmap(
                                    bitmap,
                                    (bitmap.width - cropPhotoActivity.maskBitmap.width) / 2,
                                    (cropPhotoActivity.resultBitmap.height - cropPhotoActivity.maskBitmap.height) / 2,
                                    cropPhotoActivity.maskBitmap.width,
                                    cropPhotoActivity.maskBitmap.height
                                )
                                cropPhotoActivity.maskBitmap.width
                                cropPhotoActivity.maskBitmap.height
                                var cropped = cropPhotoActivity.croppedBitmap
                                val mask = cropPhotoActivity.maskBitmap
                                val maskRect = Rect(0, 0, cropPhotoActivity.maskBitmap.width, cropPhotoActivity.maskBitmap.height)
                                // Cut the mask shape out of the cropped area.
                                if (cropped != null && mask != null && !mask.isRecycled) {
                                    val croppedWidth = cropped.width
                                    val croppedHeight = cropped.height
                                    // The crop is drawn first, then the mask with DST_OUT, which
                                    // scales each pixel's alpha by one minus the mask's alpha.
                                    // Where the mask is opaque the photo is cleared; where it is
                                    // transparent the photo stays. Crop and mask share a size
                                    // here, so the two destination rectangles match.
                                    val maskedBitmap = Bitmap.createBitmap(croppedWidth, croppedHeight, config)
                                    val canvas = Canvas(maskedBitmap)
                                    val paint = Paint()
                                    val maskWidth = mask.width
                                    val maskHeight = mask.height
                                    canvas.drawBitmap(cropped, Rect(0, 0, croppedWidth, croppedHeight), maskRect, paint)
                                    val maskSource = Rect(0, 0, maskWidth, maskHeight)
                                    maskedBitmap.setHasAlpha(true)
                                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                                    canvas.drawBitmap(mask, maskSource, Rect(0, 0, croppedWidth, croppedHeight), paint)
                                    // The unmasked crop is recycled once it has been drawn; from
                                    // here on the masked copy stands in for it.
                                    if (!cropped.isRecycled) {
                                        cropped.recycle()
                                    }
                                    cropped = maskedBitmap
                                }
                                // resultBitmap now holds the masked crop, or the unmasked crop
                                // when the mask was already recycled.
                                cropPhotoActivity.resultBitmap = cropped
                                val frameBitmap = cropPhotoActivity.frameBitmap
                                // Without a frame, the shape is trimmed to its opaque bounds. With
                                // a frame, the photo is laid under the frame at the frame's size.
                                if (frameBitmap == null) {
                                    val detectorSize = cropPhotoActivity.shapeDetector.size
                                    val croppedWidth = cropped.width
                                    val croppedHeight = cropped.height
                                    val sizeF = detectorSize.toFloat()
                                    val widthF = croppedWidth.toFloat()
                                    val heightF = croppedHeight.toFloat()
                                    // The crop is scaled to fit the detector square and then
                                    // shrunk by 10 pixels in each dimension. With size 200 and a
                                    // 400x200 crop, min(0.5, 1.0) = 0.5 gives 200x100, so the
                                    // scaled bitmap is 190x90.
                                    val min = Math.min(sizeF / widthF, sizeF / heightF)
                                    val scaledBitmap = Bitmap.createScaledBitmap(
                                        cropped,
                                        (widthF * min).toInt() - 10,
                                        (heightF * min).toInt() - 10,
                                        true
                                    )
                                    // resultBitmap is replaced by the scaled copy; the scale step
                                    // after the scan measures against it.
                                    cropPhotoActivity.resultBitmap = scaledBitmap
                                    val detector = cropPhotoActivity.shapeDetector
                                    val boundsRect = Rect()
                                    val centerRect = Rect()
                                    val drawRect = Rect()
                                    val rectArr = arrayOf(boundsRect, centerRect, drawRect)
                                    var drawWidth = scaledBitmap.width
                                    var drawHeight = scaledBitmap.height
                                    val maxSize = detector.size
                                    // The draw size keeps its aspect but is capped at the detector
                                    // size, so 250x100 with size 200 becomes 200x80. A dimension
                                    // that is not positive is set to the full size instead.
                                    if (drawWidth > 0 && drawHeight > 0) {
                                        if (drawWidth > maxSize || drawHeight > maxSize) {
                                            val max = Math.max(drawWidth, drawHeight)
                                            drawWidth = drawWidth * maxSize / max
                                            drawHeight = drawHeight * maxSize / max
                                        }
                                    } else {
                                        if (drawWidth <= 0 || drawWidth > maxSize) {
                                            drawWidth = maxSize
                                        }
                                        if (drawHeight <= 0 || drawHeight > maxSize) {
                                            drawHeight = maxSize
                                        }
                                    }
                                    drawRect.left = 0
                                    drawRect.right = drawWidth
                                    drawRect.top = 0
                                    drawRect.bottom = drawHeight
                                    val detectorBitmap = detector.bitmap
                                    // The detector bitmap is cleared to zero before drawing, so
                                    // pixels left from an earlier shape cannot count as opaque.
                                    detectorBitmap.eraseColor(0)
                                    detector.canvas.drawBitmap(
                                        scaledBitmap,
                                        Rect(0, 0, scaledBitmap.width, scaledBitmap.height),
                                        Rect(0, 0, drawWidth, drawHeight),
                                        null
                                    )
                                    // The detector's pixels are copied into its byte array through
                                    // a wrapping buffer rewound to the start. The scans below read
                                    // that array as maxSize bytes per row, one byte per pixel, and
                                    // count a byte above 40 as opaque.
                                    val pixels = detector.pixels
                                    val wrap = ByteBuffer.wrap(pixels)
                                    wrap.rewind()
                                    detectorBitmap.copyPixelsToBuffer(wrap)
                                    var minLeft = maxSize + 1
                                    // rowSkip jumps over the rest of each row past drawWidth. With
                                    // size 200 and drawWidth 190, 10 bytes are skipped per row.
                                    val rowSkip = maxSize - drawWidth
                                    var topRow = -1
                                    var maxRight = -1
                                    var bottomRow = -1
                                    var pixelIndex = 0
                                    var rightEdges: FloatArray
                                    var leftEdges: FloatArray
                                    var row = 0
                                    // Find the first and last opaque pixel of every row.
                                    while (true) {
                                        rightEdges = detector.rightEdges
                                        leftEdges = detector.leftEdges
                                        if (row >= drawHeight) {
                                            break
                                        }
                                        var firstOpaque = -1
                                        var lastOpaque = -1
                                        for (x in 0 until drawWidth) {
                                            if ((pixels[pixelIndex].toInt() and 255) > 40) {
                                                if (firstOpaque == -1) {
                                                    firstOpaque = x
                                                }
                                                lastOpaque = x
                                            }
                                            pixelIndex++
                                        }
                                        pixelIndex += rowSkip
                                        // A row with no opaque pixel stores -1 on both sides and
                                        // does not widen the bounds. A row opaque from x = 12 to x
                                        // = 170 stores 12 and 170.
                                        leftEdges[row] = firstOpaque.toFloat()
                                        rightEdges[row] = lastOpaque.toFloat()
                                        if (firstOpaque != -1) {
                                            if (topRow == -1) {
                                                topRow = row
                                            }
                                            minLeft = Math.min(minLeft, firstOpaque)
                                            maxRight = Math.max(maxRight, lastOpaque)
                                            bottomRow = row
                                        }
                                        row++
                                    }
                                    // Bounds and the center square are set only when some row had
                                    // an opaque pixel; otherwise all three rects stay as created.
                                    if (topRow != -1 && maxRight != -1) {
                                        ShapeBoundsDetector.smoothEdges(1, topRow, bottomRow, leftEdges)
                                        ShapeBoundsDetector.smoothEdges(-1, topRow, bottomRow, rightEdges)
                                        for (y in 0 until drawHeight) {
                                            if (!(leftEdges[y] <= -1.0f)) {
                                                val rightEdge = rightEdges[y]
                                            }
                                        }
                                        // boundsRect takes the first and last opaque columns and
                                        // rows as they are, so its width is maxRight minus
                                        // minLeft.
                                        boundsRect.left = minLeft
                                        boundsRect.right = maxRight
                                        boundsRect.top = topRow
                                        boundsRect.bottom = bottomRow
                                        // The center square starts 2 pixels wide around the
                                        // midpoint of the bounds. Bounds of 12 to 170 across and 5
                                        // to 185 down give the center (91, 95) and a rect from 90
                                        // to 92 across and 94 to 96 down.
                                        val centerX = (minLeft + maxRight) / 2
                                        val centerY = (topRow + bottomRow) / 2
                                        centerRect.left = centerX - 1
                                        centerRect.right = centerX + 1
                                        centerRect.top = centerY - 1
                                        centerRect.bottom = centerY + 1
                                        // Grow a square from the center while its four corners stay opaque.
                                        while (true) {
                                            val left = centerRect.left
                                            if (left <= 0) {
                                                break
                                            }
                                            val top = centerRect.top
                                            if (top <= 0) {
                                                break
                                            }
                                            // Offsets use maxSize as the row stride, matching the
                                            // byte layout of the scan above. Growth also stops
                                            // once left or top reaches 0.
                                            val topOffset = top * maxSize
                                            if ((pixels[topOffset + left].toInt() and 255) <= 40) {
                                                break
                                            }
                                            val right = centerRect.right
                                            if ((pixels[topOffset + right].toInt() and 255) <= 40) {
                                                break
                                            }
                                            val bottom = centerRect.bottom
                                            val bottomOffset = bottom * maxSize
                                            if ((pixels[bottomOffset + left].toInt() and 255) <= 40 || (pixels[bottomOffset + right].toInt() and 255) <= 40) {
                                                break
                                            }
                                            centerRect.left = left - 1
                                            centerRect.right = right + 1
                                            centerRect.top = top - 1
                                            centerRect.bottom = bottom + 1
                                        }
                                    }
                                    val rect6 = rectArr[0]
                                    // scale is the size the detector drew resultBitmap (which
                                    // now holds scaledBitmap) at over its own, and each bound is
                                    // divided by it: a 190x140 bitmap fits the detector's 200 as
                                    // it is, so a right edge of 180 stays 180.
                                    val scale = drawWidth.toFloat() / cropPhotoActivity.resultBitmap.width
                                    rect6.top = (rect6.top / scale).toInt()
                                    val scaledTop = rect6.top
                                    rect6.right = (rect6.right / scale).toInt()
                                    val scaledRight = rect6.right
                                    rect6.left = (rect6.left / scale).toInt()
                                    val scaledLeft = rect6.left
                                    rect6.bottom = (rect6.bottom / scale).toInt()
                                    val scaledBottom = rect6.bottom
                                    val centerBounds = rectArr[1]
                                    val drawBounds = rectArr[2]
                                    drawBounds.width()
                                    drawBounds.height()
                                    centerBounds.width()
                                    centerBounds.height()
                                    // The output is exactly the size of the rescaled bounds, and
                                    // the matching region of resultBitmap is copied into it
                                    // without further scaling.
                                    cropPhotoActivity.outputBitmap = Bitmap.createBitmap(
                                        rect6.width(),
                                        rect6.height(),
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val canvas2 = Canvas(cropPhotoActivity.outputBitmap)
                                    val rect7 = Rect(0, 0, rect6.width(), rect6.height())
                                    val rect8 = Rect(scaledLeft, scaledTop, scaledRight, scaledBottom)
                                    canvas2.drawBitmap(cropPhotoActivity.resultBitmap, rect8, rect7, null)
                                } else {
                                    // With a frame, the output takes the frame's size. The masked
                                    // photo is drawn at the origin first and the frame after it,
                                    // so the frame covers the photo wherever they overlap.
                                    cropPhotoActivity.outputBitmap = Bitmap.createBitmap(
                                        frameBitmap.width,
                                        cropPhotoActivity.frameBitmap.height,
                                        config
                                    )
                                    val canvas = Canvas(cropPhotoActivity.outputBitmap)
                                    canvas.drawBitmap(cropPhotoActivity.resultBitmap, Matrix(), null)
                                    canvas.drawBitmap(cropPhotoActivity.frameBitmap, Matrix(), null)
                                }
                                val outputBitmap = cropPhotoActivity.outputBitmap
                                val uri = cropPhotoActivity.sourceUri
                                // Both files share the same millisecond prefix, so a crop and its
                                // source can be paired by name.
                                val currentTimeMillis = System.currentTimeMillis()
                                val file = File(cropPhotoActivity.externalCacheDir, "${currentTimeMillis}_crop.png")
                                try {
                                    file.createNewFile()
                                    val fileOutputStream = FileOutputStream(file)
                                    // The output bitmap is written as PNG, and the stream is
                                    // closed before the result of compress is checked.
                                    val written = outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                                    fileOutputStream.close()
                                    // A crop not written whole returns no result: the screen stays open.
                                    if (!written) return
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    return
                                }
                                // The picked source is copied as-is from sourceUri, so the
                                // _source.png file keeps whatever encoding the source had.
                                val file2 = File(cropPhotoActivity.externalCacheDir, "${currentTimeMillis}_source.png")
                                try {
                                    file2.createNewFile()
                                    FileOutputStream(file2).use { fileOutputStream2 ->
                                        cropPhotoActivity.contentResolver.openInputStream(uri)!!.use { openInputStream ->
                                            val buffer = ByteArray(8192)
                                            // Copies the picked source in 8 KB chunks. read returns -1 at
                                            // the end of the stream, which ends the loop. Both streams
                                            // are closed, even when a read or a write fails.
                                            var count = openInputStream.read(buffer)
                                            while (count > 0) {
                                                fileOutputStream2.write(buffer, 0, count)
                                                count = openInputStream.read(buffer)
                                            }
                                            fileOutputStream2.flush()
                                        }
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    return
                                }
                                // uris[0] is the source copy and uris[1] the crop; both are file
                                // URIs into the external cache.
                                val uris = arrayOf(Uri.fromFile(file2), Uri.fromFile(file))
                                val intent = Intent()
                                // The source file goes under "selected_photo_file_path" and the
                                // crop under "selected_crop_photo_path". Both are returned with
                                // Activity.RESULT_OK.
                                intent.putExtra("selected_photo_file_path", uris[0])
                                intent.putExtra("selected_crop_photo_path", uris[1])
                                cropPhotoActivity.setResult(Activity.RESULT_OK, intent)
                            } else {
                                // Without a mask bitmap the crop is skipped: only a toast is
                                // shown, and the screen still finishes with no result set.
                                ToastHelper.makeToast(cropPhotoActivity, 0, "Something error happen").show()
                            }
                        }
                        // Any id other than change_photo finishes the activity, whether or not a
                        // result was set, unless a file above was not written.
                        cropPhotoActivity.finish()
                    }
                }
            }
        }
}
