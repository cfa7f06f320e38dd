/*
 * Keeps three parallel tables indexed by widget kind: entry i of CLASSES, LABELS and SPANS
 * describes the same widget. Adding or reordering one means changing all three and the case
 * numbers in settings and create. provider turns a kind into a ComponentName, while settings and
 * create go the other way, taking the kind as the position of the item's provider class name in
 * CLASSES. removeSettings clears stored data keyed by an item id, the same id create hands to the
 * widgets that take one.
 */
package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallevia.launcher.widget.ComposeWidgetView;
import com.jallevia.widget.OSBasicWidget;
import com.jallevia.widget.SamsungWeatherClockView;
import com.jallevia.widget.clock.ClockSettingActivity;
import com.jallevia.widget.clock.ClockView;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.jallevia.widget.flip.FlipWidgetView;
import com.jallevia.widget.weather.CardWeatherClockCalendar1;
import com.model.x.launcher.R;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.widgetbox.lib.framewidget.FrameEditActivity;

import java.io.File;
import java.util.Arrays;

import app.click2.StorageHolder;
import calendar.CalendarWidget;
import clock.DigitalClockView;
import clockwidget.ClockWidgetController;
import clock.TimeClockView;
import freestyle.CustomView;
import items.ItemHolder;
import musicplayer.MusicPlayComponentView;
import photoframe.WidgetHolder;
import photowidget.GalleryWidgetHolder;
import photowidget.PhotoWidgetHolder;
import switchwidget.SwitchWidgetView;
import widgets.WeatherWidget;

/**
 * The launcher's own widgets that the widget list offers: each one's view class (its provider's
 * class name on the desktop), label and span, and how its view is built for a desktop item.
 */
final class CustomWidgets {
    /**
     * Twenty class names; a kind is an index into this array, e.g. kind 13 is
     * MusicPlayComponentView.
     */
    static final String[] CLASSES = {
            CalendarWidget.class.getName(), ClockView.class.getName(), DigitalClockView.class.getName(),
            TimeClockView.class.getName(), SamsungWeatherClockView.class.getName(), LiuDigtalClock.class.getName(),
            FlipWidgetView.class.getName(), PhotoWidgetHolder.class.getName(), GalleryWidgetHolder.class.getName(),
            ComposeWidgetView.class.getName(), WidgetHolder.class.getName(), CustomView.class.getName(),
            SwitchWidgetView.class.getName(), MusicPlayComponentView.class.getName(), ItemHolder.class.getName(),
            ClockWidgetController.class.getName(), CardWeatherClockCalendar1.class.getName(), WeatherWidget.class.getName(),
            GalaxyWeatherWidget.class.getName(), LiuDigtalClock7.class.getName(),
    };
    /**
     * Label string resource of each kind, in CLASSES order.
     */
    static final int[] LABELS = {
            R.string.widget_calendar, R.string.flip_widget_analog_clock, R.string.flip_widget_digital_clock,
            R.string.widget_time, R.string.flip_widget_weather_clock, R.string.widget_digital_weather_clock,
            R.string.widget_flip, R.string.widget_photo, R.string.widget_gallery,
            R.string.widget_compose, R.string.widget_photo_frame, R.string.widget_free_style,
            R.string.widget_switches, R.string.widget_music, R.string.widget_apps,
            R.string.widget_world_clock, R.string.widget_weather_card, R.string.widget_weather, R.string.widget_galaxy_weather,
            R.string.widget_weather_clock7,
    };
    /**
     * Two cell counts per kind, in CLASSES order; the music widget at index 13 takes {1, 1} and
     * the calendar at index 0 takes {4, 2}.
     */
    static final int[][] SPANS = {
            {4, 2}, {2, 2}, {2, 2}, {2, 2}, {4, 2}, {4, 2}, {4, 2}, {2, 2}, {4, 2}, {4, 2}, {2, 2}, {4, 1}, {4, 1}, {1, 1}, {4, 1}, {4, 1}, {4, 2}, {2, 2}, {4, 1}, {4, 2},
    };

    private CustomWidgets() {
    }

    /**
     * kind must be 0 to 19, or the array lookup throws; the component's package comes from the
     * given context.
     */
    static ComponentName provider(Context context, int kind) {
        return new ComponentName(context, CLASSES[kind]);
    }

    /**
     * What the settings quick action of one of the launcher's own widgets does: opens its settings
     * screen, or shows its sheet over the desktop (the flip and compose widgets); null when it has none.
     */
    static Runnable settings(Launcher launcher, LauncherAppWidgetInfo info, View view) {
        // The item's long id narrowed to int, passed as the widget id in the extras below.
        int id = (int) info.id;
        Intent intent;
        // indexOf gives -1 for a class name not in CLASSES, which falls to default and returns
        // null, as do kinds without a case.
        switch (Arrays.asList(CLASSES).indexOf(info.providerName.getClassName())) {
            case 1:
                intent = new Intent(launcher, ClockSettingActivity.class);
                break;
            case 6:
                // The cast runs now, while the method reference is built, so a view of another
                // type throws here rather than when the action runs.
                return ((FlipWidgetView) view)::showSettings;
            case 9:
                return ((ComposeWidgetView) view)::showSettings;
            case 10:
                intent = new Intent(launcher, FrameEditActivity.class).putExtra("appWidgetId", id);
                break;
            case 11:
                // The free-style screen gets the id both as widget id and as style id, plus the
                // current icon texture width.
                intent = new Intent(launcher, FreeStyleSettingActivity.class).putExtra("appWidgetId", id)
                        .putExtra("extra_style_id", id).putExtra("extra_desktop_icon_size", Utilities.sIconTextureWidth);
                break;
            default:
                return null;
        }
        // intent is assigned once on each path reaching here, so the lambda can capture it; the
        // screen starts only when the returned Runnable runs.
        return () -> launcher.startWidgetSettings(intent);
    }

    /**
     * Drops what the launcher's own widgets saved under a desktop item's id when the item leaves
     * the desktop: after a restart a new item may get the id again (LauncherProvider.generateNewItemId).
     */
    static void removeSettings(Context context, int id) {
        // These keys put the id after the name, e.g. id 7 removes "photo_paths7" and
        // "gallery_uri7"; apply writes in the background.
        context.getSharedPreferences("os_photo_widget", Context.MODE_PRIVATE).edit().remove("photo_paths" + id).remove("gallery_uri" + id).apply();
        context.getSharedPreferences("compose_widget", Context.MODE_PRIVATE).edit().remove("compose_photo" + id).apply();
        context.getSharedPreferences("flip_widget", Context.MODE_PRIVATE).edit().remove("flip_widgets" + id).apply();
        // The free-style keys put the id first, e.g. "7free_style_apps", and this file is opened
        // in multi-process mode.
        context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit().remove(id + "free_style_custom_pattern")
                .remove(id + "free_style_switch_pattern").remove(id + "free_style_apps").remove(id + "free_style_selected").apply();
        new StorageHolder(context, 12).removeEntry(context, id);
        // And the photo widget's copies of its photos (PhotoWidgetHolder.setImages).
        File[] copies = new File(context.getFilesDir(), "photo_widget/" + id).listFiles();
        // listFiles gives null when the photo_widget/<id> folder does not exist, and then the loop
        // runs over an empty array.
        for (File copy : copies == null ? new File[0] : copies) {
            copy.delete();
        }
    }

    /** The view of one of the launcher's own widgets; the widget's id is its item's id. */
    static View create(Launcher launcher, LauncherAppWidgetInfo info) {
        // Same narrowing as in settings; this int is what the widgets below are keyed by and what
        // removeSettings later clears.
        int id = (int) info.id;
        int kind = Arrays.asList(CLASSES).indexOf(info.providerName.getClassName());
        switch (kind) {
            // The calendar and weather cards share one path: init first, then the widget id is
            // set.
            case 0:
            case 17:
                OSBasicWidget card = kind == 0 ? new CalendarWidget(launcher) : new WeatherWidget(launcher);
                card.init();
                card.widgetId = id;
                return card;
            case 1:
                return new ClockView(launcher, null);
            case 2:
                return new DigitalClockView(launcher);
            case 3:
                return new TimeClockView(launcher);
            case 4:
                return new SamsungWeatherClockView(launcher);
            case 5:
                return new LiuDigtalClock(launcher);
            case 6:
                // The flip, photo, gallery, compose and frame widgets get the id through
                // setWidgetId before being returned.
                FlipWidgetView flip = new FlipWidgetView(launcher);
                flip.setWidgetId(id);
                return flip;
            case 7:
                PhotoWidgetHolder photos = new PhotoWidgetHolder(launcher);
                photos.setWidgetId(id);
                return photos;
            case 8:
                GalleryWidgetHolder gallery = new GalleryWidgetHolder(launcher);
                gallery.setWidgetId(id);
                return gallery;
            case 9:
                ComposeWidgetView compose = new ComposeWidgetView(launcher);
                compose.setWidgetId(id);
                return compose;
            case 10:
                WidgetHolder frame = new WidgetHolder(launcher);
                frame.setWidgetId(id);
                return frame;
            case 11:
                // The free-style view takes the id as its style id and is then told it was created
                // with that id.
                CustomView freeStyle = new CustomView(launcher);
                freeStyle.styleId = id;
                freeStyle.onWidgetCreated(id);
                return freeStyle;
            case 12:
                SwitchWidgetView switches = new SwitchWidgetView(launcher, null);
                switches.widgetId = id;
                return switches;
            case 14:
                return new ItemHolder(launcher);
            case 15:
                // Only the controller's view goes onto the desktop; the controller itself is not
                // kept here.
                return new ClockWidgetController(launcher).view;
            case 16:
                return new CardWeatherClockCalendar1(launcher);
            case 18:
                return new GalaxyWeatherWidget(launcher);
            case 19:
                return new LiuDigtalClock7(launcher);
            // Kind 13, the music widget, has no case of its own and is built here, as is any
            // provider class not in CLASSES (kind -1).
            default:
                return new MusicPlayComponentView(launcher);
        }
    }
}
