/*
 * Robolectric tests that put one widget on the first desktop page with
 * DesktopWidgetsTest.startWithWidget, read its view back from cell (0, 1) of the page's shortcut
 * layer, and drive it with clicks, broadcasts, shared preferences and looper time. Each test
 * checks the widget's views, the next activity the launcher started, or files and settings the
 * widget stored. A second or third widget is added through DesktopWidgetsTest.pick or add and read
 * from later cells. The toolbox test clears the theme folder before and after, because files there
 * stay between tests.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.DesktopWidgetsTest.page;
import static com.jallevia.launcher.DesktopWidgetsTest.startWithWidget;
import static com.jallevia.launcher.StartLauncher.text;
import static com.jallevia.launcher.StartLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.widgetbox.lib.framewidget.FrameEditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.click2.StorageHolder;
import items.ItemHolder;
import server.LoopbackServer;
import server.StoreHandler;
import widgets.WeatherWidget;
import storage.StorageConstants;

/** Widget jobs from the desktop: frame editor, apps widget, toolbox suggestions, world clock. */
@RunWith(RobolectricTestRunner.class)
public class WidgetEntriesTest {

    @Test
    public void thePhotoFramesQuickActionEditsTheFrameThatTheWidgetThenShows() throws Exception {
        Launcher launcher = startWithWidget(R.string.widget_photo_frame);
        photoframe.WidgetHolder frame = (photoframe.WidgetHolder) page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        // The frame's first quick action starts the frame editor, and the intent it started is
        // handed to a new FrameEditActivity so the editor works on this widget's id.
        StartLauncher.quickActions(launcher, frame).getChildAt(0).performClick();
        Intent edit = shadowOf(launcher).getNextStartedActivity();
        FrameEditActivity editor = StartLauncher.start(FrameEditActivity.class, edit);
        // Not saved (a folder in its place), it stays open.
        File png = new File(launcher.getFilesDir(), editor.editView().savePath);
        png.mkdir();
        editor.findViewById(R.id.frame_save).performClick();
        // Waiting for the saving layout to hide makes sure the failed save has ended before the
        // test checks that the editor is still open.
        waitFor(() -> !editor.frameBinding().savingLayout.isShown());
        assertFalse(editor.isFinishing());
        // With the folder gone, the same save can write the PNG and the editor finishes.
        png.delete();
        editor.findViewById(R.id.frame_save).performClick();
        waitFor(editor::isFinishing);
        // Idling after the editor finishes lets the widget reload its entry and image before the
        // checks.
        idleMainLooper();
        // The entry lists one file named from the widget id; for example, id 7 gives
        // frame_widget_7.png.
        assertEquals(Arrays.asList("frame_widget_" + frame.widgetId + ".png"), new StorageHolder(launcher, 12).loadEntry(frame.widgetId).files);
        assertNotNull(frame.binder.imageView.getDrawable());
    }

    @Test
    public void theAppsWidgetShowsTheInstalledCommonAppsAndOpensAllApps() throws Exception {
        Launcher launcher = startWithWidget(R.string.widget_apps);
        ItemHolder widget = (ItemHolder) page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        // Child 0 holds the app icons and child 1 is the bar whose buttons choose what the widget
        // shows.
        ViewGroup apps = (ViewGroup) widget.getChildAt(0);
        ViewGroup bar = (ViewGroup) widget.getChildAt(1);
        // The common apps (SuggestionLoaderRunnable's other case) are those installed.
        StartLauncher.installApp("com.whatsapp", "WhatsApp");
        // The loader is posted to the model's worker thread as the launcher posts it, so the test
        // idles before it reads any icon.
        LauncherModel.sWorker.post(new SuggestionLoaderRunnable(launcher, 1));
        StartLauncher.idle();
        // The bar's second button shows the common apps, and its first opens all apps, which the
        // end of the test checks.
        bar.getChildAt(1).performClick();
        assertEquals("WhatsApp", apps.getChildAt(0).getContentDescription().toString());
        apps.getChildAt(0).performClick();
        assertEquals("com.whatsapp", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // An app installed later shows once told (its model work ends in this test).
        StartLauncher.installNewApp("com.instagram.android", "Instagram");
        // Instagram lands at index 1, after WhatsApp, without another loader run.
        assertEquals("Instagram", apps.getChildAt(1).getContentDescription().toString());
        // One disabled leaves.
        launcher.getPackageManager().setComponentEnabledSetting(new android.content.ComponentName("com.whatsapp",
                "com.whatsapp.Main"), 2 /* disabled */, 0);
        StartLauncher.sendPackageBroadcast(Intent.ACTION_PACKAGE_CHANGED, "com.whatsapp");
        assertEquals(1, apps.getChildCount());
        // Instagram hidden in settings: gone when the desktop shows again.
        SettingData.setHideAppsJson(launcher, "[{\"pkg\":\"com.instagram.android\",\"cls\":\"com.instagram.android.Main\"}]", true);
        // The hidden-apps setting is read again when the widget's window turns visible, so the
        // test fakes that event and idles to get the update.
        widget.dispatchWindowVisibilityChanged(View.VISIBLE);
        idleMainLooper();
        assertEquals(0, apps.getChildCount());

        bar.getChildAt(0).performClick();
        // The bar's first button opens the all-apps view.
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
    }

    @Test
    public void theLaunchersSuggestionsFillTheOpenToolbox() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        // This points the theme store at a loopback server that serves stub files, so the loader
        // gets its themes without a real network.
        launcher.getSharedPreferences(ThemeConfigService.PREFS, 0).edit().putString(ThemeConfigService.KEY_SERVER,
                LoopbackServer.serve("/store", new StoreHandler(new File("stubs/server/store")))).commit();
        ToolboxActivity toolbox = StartLauncher.start(ToolboxActivity.class);
        // No theme downloaded: the folder outlives tests unzipping themes there.
        StorageConstants.deleteDir(StorageConstants.THEME_PATH);
        LauncherModel.sWorker.post(new SuggestionLoaderRunnable(launcher, 0));
        StartLauncher.idle();
        RecyclerView list = toolbox.findViewById(R.id.toolbox_list);
        // A RecyclerView has no child views until it is measured and laid out, and the loop below
        // reads the labels from those children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(text(list.getChildAt(i).findViewById(R.id.label)));
        }
        // The "Latest" theme once, the others by likes; the suggested wallpapers.
        assertEquals(Arrays.asList("Neon", "Ocean", "Dawn"), shown);
        // Kept list, Neon of no category: still suggested; Ocean, downloaded, no more.
        launcher.getSharedPreferences(ThemeConfigService.PREFS, 0).edit().clear().commit();
        String themes = StorageConstants.readText(StorageConstants.getFile(launcher, "themes.json"));
        // Removing the quoted "Latest" leaves Neon with no category, and Neon must still be
        // suggested.
        StorageConstants.saveText(launcher, themes.replace("\"Latest\"", ""), "themes.json");
        // A folder named after the theme under THEME_PATH counts as a downloaded theme, so Ocean
        // drops out.
        new File(StorageConstants.THEME_PATH + "Ocean").mkdirs();
        // run() is called on this thread, so ToolboxActivity.themeItems is ready when it returns
        // and holds Neon alone.
        new SuggestionLoaderRunnable(launcher, 0).run();
        assertEquals(1, ToolboxActivity.themeItems.size());
        // This removes the Ocean folder so later tests find no downloaded theme.
        StorageConstants.deleteDir(StorageConstants.THEME_PATH);
    }

    @Test
    public void theWorldClockTicksItsFourZonesAndATapOpensTheClockApp() throws Exception {
        Launcher launcher = startWithWidget(R.string.widget_world_clock);
        View clock = page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        // GMT-7, +9, +10 and +2: hour hands 16, 1 and 8 hours (30° each) apart, minute hands together.
        float hour1 = clock.findViewById(R.id.clock_hour1).getRotation();
        float hour2 = clock.findViewById(R.id.clock_hour2).getRotation();
        float hour3 = clock.findViewById(R.id.clock_hour3).getRotation();
        float hour4 = clock.findViewById(R.id.clock_hour4).getRotation();
        // Adding 720 keeps the left operand positive, because Java's % keeps the sign of the
        // dividend.
        assertEquals(120, (hour2 - hour1 + 720) % 360, 0.01);
        assertEquals(30, (hour3 - hour2 + 720) % 360, 0.01);
        assertEquals(240, (hour3 - hour4 + 720) % 360, 0.01);
        assertEquals(clock.findViewById(R.id.clock_minute1).getRotation(), clock.findViewById(R.id.clock_minute2).getRotation(), 0.01);
        // The next tick sets the hands again.
        clock.findViewById(R.id.clock_second1).setRotation(-1);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, clock.findViewById(R.id.clock_second1).getRotation() % 6, 0.01);
        // Dropped back where it was, it ticks at once, then once a second.
        int[] at = new int[2], ticks = {0};
        clock.getLocationInWindow(at);
        StartLauncher.touch(launcher.getDragLayer(), 0, at[0] + 5, at[1] + 5);
        idleMainLooper(1, TimeUnit.SECONDS);
        StartLauncher.touch(launcher.getDragLayer(), 1, at[0] + 5, at[1] + 5);
        ((calendar.TickingView) clock.findViewById(R.id.clock_ticker)).tickRunnable = () -> ticks[0]++;
        idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(11, ticks[0]);

        // A tap on the clock opens the clock app's alarm list.
        clock.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
        // The clock app's alarms screen requires this permission of its caller (Robolectric does not ask for it).
        assertEquals(PackageManager.PERMISSION_GRANTED, launcher.getPackageManager().checkPermission("com.android.alarm.permission.SET_ALARM", launcher.getPackageName()));
    }

    @Test
    public void theWeatherCardOpensClockCalendarAndBatteryAndItsRefreshShowsItsWeatherOnTheOtherWidgets() throws Exception {
        Launcher launcher = startWithWidget(R.string.widget_galaxy_weather);
        View galaxy = page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        TextView galaxyPlace = galaxy.findViewById(R.id.weather_location);
        galaxy.findViewById(R.id.weather_refresh).performClick();
        // A fetched weather is stored as JSON in the weather screen's prefs, where a refresh reads
        // it.
        launcher.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().putString("location", "Paris")
                .putString("weather_json", "{\"name\":\"Paris\",\"temp\":21,\"condition\":\"Cloudy\"}").commit();
        DesktopWidgetsTest.pick(launcher, launcher.getString(R.string.widget_weather_card));
        View card = page(launcher).mShortcutsAndWidgets.getChildAt(0, 2);
        // Refreshing the card updates every weather widget, so the galaxy widget shows the place
        // too.
        card.findViewById(R.id.weather_refresh).performClick();
        assertEquals("Paris", text(galaxyPlace));

        // The analog clock's hands turn each second.
        View second = card.findViewById(R.id.clock_second);
        // -1 is not on the 6° grid, so only a new tick can make the rotation a multiple of 6.
        second.setRotation(-1);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, second.getRotation() % 6, 0.01);
        // The card reads the level from the sticky battery broadcast and shows 42 as 42%.
        launcher.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        idleMainLooper();
        TextView battery = card.findViewById(R.id.card_battery);
        assertEquals("42%", text(battery));
        battery.performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());
        card.findViewById(R.id.card_clock).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
        card.findViewById(R.id.card_date).performClick();
        assertTrue(shadowOf(launcher).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_CALENDAR));
    }

    @Test
    public void aTappedWeatherOrCalendarWidgetFollowsTheWeatherScreen() throws Exception {
        Launcher launcher = startWithWidget(R.string.widget_weather);
        WeatherWidget weather = (WeatherWidget) page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        // A second, untapped weather card shows it too.
        WeatherWidget other = DesktopWidgetsTest.add(launcher, R.string.widget_weather, WeatherWidget.class);
        // The container's first child is the area whose tap opens the weather screen.
        weather.mWidgetContainer.getChildAt(0).performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        WeatherData oslo = new WeatherData();
        oslo.displayName = "Oslo";
        oslo.condition = "Snow";
        launcher.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().putString("location", "Oslo")
                .putString("weather_json", oslo.toJson()).commit();
        // updateWidgetData pushes the weather to each weather widget, whether it was tapped or
        // not.
        WidgetWeatherActivity.updateWidgetData(oslo);
        assertEquals("Snow", text(weather.findViewById(R.id.weather_condition)));
        assertEquals("Snow", text(other.findViewById(R.id.weather_condition)));
        // A place set on the weather screen, not fetched: no Oslo weather under its name.
        launcher.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().putString("location", "Rome").remove("weather_json").commit();
        WidgetWeatherActivity.updateWidgetData(oslo);
        // The concatenated text equals "Rome" only if the place is Rome and the condition is
        // empty.
        assertEquals("Rome", ((TextView) other.findViewById(R.id.weather_location)).getText() + "" + ((TextView) other.findViewById(R.id.weather_condition)).getText());

        DesktopWidgetsTest.pick(launcher, launcher.getString(R.string.widget_calendar));
        View calendar = page(launcher).mShortcutsAndWidgets.getChildAt(0, 3);
        calendar.performClick();
        // A tapped calendar widget joins WidgetWeatherActivity.widgetList, the list the weather
        // updates go to.
        assertTrue(WidgetWeatherActivity.widgetList.contains(calendar));
    }

    @Test
    public void theAnimatedWeatherClocksIconTurnsOnlyWhileShownAndIsDarkOnALightWallpaper() throws Exception {
        Launcher launcher = startWithWidget(R.string.widget_weather_clock7);
        LiuDigtalClock7 clock = (LiuDigtalClock7) page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        // The weather icon's drawable is Animatable, so the test can see its animation start and
        // stop.
        Animatable icon = (Animatable) ((ImageView) clock.weatherIconIv).getDrawable();
        // A light wallpaper's palette, as WallpaperPaletteCallback stores it.
        SettingData.setWeatherIcon(launcher, true);
        // Robolectric's window is not shown: the launcher's shows, then hides.
        clock.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertTrue(icon.isRunning());
        // A color filter on the icon is the dark tint for a light wallpaper.
        assertNotNull(((ImageView) clock.weatherIconIv).getColorFilter());
        // Hiding the window and idling stops the animation.
        clock.dispatchWindowVisibilityChanged(View.GONE);
        idleMainLooper();
        assertFalse(icon.isRunning());
    }
}
