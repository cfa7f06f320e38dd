/*
 * Routes a click to one of twenty branches, chosen by an integer action code, each acting on a
 * target object whose class depends on that code. The constructor stores the target and the code
 * once. onClick switches on the code, casts the target to the class that branch expects, and calls
 * into it. Branches open store pages, launch media and widget screens, refresh weather, save unit,
 * sidebar and drawer settings, dismiss a dialog, switch tabs and reset the wallpaper picker. Apart
 * from a static click timestamp written in one branch, the listener holds only its two final
 * fields.
 */
package app.click2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.model.x.launcher.R;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.weather.widget.WeatherUnitHolder;
import com.weather.widget.WeatherData;
import com.jallevia.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.jallevia.launcher.data.DrawerResortManager;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AppUtil;
import com.jallevia.slidingmenu.custom.SidebarEditActivity;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;
import com.jallevia.widget.SamsungWeatherClockView;
import com.jallevia.widget.rahmen.SelectPhotoHideActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import musicplayer.MusicControlView;

import util.Analytics;
import util.ActivityLauncher;

import app.theme.ui.PopupDialog;

import freestyle.CustomView;

import clockwidget.ClockWidgetController;

import photoframe.WidgetHolder;

import items.ItemHolder;

import media.ChatFileStore;

import weatherview.WeatherHolder;

import graphics.BitmapUtils;

import settings.AllSupportAudioAppActivity;
import settings.BaseSetting;

import tabs.TabHolder;

/**
 * Each branch casts target to one fixed class, so a listener built with a mismatched target and
 * action throws ClassCastException when clicked rather than when it is constructed.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 18 have their own cases, and every other value,
     * negatives included, falls into the default wallpaper-picker branch.
     */
    public final int action;
    /**
     * Typed as Object because its real class varies with action; for example action 3 needs a
     * WeatherUnitHolder and action 15 a PopupDialog.
     */
    public final Object target;

    public ActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Activity activity = ((Activity) target);
                AppUtil.gotoGooglePlay(activity, activity.getPackageName());
                // Stamped after the store call returns, so the recorded time marks when this click
                // was handled.
                ClickStamp.lastClickTime = System.currentTimeMillis();
                break;
            case 1:
                MusicControlView musicControlView = (MusicControlView) target;
                // Without a callback the whole branch is skipped, since the panel and its context
                // are reached only through it.
                if(musicControlView.callback != null) {
                    int type = musicControlView.controlType;
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) musicControlView.callback.b;
                    Context context = controlCenterPanel.context;
                    // The panel route is taken only when no audio app is available and the device
                    // runs KitKat or later; otherwise the list activity intent is built.
                    if (!ControlCenterPanel.isAudioAppAvailable(context) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ControlCenterPanel.openAudioPanel(controlCenterPanel);
                    } else {
                        // The extra marks the launch as coming from the control center, and
                        // NEW_TASK is added because the context here need not be an Activity.
                        Intent intent = new Intent(context, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Type 1 always opens the audio app list. Types 2 and 3 prefer the stored
                        // player package, and any other type builds the intent but launches
                        // nothing.
                        if (type == 1) {
                            ActivityLauncher.launch(context, intent);
                            controlCenterPanel.closePanel();
                        } else if (type == 2 || type == 3) {
                            final String packageName = ChatFileStore.getPlayerPackage(context);
                            // A stored package counts only if the package manager still returns a
                            // launch intent for it, so a missing or uninstalled player falls back
                            // to the list screen.
                            if (packageName != null && context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                controlCenterPanel.openPackage(packageName);
                            } else {
                                ActivityLauncher.launch(context, intent);
                                controlCenterPanel.closePanel();
                            }
                        }
                    }
                }
                break;
            case 2:
                WidgetWeatherActivity weatherActivity = (WidgetWeatherActivity) target;
                // With no cached data, or cached data whose condition is empty, a fresh load
                // starts. Otherwise the cached data is applied directly and loading is flagged to
                // stop.
                if(weatherActivity.weatherData == null || android.text.TextUtils.isEmpty(weatherActivity.weatherData.condition))
                    weatherActivity.loadWeather();
                else {
                    weatherActivity.state = 1;
                    weatherActivity.wantsToStopLoading = true;
                    WeatherData data = weatherActivity.weatherData;
                    weatherActivity.applyWeather(data, weatherActivity);
                }
                // The animation runs on both paths whenever an animation target exists.
                if (weatherActivity.animationTarget != null) {
                    weatherActivity.animationTarget.startAnimation(weatherActivity.animation);
                }
                break;
            case 3:
                WeatherUnitHolder unitHolder = (WeatherUnitHolder) target;
                // The box is toggled first, so the new state picks the unit: checked becomes "C"
                // and unchecked becomes "F".
                unitHolder.checkBox.setChecked(!unitHolder.checkBox.isChecked());
                if (unitHolder.checkBox.isChecked()) {
                    // The value is only put into the owner's editor here; this listener calls
                    // neither commit nor apply.
                    unitHolder.owner.editor.putString("unit", "C");
                    unitHolder.owner.unit = "C";
                } else {
                    unitHolder.owner.editor.putString("unit", "F");
                    unitHolder.owner.unit = "F";
                }
                break;
            case 4:
                DraggableGridViewPagerTestActivity testActivity = (DraggableGridViewPagerTestActivity) target;
                // The manager is fetched lazily and cached on the activity, so later clicks reuse
                // it.
                if (testActivity.resortManager == null) {
                    testActivity.resortManager = DrawerResortManager.getInstance(testActivity);
                }
                // Inserts are applied before updates. With two queued inserts and one queued
                // update, insert runs twice and then update runs once.
                if (testActivity.insertQueue.size() > 0) {
                    Iterator insertIterator = testActivity.insertQueue.iterator();

                    while (insertIterator.hasNext()) {
                        DrawerResortManager.SortApps insertApps = (DrawerResortManager.SortApps) insertIterator.next();
                        testActivity.resortManager.insert(insertApps);
                    }

                    // Clearing after draining keeps a second click from replaying the same
                    // entries.
                    testActivity.insertQueue.clear();
                }
                if (testActivity.updateQueue.size() > 0) {
                    Iterator updateIterator = testActivity.updateQueue.iterator();

                    while (updateIterator.hasNext()) {
                        DrawerResortManager.SortApps updateApps = (DrawerResortManager.SortApps) updateIterator.next();
                        testActivity.resortManager.update(updateApps);
                    }

                    testActivity.updateQueue.clear();
                }
                // The sort mode is saved as 3 only after both queues are written, then RESULT_OK
                // tells the caller before the activity closes.
                SettingData.setAppsSort(testActivity, 3);
                testActivity.setResult(Activity.RESULT_OK);
                testActivity.finish();
                break;
            case 5:
                SidebarEditActivity sidebarActivity = (SidebarEditActivity) target;
                StringBuilder builder = new StringBuilder();

                // Every item is followed by ";". For example ["a","b"] becomes "a;b;" and an empty
                // list becomes "".
                for (int i = 0; i < sidebarActivity.sidebarItems.size(); i++) {
                    builder.append((String) sidebarActivity.sidebarItems.get(i));
                    builder.append(";");
                }

                // commit writes synchronously, so the list is stored before finish and before
                // anything reacts to the refresh flag.
                sidebarActivity.getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE).edit().putString("sidebar_list_cfg", builder.toString()).commit();
                // A static flag, visible to any sidebar layout instance that checks it.
                SidebarLayoutCustom.needsRefresh = true;
                sidebarActivity.finish();
                break;
            case 6:
                ((BaseSetting) target).finish();
                break;
            case 7:
                AppRecommendActivity activity1 = (AppRecommendActivity) target;

                String packageName = activity1.adInfo.packageName;

                Intent chPlayStore = new Intent(Intent.ACTION_VIEW);
                // The market URI is limited to the store package, so resolveActivity returns null
                // when that app is absent or cannot handle it.
                chPlayStore.setData(Uri.parse("market://details?id=" + packageName));
                chPlayStore.setPackage("com.android.vending");

                // Pinning the resolved component makes the start target exactly that activity; any
                // exception while starting leaves handled false.
                ComponentName cn = chPlayStore.resolveActivity(activity1.getPackageManager());
                boolean handled = false;
                if (cn != null) {
                    chPlayStore.setComponent(cn);
                    try {
                        activity1.startActivity(chPlayStore);
                        handled = true;
                    } catch (Exception ignored) {}
                }

                // Fall back to the web store page when the Play Store app can't open it
                if (!handled) {
                    // Component and package are cleared so the https URI can resolve to any
                    // handler, such as a browser.
                    chPlayStore.setComponent(null);
                    chPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    chPlayStore.setPackage(null);
                    BitmapUtils.startActivitySafely(activity1, chPlayStore);
                }


                String pkg = activity1.adInfo.packageName;

                SharedPreferences sp = activity1.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
                // The stored set is copied before adding, because the set returned by getStringSet
                // must not be changed in place. Since it is a set, clicking the same package twice
                // leaves one entry.
                Set<String> strings = new HashSet<String>(sp.getStringSet("pref_last_click_pkg", new HashSet<String>()));
                strings.add(pkg);
                sp.edit().putStringSet("pref_last_click_pkg", strings).commit();
                // The click is logged under the clicked package name, after the store launch
                // attempt on either route.
                Analytics.logEvent(activity1, "ad_ourapp_click_p", activity1.adInfo.packageName);
                break;
            case 8:
                CustomView customView = (CustomView) target;
                // 48 dp is converted to pixels with this view's display metrics, so the size
                // passed on matches the screen density.
                int size = BitmapUtils.dpToPx(48.0f, customView.getResources().getDisplayMetrics());

                FreeStyleSelectStyleActivity.startStyleSelect(customView.getContext(), customView.styleId, size);

                break;
            case 9:

                MainActivity wallpaperActivity = (MainActivity) target;
                // If the live wallpaper is already set, only a success toast shows. Otherwise
                // pendingSuccess is set before startLiveWallpaper runs.
                if (wallpaperActivity.isWallpaperSet()) {
                    Toast.makeText(wallpaperActivity, R.string.set_up_live_wallpaper_successfully, Toast.LENGTH_LONG).show();
                } else {
                    wallpaperActivity.pendingSuccess = true;
                    MainActivity.startLiveWallpaper(wallpaperActivity);
                }
                break;

            case 10:
                SamsungWeatherClockView clockView = (SamsungWeatherClockView) target;
                // The widget is refreshed first, then the data update uses the view's context.
                WidgetWeatherActivity.refreshWidget(clockView);
                WidgetWeatherActivity.updateWidgetData(clockView.getContext());
                break;
            case 11:

                ((ImageSelectorActivity) target).loadImages();
                break;
            case 12:
                ClockWidgetController controller = (ClockWidgetController) target;

                Intent clickIntent = controller.clickIntent;
                // With no intent nothing happens, and a failed start is dropped without feedback.
                if (clickIntent != null) {
                    try {
                        controller.getContext().startActivity(clickIntent);
                    } catch (Exception ignored) {
                    }
                }
                break;
            case 13:
                final WidgetHolder holder = (WidgetHolder) target;
                final Context context1 = holder.getContext();


                int appWidgetId = holder.widgetId;

                // The explicit component targets the hidden photo-select screen, and "widget_id"
                // passes the holder's widget id to it.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context1, SelectPhotoHideActivity.class));
                intent.putExtra("widget_id", appWidgetId);

                context1.startActivity(intent);
                break;
            case 14:
                final ItemHolder holder1 = (ItemHolder) target;
                holder1.refresh();
                break;
            case 15:
                PopupDialog dialog = (PopupDialog) target;
                // The callback is cleared after dismissing, so this click drops the dialog's
                // reference to it.
                dialog.dismiss();
                dialog.callback = null;
                break;
            case 16:
                WeatherHolder weatherHolder = (WeatherHolder) target;
                // The order is the reverse of case 10: data is updated from the holder's data
                // before the widget refresh.
                WidgetWeatherActivity.updateWidgetData(WeatherHolder.getData(weatherHolder));
                WidgetWeatherActivity.refreshWidget(weatherHolder);
                break;
            case 17:
                GalaxyWeatherWidget galaxyWidget = (GalaxyWeatherWidget) target;
                // Refreshes, logs the click, then updates from the widget's own weather data.
                WidgetWeatherActivity.refreshWidget(galaxyWidget);
                Analytics.logEvent(galaxyWidget.getContext(), "new_click_weather");
                WidgetWeatherActivity.updateWidgetData(galaxyWidget.weatherData);
                break;
            case 18:
                TabHolder tabHolder = (TabHolder) target;
                // positions maps each clicked view to its page index, so the clicked view must be
                // a key or unboxing the null result throws.
                tabHolder.pager.setCurrentItem(((Integer) tabHolder.positions.get(view)).intValue());
                break;
            default:
                // Reached by every action code outside 0 to 18.
                WallpaperPickerActivity pickerActivity = (WallpaperPickerActivity) target;
                // The block runs only while `tileAdded` is true. It resets it, so a repeated click
                // does nothing. removeViewAt(0) needs `tileContainer` to hold at least one child.
                if (pickerActivity.tileAdded) {
                    pickerActivity.customTitle.setVisibility(View.GONE);
                    pickerActivity.customBackButton.setVisibility(View.GONE);
                    pickerActivity.scrollView.scrollTo(0, 0);
                    pickerActivity.tileContainer.removeViewAt(0);
                    pickerActivity.defaultTitle.setVisibility(View.VISIBLE);
                    pickerActivity.defaultPanel.setVisibility(View.VISIBLE);
                    pickerActivity.customPanel.setVisibility(View.GONE);
                    pickerActivity.customDivider.setVisibility(View.GONE);
                    pickerActivity.tileAdded = false;
                }
        }
    }

}
