/*
 * Packs many small deferred jobs into one Runnable, so each job can be posted to a handler or view
 * with just a target object and a job number. Some jobs post themselves again: the progress frame
 * reschedules every 16 ms until it reaches 1, and the clock tick posts this same instance again
 * every second. Others hand results across to another part of the app, as the weather fetch does
 * by sending message 105 to the activity's handler. Any job number without its own case falls
 * through to the control-center slide-in, so target must then be that panel.
 */
package app.task;

import app.click.MultiCallbackHolder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.s_2;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.material.widget.FloatingActionButton;
import com.model.x.launcher.R;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.LongPressChecker;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherResult;
import com.weather.widget.WeatherUnitHolder;
import com.weather.widget.WeatherData;
import com.jallevia.blurfilter.TeachingView;
import com.jallevia.launcher.Launcher;
import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.widget.clock.ClockView;

import app.ui.AppHandler;
import app.core.MultiCallback;
import app.core.CollectionUtils;
import app.tasks.SwitchTaskRunnable;
import app.ui.action.ActionListener;
import app.click2.BillingManager;
import app.dispatch.DelayedDispatchRunnable;
import app.dispatch.DispatchEvent;
import app.dispatch.DispatchRunnable;
import app.dispatch.EventRunnable;
import app.guide.GuideAnimationTask;
import app.items.ItemHolder;
import app.media.ImageLoadCallback;
import model.Folder;
import app.picker.PickerAdapter;
import app.picker.PickerDialog;
import app.picker.PickerTask;
import results.CoroutineResults;
import storage.StorageConstants;
import media.ChatFileStore;
import app.wallpaper.WallpaperLoadTask;

import java.io.File;
import java.util.ArrayList;


/**
 * Single Runnable that performs one of many small UI, billing and storage jobs. taskId
 * picks the job and target must be the type that job casts to, or run() throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Set once at construction. Case 7 has no branch, so 7, any negative number and any number
     * above 24 all reach the default.
     */
    public final int taskId;
    /**
     * The object the chosen job works on. It is typed as Object so one class can serve every job.
     */
    public final Object target;

    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    // Runs the task selected by taskId against the target object.
    @Override
    public final void run() {
        // Only case 21 reads s. It stays null when no hot-word file is found, and
        // TextUtils.isEmpty treats null as empty.
        String s = null;
        switch (this.taskId) {
            case 0:
                ProgressDrawable progressDrawable = (ProgressDrawable) this.target;
                progressDrawable.getClass();
                // Fraction of the duration that has passed, capped at 1. Started 250 ms ago with a
                // 1000 ms duration it gives 0.25, and 1500 ms later it still gives 1.0.
                progressDrawable.progress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - progressDrawable.startTime)) / ((float) progressDrawable.duration));
                // Exact equality works here because Math.min returns the literal 1.0f once the
                // ratio reaches or passes it.
                if (progressDrawable.progress == 1.0f) {
                    progressDrawable.running = false;
                }
                if (progressDrawable.running) {
                    // One frame later. Scheduling stops once running is false, so the last
                    // invalidate draws the finished state.
                    long uptimeMillis = SystemClock.uptimeMillis() + 16;
                    progressDrawable.scheduleSelf(progressDrawable.frameRunnable, uptimeMillis);
                }
                progressDrawable.invalidateSelf();
                return;
            case 1:
                BillingManager billingManager = (BillingManager) this.target;
                // With no client, nothing is queried and no callback fires.
                if (billingManager.billingClient != null) {
                    MultiCallbackHolder multiCallbackHolder = new MultiCallbackHolder(6);
                    // In-app purchases are queried first; the product type string travels in the
                    // holder that builds the query params.
                    multiCallbackHolder.target = "inapp";
                    s_2 queryParams = new s_2(multiCallbackHolder);
                    billingManager.billingClient.e(queryParams, new MultiCallbackHolder(this, 4));
                    // Subscriptions are queried only when the feature check returns response code
                    // 0.
                    if (billingManager.billingClient.a("subscriptions").a == 0) {
                        MultiCallbackHolder multiCallbackHolder2 = new MultiCallbackHolder(6);
                        multiCallbackHolder2.target = "subs";
                        s_2 queryParams2 = new s_2(multiCallbackHolder2);
                        billingManager.billingClient.e(queryParams2, new AppHandler(this, 3));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                c0_2 billingTask = (c0_2) this.target;
                // Two fields on d are reset to 0 and null before the fixed result f0_2.m is
                // recorded through k and then handed to this task's a.
                billingTask.d.a = 0;
                billingTask.d.g = null;
                com.android.billingclient.api.i_2 billingResult = f0_2.m;
                billingTask.d.k(d0_2.a(24, 6, billingResult));
                billingTask.a(billingResult);
                return;
            case 3:
                View view = (View) this.target;
                ((FloatingActionButton) view).hide();
                View labelView = (View) view.getTag(R.id.fab_label);
                return;
            case 4:
                LongPressChecker longPressChecker = (LongPressChecker) this.target;
                // A long click fires only if the view still accepts one, is still attached, has
                // window focus and has not already fired for this press.
                if (longPressChecker.view.isLongClickable() && longPressChecker.view.getParent() != null && longPressChecker.view.hasWindowFocus() && !longPressChecker.longPressPerformed) {
                    longPressChecker.getClass();
                    // On success, the pressed state is cleared and the flag is set, so a repeated
                    // post of this task cannot fire twice.
                    if (longPressChecker.view.performLongClick()) {
                        longPressChecker.view.setPressed(false);
                        longPressChecker.longPressPerformed = true;
                        return;
                    }
                    return;
                }
                return;
            case 5:
                WeatherUnitHolder weatherUnitHolder = (WeatherUnitHolder) this.target;
                WeatherResult weatherResult = null;
                // The place asked for: an answer that comes after another place was set is dropped.
                final Object queryLocation = weatherUnitHolder.activity.queryLocation;
                try {
                    // If this throws, the job ends with no message sent, so the activity keeps
                    // whatever it last showed.
                    weatherResult = CollectionUtils.fetchWeather(WidgetWeatherActivity.buildWeatherUrl(queryLocation));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                WidgetWeatherActivity widgetWeatherActivity = weatherUnitHolder.activity;
                // This is a reference comparison: a new location object counts as a change even
                // when its content is equal.
                if (queryLocation != widgetWeatherActivity.queryLocation) {
                    return;
                }
                try {
                    // A stored display name replaces the fetched one together with its key, so the
                    // result carries the saved name rather than the one in the response.
                    if (weatherResult != null && !TextUtils.isEmpty(widgetWeatherActivity.currentLocation.displayName)) {
                        WeatherData weatherData = widgetWeatherActivity.currentLocation;
                        weatherResult.displayName = weatherData.displayName;
                        weatherResult.locationKey = weatherData.locationKey;
                    }
                    // Message 105 carries the result, which may be null, to the activity's
                    // handler, where the rest of the work happens.
                    Message obtain = Message.obtain();
                    obtain.what = 105;
                    obtain.obj = weatherResult;
                    widgetWeatherActivity.handler.sendMessage(obtain);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                TeachingView teachingView = (TeachingView) this.target;
                teachingView.getClass();
                // The search tip shows only while the launcher's static flag is set, and
                // tipRunnable is then scheduled 2.6 s later.
                if (Launcher.isShowTeachingView) {
                    teachingView.showTip(R.string.user_guide_search);
                    teachingView.postDelayed(teachingView.tipRunnable, 2600);
                    return;
                }
                return;
            case 8:
                ((DispatchRunnable) this.target).receiver.dispatch(DispatchEvent.DEFAULT_EVENT);
                return;
            case 9:
                ((DelayedDispatchRunnable) this.target).receiver.dispatch(DispatchEvent.DEFAULT_EVENT);
                return;
            case 10:
                WallpaperLoadTask loadTask = (WallpaperLoadTask) this.target;
                ((MainActivity) loadTask.owner.target).previewHolder.preview.load(loadTask.item, true);
                return;
            case 11:
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.target;
                if (imageSelectorActivity.overlayShowing) {
                    // Fades the overlay out over 300 ms. overlayShowing is cleared at once rather
                    // than when the fade ends, so a second run does nothing.
                    ObjectAnimator.ofFloat(imageSelectorActivity.overlayView, "alpha", new float[]{1.0f, 0.0f}).setDuration(300L).start();
                    imageSelectorActivity.overlayShowing = false;
                    // Faded, it lets the taps through to the pictures and the buttons under it.
                    imageSelectorActivity.overlayView.setClickable(false);
                    return;
                }
                return;
            case 12:
                ImageLoadCallback loadCallback = (ImageLoadCallback) this.target;
                ArrayList folders = loadCallback.activity.folderList;
                // With no folders yet there is no work. Otherwise the folder list is set up and
                // the first folder is opened.
                if (folders == null || folders.isEmpty()) {
                    return;
                }
                ImageSelectorActivity.initFolders(loadCallback.activity);
                ImageSelectorActivity imageSelectorActivity2 = loadCallback.activity;
                imageSelectorActivity2.selectFolder((Folder) imageSelectorActivity2.folderList.get(0));
                return;
            case 13:
                h0_2 selectorTask = (h0_2) this.target;
                ArrayList arrayList = ((VideoSelectorActivity) selectorTask.b).folderList;
                if (arrayList == null || arrayList.isEmpty()) {
                    return;
                }
                VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) selectorTask.b;
                ArrayList arrayList2 = videoSelectorActivity.folderList;
                if (!(arrayList2 == null || arrayList2.isEmpty())) {
                    // The video list gets its layout manager and adapter before the first folder
                    // is selected.
                    videoSelectorActivity.videoList.setLayoutManager(new LinearLayoutManager(videoSelectorActivity));
                    videoSelectorActivity.videoList.setAdapter(videoSelectorActivity.adapter);
                }
                Folder mediaFolder = (Folder) ((VideoSelectorActivity) selectorTask.b).folderList.get(0);
                VideoSelectorActivity videoSelectorActivity2 = (VideoSelectorActivity) selectorTask.b;
                videoSelectorActivity2.selectFolder(mediaFolder);
                return;
            case 14:
                ClockView clockView = (ClockView) this.target;
                Runnable runnable = clockView.tickRunnable;
                // The tick runs only when both the runnable and the handler exist, but the post
                // below happens either way, so the check repeats each second.
                if (!(runnable == null || clockView.tickHandler == null)) {
                    clockView.tickHandler.post(runnable);
                }
                try {
                    // Posts this same instance again, making a one-second loop that lasts as long
                    // as the view keeps running it. Any exception here ends the loop quietly.
                    clockView.postDelayed(this, 1000);
                    return;
                } catch (Exception unused3) {
                    return;
                }
            case 15:
                GuideSetDefaultView guideSetDefaultView = ((GuideAnimationTask) this.target).guideView;
                // repeatCount counts down by one per run. For example, 2 plays the set on the next
                // two runs and stops on the third, when it has reached 0. A negative count never
                // reaches 0, so it keeps replaying.
                int remaining = guideSetDefaultView.repeatCount;
                if (remaining != 0) {
                    AnimatorSet animatorSet = guideSetDefaultView.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideSetDefaultView.repeatCount = remaining - 1;
                    return;
                }
                return;
            case 16:
                ((ItemHolder) this.target).bind();
                return;
            case 17:
                ThemeEachCategoryActivity themeEachCategoryActivity = (ThemeEachCategoryActivity) this.target;
                // The loading dialog is dismissed whatever the outcome.
                Dialog dialog = themeEachCategoryActivity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ArrayList themeList = themeEachCategoryActivity.themeList;
                // The timeout toast shows only for a list that exists but is empty; a null list
                // gets no message.
                if (themeList != null && themeList.size() <= 0) {
                    Toast.makeText(themeEachCategoryActivity, "Time out, please check later", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 18:
                ((WallpaperSetActivity) this.target).getClass();
                return;
            case 19:
                try {
                    ((SharedPreferences.Editor) this.target).commit();
                    return;
                } catch (Exception unused4) {
                    return;
                }
            case 20:
                try {
                    // Replaces the static ChatFileStore.sData with freshly loaded data. On an
                    // exception, the old value stays.
                    ChatFileStore.sData = ChatFileStore.load((Context) this.target).data;
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 21:
                MultiCallback multiCallback = (MultiCallback) this.target;
                // first must be a Context and second must be the SearchActivity.
                File hotWordFile = StorageConstants.getFile((Context) multiCallback.first, "HotWord.txt");
                if (hotWordFile != null) {
                    s = StorageConstants.readText(hotWordFile);
                }
                // Non-empty file text shows the hot-word row and fills it from the parsed words; a
                // missing file or empty text hides the row.
                if (!TextUtils.isEmpty(s)) {
                    SearchActivity searchActivity = (SearchActivity) multiCallback.second;
                    searchActivity.binding.hotWordContainer.setVisibility(View.VISIBLE);
                    searchActivity.hotWordList = CoroutineResults.parse(s);
                    searchActivity.showHotWords();
                    return;
                }
                ((SearchActivity) multiCallback.second).binding.hotWordContainer.setVisibility(View.GONE);
                return;
            case 22:
                ((SearchActivity) this.target).finish();
                return;
            case 23:
                PickerAdapter pickerAdapter = ((PickerDialog) ((ActionListener) ((PickerTask) this.target).listener).delegate).adapter;
                // -1 clears the selection, and notifyDataSetChanged rebinds every row so the old
                // highlight disappears.
                pickerAdapter.selectedPosition = -1;
                pickerAdapter.notifyDataSetChanged();
                return;
            case 24:
                NotificationCenterView notificationCenterView = (NotificationCenterView) this.target;
                // Moves the panel up by its own height from its layout position. The two runnables
                // then run later from the view's queue, in the order they were posted.
                notificationCenterView.setTranslationY((float) (-notificationCenterView.getHeight()));
                notificationCenterView.post(new SwitchTaskRunnable(notificationCenterView, 20));
                notificationCenterView.post(new EventRunnable(1));
                return;
            default:
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) this.target;
                // Uses the same starting offset as case 24, but animateIn is called at once rather
                // than posted.
                controlCenterPanel.setTranslationY((float) (-controlCenterPanel.getHeight()));
                controlCenterPanel.animateIn();
                return;
        }
    }
}
