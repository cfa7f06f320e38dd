/*
 * Runs one of many unrelated jobs, chosen by the kind number given at construction, against a
 * target object that each job casts to the type it expects, so a kind paired with the wrong target
 * fails with a ClassCastException. Most jobs do one thing and return: redraw a view, set a flag,
 * fill clock text, refresh a list or load a background. The animation jobs for kinds 1 and 2 read
 * the elapsed time, update their target and book its update runnable about 16 ms later while it is
 * still running, and kind 13 reposts this very runnable every second. Kind 4 loops over connection
 * pool cleanup until told to stop, and kind 5 sleeps in 30 ms steps until a render surface exists,
 * so both hold the calling thread.
 */
package app.tasks;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.o0_2;
import com.da.config.AdMobBean;
import com.example.search.SearchActivity;
import com.example.search.view.RippleView;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.material.widget.Switch;
import com.model.x.launcher.R;
import com.spx.egl.MPlayerView;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherInfo;
import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.widget.SamsungWeatherClockView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import adapter.TopSitesAdapter;
import analogclock.ClockHands;
import anim.ProgressDrawable;
import clock.DigitalClockView;
import clock.TimeClockView;
import flags.DoneFlag;
import app.ui.AppHandler;
import holder.HolderState;
import holder.StateHolder;
import model.Folder;
import okhttp3.internal.connection.RealConnectionPool;
import prefs.PrefsHelper;
import results.CoroutineResults;
import selector.FolderLoadCallback;
import storage.StorageConstants;
import util.CollectionUtils;

public final class SwitchTaskRunnable implements Runnable {

    /**
     * Selects the job in run(); 0 to 20 each have a case, and any other value falls to the control
     * center panel default.
     */
    public final int kind;
    /**
     * The object the chosen job acts on; it is cast without any type check, so its runtime type
     * must match the kind.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public SwitchTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final RippleView view = (RippleView) this.target;
                view.invalidate();
                return;
            }
            case 1: {
                final ProgressDrawable task = (ProgressDrawable) this.target;
                long now = SystemClock.uptimeMillis();
                // Progress is elapsed time over duration, clamped at 1; a start at 1000 ms, now at
                // 1100 ms and a 400 ms duration give t = 0.25, which goes through the interpolator
                // before being applied.
                float t = Math.min(1, ((float) (now - task.startTime)) / task.duration);
                // The final frame applies exactly 1 without the interpolator and clears running,
                // which stops the rescheduling below.
                if (t == 1) {
                    task.applyProgress(1, task.targetState);
                    task.running = false;
                } else {
                    int color = task.targetState;
                    task.applyProgress(task.interpolator.getInterpolation(t), color);
                }
                // While still running, the next frame is booked roughly 16 ms ahead through the
                // drawable's own scheduling.
                if (task.running) {
                    long nextUpdate = SystemClock.uptimeMillis() + 16L;
                    task.scheduleSelf(task.updateRunnable, nextUpdate);
                }
                return;
            }
            case 2: {
                final Switch view = (Switch) this.target;
                final long now = SystemClock.uptimeMillis();
                // Same clamped time fraction as kind 1, measured from the switch's own start time
                // and duration.
                final float t = Math.min(1, ((float) (now - view.startTime)) / view.duration);
                final float interpolatedPosition = view.interpolator.getInterpolation(t);
                // Checked switches take their position from the lerp helper; unchecked ones shrink
                // from the start position toward 0, so a start of 0.8 at an interpolated 0.5 gives
                // 0.4 and reaches 0 at the end.
                final float newX = view.checked
                        ? android.support.v4.media.a_2.lerp(1.0F, interpolatedPosition, view.startPosition, interpolatedPosition)
                        : (1.0F - interpolatedPosition) * view.startPosition;
                view.thumbPosition = newX;
                // The animation is stopped once the fraction reaches 1, after the final position
                // has been stored.
                if (t == 1) {
                    view.stopAnimation();
                }
                if (view.running) {
                    // A view with no handler is not attached to a window, so instead of posting
                    // another frame the animation is stopped.
                    if (view.getHandler() != null) {
                        final long nextUpdate = SystemClock.uptimeMillis() + 16L;
                        view.getHandler().postAtTime(view.updateRunnable, nextUpdate);
                    } else {
                        view.stopAnimation();
                    }
                }
                // Redraw happens on every pass, including the last, so the stored thumb position
                // gets drawn.
                view.invalidate();
                return;
            }
            case 3: {
                final WidgetWeatherActivity activity = (WidgetWeatherActivity) this.target;
                try {
                    // The place asked for: an answer that comes after another place was set is dropped.
                    final Object location = activity.location;
                    WeatherInfo weatherInfo = CollectionUtils.parseWeather(WidgetWeatherActivity.loadWeather(location));
                    if (location != activity.location) {
                        return;
                    }
                    // A custom location name, when set, replaces both the name and the code in the
                    // parsed result; a null result is still sent.
                    if (weatherInfo != null && !TextUtils.isEmpty(activity.customLocation.locationName)) {
                        weatherInfo.locationName = activity.customLocation.locationName;
                        weatherInfo.locationCode = activity.customLocation.locationCode;
                    }
                    // The result, possibly null, goes to the activity's handler as message 105 for
                    // it to process.
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = weatherInfo;
                    activity.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                // cleanup returns the nanoseconds to wait before the next pass, or -1 to stop
                while (true) {
                    final long waitNanos = ((RealConnectionPool) this.target).cleanup(System.nanoTime());
                    if (waitNanos == -1) {
                        return;
                    }
                    // A zero wait skips sleeping and runs cleanup again at once; a positive wait
                    // is split for Object.wait, so 2,500,000 ns becomes 2 ms plus 500,000 ns.
                    if (waitNanos > 0) {
                        long millis = waitNanos / 1000000L;
                        int nanos = (int) (waitNanos - (1000000L * millis));
                        // Object.wait needs the pool's monitor, which is why it is held here;
                        // without it the call throws IllegalMonitorStateException. An interrupt
                        // only ends the wait early and the loop goes on.
                        synchronized (this.target) {
                            try {
                                ((RealConnectionPool) this.target).wait(millis, nanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            }
            case 5: {
                final MPlayerView view = (MPlayerView) ((o0_2) this.target).c;
                // The player is built only once; a later run with a player already present does
                // nothing.
                if (view.mediaPlayer == null) {
                    view.mediaPlayer = new MediaPlayer();
                    view.mediaPlayer.setAudioStreamType(3);
                    view.mediaPlayer.setScreenOnWhilePlaying(true);
                    // The view is the prepared listener, so it hears when prepareAsync below
                    // finishes; looping restarts the video at its end.
                    view.mediaPlayer.setOnPreparedListener(view);
                    view.mediaPlayer.setLooping(true);
                    Surface surface;
                    // wait until the render surface is available
                    while (true) {
                        if ((surface = view.renderView.surface) != null) {
                            break;
                        } else {
                            try {
                                // Each check that finds no surface sleeps 30 ms, so this thread
                                // stays blocked for as long as the surface is missing.
                                Thread.sleep(30);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A path that is unset or cannot be played leaves the player idle, as the video
                    // wallpaper's player does.
                    try {
                        view.mediaPlayer.setDataSource(view.videoPath);
                        // The surface must exist before it is attached, which is why the wait
                        // comes first; prepareAsync returns at once.
                        view.mediaPlayer.setSurface(surface);
                        view.mediaPlayer.prepareAsync();
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 6: {
                final StateHolder viewHolder = (StateHolder) this.target;
                viewHolder.setState(HolderState.DEFAULT);
                return;
            }
            case 7: {
                final AdMobBean bean = (AdMobBean) this.target;
                bean.loadAd();
                return;
            }
            case 8: {
                // The minute is read first, from its own Calendar instance.
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                final DigitalClockView clockView = (DigitalClockView) this.target;
                int hour;
                // The device's 24-hour setting picks the hour field: HOUR_OF_DAY gives 0 to 23,
                // while HOUR gives 0 to 11 and its 0 is shown as 12, so 00:30 reads as 12 in
                // 12-hour mode.
                if (android.text.format.DateFormat.is24HourFormat(clockView.getContext())) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    hour = Calendar.getInstance().get(Calendar.HOUR);
                    if (hour == 0) {
                        hour = 12;
                    }
                }
                // Tens and ones digits are joined as text, which pads single digits, so hour 7
                // becomes 07 and minute 5 becomes 05.
                clockView.hourView.setText(hour / 10 + "" + hour % 10);
                clockView.minuteView.setText(minute / 10 + "" + minute % 10);
                // Weekday and date use English names whatever the device locale, for example
                // Monday and March 05.
                final SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                Date date = new Date(System.currentTimeMillis());
                final String day = sdf.format(date);
                clockView.weekdayView.setText(day);
                SimpleDateFormat sdfDate = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
                final String strDate = sdfDate.format(date);
                clockView.dateView.setText(strDate);
                return;
            }
            case 9: {
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                final TimeClockView timeClockView = (TimeClockView) this.target;
                Date date;
                int hour;
                if (android.text.format.DateFormat.is24HourFormat(timeClockView.getContext())) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    hour = Calendar.getInstance().get(Calendar.HOUR);
                    if (hour == 0)
                        hour = 12;
                }
                StringBuilder b = new StringBuilder();
                // A leading zero pads hours and minutes below 10, so 9 hours and 5 minutes become
                // 09:05.
                if (hour < 10) {
                    b.append(0);
                }
                b.append(hour).append(":");
                if (minute < 10) {
                    b.append(0);
                }
                b.append(minute);
                timeClockView.timeView.setText(b.toString());
                SimpleDateFormat sdf;
                String dateStr;
                // The display locale's language, lowercased, chooses the date pattern; Chinese
                // gets a month, day and full weekday pattern in the China locale.
                Locale myLocale = timeClockView.getResources().getConfiguration().locale;
                String language = myLocale.getLanguage();
                language = language.toLowerCase();
                if (TextUtils.equals(language, "zh") || TextUtils.equals(language, "zh_CN")) {
                    sdf = new SimpleDateFormat("M月dd日 EEEE", Locale.CHINA);
                    date = new Date(System.currentTimeMillis());
                } else {
                    // Every other language gets a short English weekday, day and month, for
                    // example Mon, 05 Mar.
                    sdf = new SimpleDateFormat("E, dd MMM", Locale.ENGLISH);
                    date = new Date(System.currentTimeMillis());
                }
                dateStr = sdf.format(date);
                timeClockView.dateView.setText(dateStr);
                return;
            }
            case 10:
                final SamsungWeatherClockView clockView = (SamsungWeatherClockView) this.target;
                // Ending a running animator jumps it to its final values before the time is
                // refreshed; with no animator only the refresh happens.
                if (clockView.animator != null) {
                    clockView.animator.end();
                }
                clockView.updateTime();
                return;
            case 11: {
                final DoneFlag flag = (DoneFlag) this.target;
                flag.done = true;
                return;
            }
            case 12:
                final FolderLoadCallback callback = (FolderLoadCallback) this.target;
                ArrayList folders = callback.activity.folders;
                // With a null or empty folder list nothing happens; otherwise the list is
                // refreshed and its first folder, which the emptiness check guarantees exists, is
                // selected.
                if (folders != null && !folders.isEmpty()) {
                    ImageSelectorActivity.refreshFolders(callback.activity);
                    ImageSelectorActivity imageSelectorActivity = callback.activity;
                    imageSelectorActivity.selectFolder((Folder) imageSelectorActivity.folders.get(0));
                }
                return;
            case 13: {
                final ClockHands clockHands = (ClockHands) this.target;
                // The tick is posted only when both the runnable and the handler exist, but the
                // rescheduling below happens either way.
                if (clockHands.tickRunnable != null && clockHands.handler != null) {
                    clockHands.handler.post(clockHands.tickRunnable);
                }
                try {
                    // Posting this runnable on the clock view again 1000 ms later makes it repeat
                    // every second; any exception from the post is ignored.
                    clockHands.postDelayed(this, 1000);
                } catch (Exception e) {
                }
                return;
            }
            case 14:
                final com.welrovan.theme.store.RippleView rippleView = (com.welrovan.theme.store.RippleView) this.target;
                rippleView.invalidate();
                return;
            case 15: {
                final ThemeApplyActivity applyActivity = (ThemeApplyActivity) this.target;
                applyActivity.applied = true;
                return;
            }
            case 16: {
                final ThemePreviewActivity previewActivity = (ThemePreviewActivity) this.target;
                // This hides the applying view (the apply button's busy flag) before the toast shows.
                previewActivity.getBinding().applyingView.setVisibility(View.GONE);
                Toast.makeText(previewActivity, "Theme applied, go back to desktop to use", Toast.LENGTH_LONG).show();
                return;
            }
            case 17:
                final PrefsHelper prefsHelper = (PrefsHelper) this.target;
                // Every editor held in the helper's map is committed; commit writes synchronously,
                // so the calling thread waits on each write, and an empty map does nothing.
                for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) prefsHelper.editors.values()) {
                    editor.commit();
                }
                return;
            case 18: {
                final SearchActivity searchActivity = (SearchActivity) this.target;
                searchActivity.refreshList();
                return;
            }
            case 19: {
                final AppHandler appCount = (AppHandler) this.target;
                // The top sites file is looked up for the search activity held as the handler's
                // target; a missing file leaves the text null.
                File data = StorageConstants.getFile((SearchActivity) appCount.target, "TopSites.txt");
                String res = null;
                if (data != null) {
                    res = StorageConstants.readText(data);
                }
                // Non-empty text shows the top sites area and parses it into lines; null or empty
                // text hides it.
                if (!TextUtils.isEmpty(res)) {
                    ((SearchActivity) appCount.target).topSitesHolder.container.setVisibility(View.VISIBLE);
                    ((SearchActivity) appCount.target).topSites = CoroutineResults.parseLines(res);
                    TopSitesAdapter adapter = ((SearchActivity) appCount.target).topSitesAdapter;
                    // The adapter is given the same list object stored on the activity and then
                    // told its data changed.
                    adapter.items = ((SearchActivity) appCount.target).topSites;
                    adapter.notifyDataSetChanged();
                } else {
                    ((SearchActivity) appCount.target).topSitesHolder.container.setVisibility(View.GONE);
                }
                return;
            }
            case 20: {
                final NotificationCenterView centerView = (NotificationCenterView) this.target;
                try {
                    final Bitmap wallpaper = WallpaperUtils.getCurrentWallpaper(centerView.getContext());
                    if (wallpaper != null) {
                        // crop the centre of the wallpaper to the view's size
                        int x = Math.max(0, (wallpaper.getWidth() - centerView.getWidth()) / 2 - 1);
                        int y = Math.max(0, (wallpaper.getHeight() - centerView.getHeight()) / 2 - 1);
                        // Width and height are capped at the wallpaper's size, so a view larger
                        // than the wallpaper gets that whole side.
                        int width = Math.min(centerView.getWidth(), wallpaper.getWidth());
                        int height = Math.min(centerView.getHeight(), wallpaper.getHeight());
                        final Bitmap bitmap = Bitmap.createBitmap(wallpaper, x, y, width, height);
                        centerView.wallpaperDrawable = new BitmapDrawable(bitmap);
                    }
                    // A drawable from an earlier run is reused when no wallpaper comes back now;
                    // only with no drawable at all does the default resource show.
                    if (centerView.wallpaperDrawable != null) {
                        centerView.setBackgroundDrawable(centerView.wallpaperDrawable);
                    } else {
                        centerView.setBackgroundResource(R.drawable.guide_wallpaper_default);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    centerView.setBackgroundResource(R.drawable.guide_wallpaper_default);
                }
                return;
            }
            default:
                // Every kind without its own case lands here and scales the panel's centre view
                // back to full size over 100 ms.
                final ControlCenterPanel ccp = (ControlCenterPanel) this.target;
                ccp.views.centerView.animate().scaleX(1).scaleY(1).setDuration(100).start();
                return;
        }
    }
}
