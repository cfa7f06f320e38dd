/*
 * Robolectric tests that drive the launcher's desktop widgets end to end. Each test starts the
 * home activity through StartLauncher and places a widget with DesktopWidgetsTest.add. It then
 * clicks views, answers the activities they start for a result, and checks what the widget shows
 * and what it stores in shared preferences or files. Private helpers open a widget's settings
 * sheet, answer a photo pick, find what a later launcher shows at a widget's cell, and lay views
 * out at a fixed size so lists create their rows. The Events provider serves fake calendar rows
 * from static fields that each calendar test sets before calling calendar(). Because those fields
 * are static, their values persist between tests.
 */
package com.jallevia.widget;

import static android.graphics.BitmapFactory.decodeFile;
import static android.preference.PreferenceManager.getDefaultSharedPreferences;
import static com.jallevia.launcher.DesktopWidgetsTest.add;
import static com.jallevia.launcher.DesktopWidgetsTest.openSettings;
import static com.jallevia.launcher.DesktopWidgetsTest.placed;
import static com.jallevia.launcher.StartLauncher.png;
import static com.jallevia.launcher.StartLauncher.start;
import static com.jallevia.launcher.StartLauncher.startHome;
import static com.jallevia.launcher.StartLauncher.text;
import static com.jallevia.launcher.StartLauncher.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickStamp;
import app.toolbox.ToolboxAdapter;
import app.toolbox.ToolboxItem;
import coloricon.FragmentActionHandler;
import app.click2.StorageHolder;
import calendar.CalendarWidget;
import calendar.EventItem;
import calendar.ScheduleAdapter;
import com.jallevia.launcher.CellLayout;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.StartLauncher;
import com.jallevia.launcher.dialog.ColorIconEditBottomDialogFragment;
import com.jallevia.launcher.widget.ComposeWidgetView;
import com.jallevia.widget.clock.ClockSettingActivity;
import com.jallevia.widget.clock.ClockView;
import com.jallevia.widget.flip.FlipWidgetView;
import com.jallevia.widget.rahmen.CropPhotoActivity;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.model.x.launcher.R;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import freestyle.CustomView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import photoframe.FileRecord;
import photowidget.GalleryWidgetHolder;
import photowidget.PhotoWidgetHolder;
import toolboxitem.ThemeToolboxItem;
import toolboxitem.WallpaperToolboxItem;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    /** The laid-out list of the sheet (fragment tag) the widget's settings action opens. */
    private static RecyclerView settingsSheet(Launcher launcher, View widget, String tag) {
        // The settings action commits a sheet fragment. Idling the main looper lets that commit
        // run, so the lookup by tag finds the fragment; laying out its list then makes getChildAt
        // return real rows.
        openSettings(launcher, widget);
        idleMainLooper();
        return laidOut((RecyclerView) launcher.getSupportFragmentManager().findFragmentByTag(tag).getView());
    }

    /** Taps the widget's view, answers its photo pick with photo. */
    private static void pickPhoto(Launcher launcher, View view, Uri photo) {
        view.performClick();
        // The click starts an activity for a result, and the Launcher's shadow records it.
        // receiveResult then delivers RESULT_OK with the photo as the data Uri to that same
        // request, just as a picker would.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** What the first page shows at the cell of widget, placed earlier. */
    private static View atCellOf(Launcher launcher, View widget) {
        // Only the widget's cell coordinates are read. A newly started launcher restores its
        // widgets to the same cells on page 0, so this returns the restored widget, which tests
        // use to compare state across starts.
        CellLayout.LayoutParams cell = (CellLayout.LayoutParams) widget.getLayoutParams();
        return ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(cell.cellX, cell.cellY);
    }

    private static <T extends View> T laidOut(T view) {
        // Measure specs of 0 mean UNSPECIFIED with size 0. The fixed 500 by 1000 layout then gives
        // a RecyclerView room to create children; without a layout pass, getChildAt returns null.
        view.measure(0, 0);
        view.layout(0, 0, 500, 1000);
        return view;
    }

    private static AppCompatActivity host() {
        // A bare AppCompatActivity serves as the host for dialogs and fragments that need no
        // launcher.
        return start(AppCompatActivity.class);
    }

    @Test
    public void clockShowsTheThemeChosenInItsSettingsAndTurnsItsHands() throws Exception {
        Launcher launcher = startHome();
        ClockView clock = add(launcher, R.string.flip_widget_analog_clock, ClockView.class);
        ClockSettingActivity settings = start(ClockSettingActivity.class,
                openSettings(launcher, clock));
        // The colour row switches the clock's colours to follow the wallpaper, which the
        // preference check confirms.
        settings.findViewById(R.id.clock_setting_color_row).performClick();
        assertTrue(getDefaultSharedPreferences(settings).getBoolean("clock_color_adapter_wallpaper", false));
        ((ViewGroup) settings.findViewById(R.id.clock_setting_themes)).getChildAt(1).performClick();
        // The back button must finish the settings screen; the clock only picks up the new theme
        // when the desktop window shows again.
        settings.findViewById(R.id.clock_setting_back).performClick();
        assertTrue(settings.isFinishing());
        // Back on the desktop, the window shows again.
        clock.dispatchWindowVisibilityChanged(View.VISIBLE);
        idleMainLooper();
        // Row 1 is expected to be the default theme with a second hand, for both the dial and the
        // minute hand.
        assertEquals(R.drawable.clock_theme_default_second_dial, shadowOf(clock.dialView.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.clock_theme_default_second_minute, shadowOf(clock.minuteView.getDrawable()).getCreatedFromResId());
        Calendar now = Calendar.getInstance();
        // The expected minute angle is 6 degrees per minute plus 0.1 degrees per second (360 /
        // 3600). For example, at hh:20:30 the hand should be at 120 + 3 = 123 degrees, and turned
        // holds the difference.
        float turned = clock.minuteView.getRotation() - 6 * now.get(Calendar.MINUTE) - now.get(Calendar.SECOND) / 10f;
        // Adding 540, taking the remainder modulo 360 and subtracting 180 folds the difference
        // into [-180, 180), so a full-turn offset counts as 0. For example, 360 gives 900 % 360 -
        // 180 = 0, and -1 gives 539 % 360 - 180 = -1. The allowed error is half a degree.
        assertEquals(0, (turned + 540) % 360 - 180, 0.5f);
        // Java's -1 % 6 is -1, so the check below only passes if the clock's tick rewrote the
        // rotation within the second.
        clock.secondView.setRotation(-1);
        idleMainLooper(1, TimeUnit.SECONDS);
        // After one second of looper time, the second hand must sit on a whole 6-degree step.
        assertEquals(0, clock.secondView.getRotation() % 6, 0.01);
    }

    @Test
    public void flipWidgetSettingsAddAWidgetThatTheFlipShows() throws Exception {
        Launcher launcher = startHome();
        // Two flip widgets are placed so the test can show that edits made through one widget's
        // sheet never reach the other's stack.
        FlipWidgetView other = add(launcher, R.string.widget_flip, FlipWidgetView.class);
        FlipWidgetView flip = add(launcher, R.string.widget_flip, FlipWidgetView.class);
        RecyclerView rows = settingsSheet(launcher, flip, "flip_widget");
        // Row 1 adds the weather clock to this flip's stack, which initially holds the analog
        // clock (the stored value in the next test shows this).
        rows.getChildAt(1).performClick();
        assertEquals(3, rows.getAdapter().getItemCount());
        // Clicking the other flip advances only its own stack. It still shows analog_clock, so the
        // sheet edited only the second widget.
        other.performClick();
        // clickAndWaitASecond moves the flip to the next entry in its stack. That entry is now the
        // weather clock, whose view is the first child tagged "weather_clock".
        StartLauncher.clickAndWaitASecond(flip);
        assertEquals("weather_clock", flip.getChildAt(0).getTag());
        assertEquals("analog_clock", other.getChildAt(0).getTag()); // its own stack
        // The sheet's rows change after each edit, so the list is laid out again before it is
        // read. Row 2 adds the digital clock, which becomes the next entry once the weather clock
        // is removed.
        laidOut(rows).getChildAt(2).performClick();
        assertEquals(3, rows.getAdapter().getItemCount()); // all three: no add row
        // The weather clock removed, the next flip shows the digital.
        laidOut(rows).getChildAt(1).findViewById(R.id.flip_widget_remove).performClick();
        assertEquals(3, rows.getAdapter().getItemCount());
        StartLauncher.clickAndWaitASecond(flip);
        assertEquals("digital_clock", flip.getChildAt(0).getTag());
        // All removed, the flip shows none.
        for (int i = 0; i < 2; i++) laidOut(rows).getChildAt(0).findViewById(R.id.flip_widget_remove).performClick();
        flip.performClick();
        // With an empty stack, a click leaves the flip with no child views.
        assertEquals(0, flip.getChildCount());
    }

    @Test
    public void aFlipWidgetsSheetRestoredAfterARotationEditsItsOwnStack() throws Exception {
        // home wraps the launcher so it can be recreated and sent new intents, and get() returns
        // the current instance after either.
        var home = StartLauncher.home();
        Launcher launcher = home.get();
        add(launcher, R.string.widget_flip, FlipWidgetView.class);
        FlipWidgetView second = add(launcher, R.string.widget_flip, FlipWidgetView.class);
        // The second flip's sheet is opened before recreation. The restored sheet must still edit
        // that widget's stack, which the test checks through the preference key ending in its
        // widgetId.
        openSettings(launcher, second);
        home.recreate();
        idleMainLooper();
        laidOut((RecyclerView) home.get().getSupportFragmentManager().findFragmentByTag("flip_widget").getView())
                .getChildAt(1).performClick();
        // The earlier launcher instance can still read the preferences, because the named file is
        // shared by the whole app.
        assertEquals("analog_clock,weather_clock", launcher.getSharedPreferences("flip_widget", 0).getString("flip_widgets" + second.widgetId, null));
        // A new MAIN intent, as when the home button is pressed, must dismiss the restored sheet.
        home.newIntent(new Intent(Intent.ACTION_MAIN));
        idleMainLooper();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("flip_widget"));
    }

    @Test
    public void photoAndGalleryWidgetsShowThePickedPhotos() throws Exception {
        Launcher launcher = startHome();
        // png writes a small PNG into the cache directory and returns its File, which serves as
        // the picked photo.
        Uri picked = Uri.fromFile(png(launcher.getCacheDir(), "beach.png"));
        GalleryWidgetHolder gallery = add(launcher, R.string.widget_gallery, GalleryWidgetHolder.class);
        // The photo picker answers the Launcher (GalleryResultCallback).
        pickPhoto(launcher, gallery, picked);
        assertNotNull(gallery.imageView.getDrawable());
        // The launcher's field for the gallery widget waiting on a pick must be empty once the
        // answer has been applied.
        assertNull(launcher.osGalleryWidget);

        PhotoWidgetHolder photos = add(launcher, R.string.widget_photo, PhotoWidgetHolder.class);
        pickPhoto(launcher, photos, picked);
        // Idling lets the photo widget finish applying the pick before its name label is read.
        idleMainLooper();
        assertEquals("beach", text(photos.nameView));
        // Every 10 s it shows a photo of its own again.
        Object shown = photos.imageView.getDrawable();
        idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(shown != photos.imageView.getDrawable());
        // The date label shows the current year and month in yyyy-MM form.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(photos.dateView));
        // Another photo picked: the old one's copy is deleted.
        File beach = new File(photos.paths.get(0));
        pickPhoto(launcher, photos, Uri.fromFile(png(launcher.getCacheDir(), "sea.png")));
        assertFalse(beach.exists());
    }

    @Test
    public void photosPickedWhileTheLauncherIsRecreatedStillReachTheirWidget() throws Exception {
        var home = StartLauncher.home();
        Uri picked = Uri.fromFile(png(home.get().getCacheDir(), "beach.png"));
        SharedPreferences saved = home.get().getSharedPreferences("os_photo_widget", 0);
        // The expected preference keys in os_photo_widget are the key prefixes followed by each
        // widget's widgetId.
        String gallery = "gallery_uri" + add(home.get(), R.string.widget_gallery, GalleryWidgetHolder.class).widgetId;
        String photos = "photo_paths" + add(home.get(), R.string.widget_photo, PhotoWidgetHolder.class).widgetId;
        for (Class<? extends View> type : List.of(GalleryWidgetHolder.class, PhotoWidgetHolder.class)) {
            // placed looks the widget up on the current launcher instance, because recreate() in
            // the previous pass replaced every view.
            placed(home.get(), type).performClick();
            Intent pick = shadowOf(home.get()).getNextStartedActivityForResult().intent;
            // Rotated under the picker: its answer comes before the rebind.
            home.recreate();
            shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            // waitFor polls until the widget's key appears in the saved preferences, so the save
            // may finish asynchronously.
            waitFor(() -> saved.contains(type == GalleryWidgetHolder.class ? gallery : photos));
        }
    }

    @Test
    public void twoGalleryWidgetsKeepTheirOwnPhotosForTheNextStart() throws Exception {
        Launcher launcher = startHome();
        Uri square = Uri.fromFile(png(launcher.getCacheDir(), "square.png"));
        // The square PNG is 40 pixels tall and the tall one is 40 by 80, so the check below
        // expects 40 for widget 0 and 80 for widget 1 (40 * (i + 1)).
        File tall = StartLauncher.savePng(Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888), new File(launcher.getCacheDir(), "tall.png"));
        View[] galleries = {add(launcher, R.string.widget_gallery, GalleryWidgetHolder.class),
                add(launcher, R.string.widget_gallery, GalleryWidgetHolder.class)};
        Uri[] photos = {square, Uri.fromFile(tall)};
        for (int i = 0; i < 2; i++) {
            pickPhoto(launcher, galleries[i], photos[i]);
        }
        // Starting home again rebuilds the desktop from storage, so the heights prove each widget
        // reloaded its own photo.
        launcher = startHome();
        for (int i = 0; i < 2; i++) {
            ImageView shown = ((GalleryWidgetHolder) atCellOf(launcher, galleries[i])).imageView;
            assertEquals(40 * (i + 1), shown.getDrawable().getIntrinsicHeight());
        }
    }

    @Test
    public void twoPhotoWidgetsKeepTheirOwnPhotosForTheNextStart() throws Exception {
        Launcher launcher = startHome();
        View[] widgets = {add(launcher, R.string.widget_photo, PhotoWidgetHolder.class),
                add(launcher, R.string.widget_photo, PhotoWidgetHolder.class)};
        // Two photos of one name in two folders: the second is taller.
        File[] photos = {png(launcher.getCacheDir(), "beach.png"), new File(launcher.getFilesDir(), "beach.png")};
        StartLauncher.savePng(Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888), photos[1]);
        for (int i = 0; i < 2; i++) {
            pickPhoto(launcher, widgets[i], Uri.fromFile(photos[i]));
        }
        launcher = startHome();
        // Idling lets the restored photo widgets load their images and names before the checks.
        idleMainLooper();
        for (int i = 0; i < 2; i++) {
            PhotoWidgetHolder shown = (PhotoWidgetHolder) atCellOf(launcher, widgets[i]);
            assertEquals("beach", text(shown.nameView));
            assertEquals(40 * (i + 1), shown.imageView.getDrawable().getIntrinsicHeight());
        }
    }

    /**
     * Fake calendar provider that answers every query with a MatrixCursor over the requested
     * projection. dayStart is local midnight, set by calendar(). A query to the authority equal to
     * emptyAuthority gets no rows, and allDay switches to the all-day row set. These fields are
     * static, so each test must set them before calling calendar().
     */
    public static class Events extends StartLauncher.QueryProvider {
        static long dayStart;
        static String emptyAuthority;
        static boolean allDay;

        /** A row of title, color, dtstart, dtend, rrule, duration and allDay (if given). */
        private static void add(MatrixCursor cursor, Object... row) {
            // Values fill the columns in this fixed order, and columns left out of a row stay
            // unset. MatrixCursor.RowBuilder.add(String, Object) skips names that are not in the
            // projection.
            String[] names = {"title", "calendar_color", "dtstart", "dtend", "rrule", "duration", "allDay"};
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (int i = 0; i < row.length; i++) {
                builder.add(names[i], row[i]);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // This authority check runs before any row is added, so the named provider returns an
            // empty cursor while another registered authority still gets the full set.
            if (uri.getAuthority().equals(emptyAuthority)) {
                return cursor;
            }
            long hour = 3600000L;
            if (allDay) {
                // All-day events start at midnight UTC; a series ends on a date.
                long utcDay = LocalDate.now().atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli();
                // Birthday repeats weekly from a week ago, so it falls today. Trash day repeats
                // weekly from six days ago, so it falls tomorrow.
                add(cursor, "Birthday", "1", utcDay - 7 * 24 * hour, 0, "FREQ=WEEKLY;UNTIL=20991231", "P1D", 1);
                add(cursor, "Trash day", "1", utcDay - 6 * 24 * hour, 0, "FREQ=WEEKLY", "P1D", 1);
                // The first two letters of today's weekday name form the RRULE BYDAY code; for
                // example, MONDAY gives MO.
                String weekday = LocalDate.now().getDayOfWeek().name().substring(0, 2);
                // Timed: P86400S is 24 exact hours.
                add(cursor, "Meeting", "2", dayStart - 7 * 24 * hour + 21 * hour, 0, "FREQ=WEEKLY;BYDAY=" + weekday, "P86400S", 0);
                // Tomorrow's first hour, one-off: only if it ends by the asked day end.
                if (dayStart + 24 * hour <= Long.parseLong(args[2])) add(cursor, "Dawn", "1", dayStart + 23 * hour, dayStart + 24 * hour, null, null, 0);
                return cursor;
            }
            // Series with nothing today: weekly from 3 days ago, 2 days a week ago, bad rules.
            add(cursor, "Yoga", "3", dayStart - 72 * hour, 0, "FREQ=WEEKLY", "PT1H");
            add(cursor, "Course", "3", dayStart - 7 * 24 * hour, 0, "FREQ=DAILY;COUNT=2", "PT1H");
            add(cursor, "Broken", "3", dayStart, 0, "FREQ=SOMETIMES", "PT1H");
            add(cursor, "Broken", "3", dayStart, 0, "FREQ=DAILY;UNTIL=20991231T000000", "PT1H");
            // A one-off event only from the asked day start, as the provider.
            if (dayStart >= Long.parseLong(args[1])) {
                add(cursor, "Night walk", "1", dayStart, dayStart + hour, null, null);
                add(cursor, "Lunch", "1", dayStart + 12 * hour, dayStart + 13 * hour, null, null);
            }
            // Standup runs daily at 9:00, Call daily at 17:00 for 3600 seconds, and Holiday weekly
            // from a week ago for a whole day, so all three fall today.
            add(cursor, "Standup", "2", dayStart - 7 * 24 * hour + 9 * hour, 0, "FREQ=DAILY", "PT1H");
            add(cursor, "Call", "2", dayStart - 24 * hour + 17 * hour, 0, "FREQ=DAILY", "P3600S");
            add(cursor, "Holiday", "2", dayStart - 7 * 24 * hour, 0, "FREQ=WEEKLY", "P1D");
            // A sixth event of today: the widget lists five.
            add(cursor, "Review", "2", dayStart - 24 * hour + 15 * hour, 0, "FREQ=DAILY", "PT1H30M");
            return cursor;
        }
    }

    /**
     * Sets Events.dayStart to today's local midnight and registers Events under the calendar
     * authority before the launcher starts, so the widget's first query finds it. The
     * READ_CALENDAR grant is optional. When it is given, the helper waits until events have loaded
     * and idles, so callers see a filled list.
     */
    private static CalendarWidget calendar(boolean granted) throws Exception {
        Events.dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Robolectric.buildContentProvider(Events.class).create(CalendarContract.AUTHORITY);
        Launcher launcher = startHome();
        if (granted) {
            shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        }
        CalendarWidget widget = add(launcher, R.string.widget_calendar, CalendarWidget.class);
        // The widget loads its events when the desktop shows.
        widget.dispatchWindowVisibilityChanged(View.VISIBLE);
        if (granted) {
            waitFor(() -> !widget.events.isEmpty());
            idleMainLooper();
        }
        return widget;
    }

    private static List<String> listed(CalendarWidget widget) {
        List<String> listed = new ArrayList<>();
        for (Object event : widget.events) {
            // Each entry is the title, a space and the time range. A null range prints as "null",
            // which is why the expected list holds "Night walk null".
            listed.add(((EventItem) event).title + " " + ((EventItem) event).timeRange);
        }
        return listed;
    }

    /**
     * Formats HH:mm from dayStart plus hour hours to that start plus minutes, in the default zone.
     * For example, range(9, 60) gives "09:00 - 10:00", and range(0, 24 * 60) gives "00:00 - 00:00"
     * on a 24-hour day.
     */
    private static String range(int hour, int minutes) {
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        long start = Events.dayStart + hour * 3600000L;
        return hhmm.format(new Date(start)) + " - " + hhmm.format(new Date(start + minutes * 60000L));
    }

    /**
     * The five rows expected from the default Events set, in the order listed.
     */
    private static List<String> today() {
        return List.of("Night walk null", "Holiday " + range(0, 24 * 60), "Standup " + range(9, 60),
                "Lunch " + range(12, 60), "Call " + range(17, 60));
    }

    @Test
    public void calendarListsTodaysAndRecurringEvents() throws Exception {
        // Resets the static field, which another test sets to the calendar authority.
        Events.emptyAuthority = null;
        CalendarWidget widget = calendar(true);
        RecyclerView rows = laidOut(widget.scheduleList);
        assertEquals("Night walk", text(((ScheduleAdapter.Holder) rows.getChildViewHolder(rows.getChildAt(0))).title));
        ScheduleAdapter.Holder standup = (ScheduleAdapter.Holder) rows.getChildViewHolder(rows.getChildAt(2));
        assertEquals("Standup", text(standup.title));
        assertEquals(range(9, 60), text(standup.time));
        assertEquals(View.VISIBLE, standup.time.getVisibility());
        assertEquals(today(), listed(widget));
        // The desktop shows as the phone enters a zone 12 hours off.
        TimeZone zone = TimeZone.getDefault();
        // The shift always crosses a date. Before noon the zone moves 12 hours back into
        // yesterday, otherwise 12 hours ahead into tomorrow; for example, 09:00 becomes 21:00 the
        // day before.
        int ahead = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? -12 : 12;
        // The custom zone keeps the current total offset plus the shift and has no summer time.
        TimeZone.setDefault(new java.util.SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + ahead * 3600000, "x"));
        try {
            // The time zone broadcast makes the widget rebuild its date labels for the new day.
            widget.getContext().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            idleMainLooper();
            assertEquals("" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH), text(widget.dayLabel));
            org.junit.Assert.assertSame(widget.typeface, widget.dayLabel.getTypeface());
            assertEquals(String.format("%tB", Calendar.getInstance()).toUpperCase(), text(widget.weekLabel));
            Calendar first = Calendar.getInstance();
            first.set(Calendar.DAY_OF_MONTH, 1); // the 1st under its weekday
            // The cell for the 1st sits at index 6 + DAY_OF_WEEK, where Sunday is 1. For example,
            // a month starting on Wednesday (4) puts "1" at index 10.
            assertEquals("1", widget.dayCells.get(6 + first.get(Calendar.DAY_OF_WEEK)));
            // No cell may show the day after the month's last day; for example, 31 for a 30-day
            // month.
            assertFalse(widget.dayCells.contains("" + (first.getActualMaximum(Calendar.DAY_OF_MONTH) + 1)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void calendarListsAllDayEventsOnTheirDayAndWeeklyEventsOnTheirWeekdayWestOfUtc() throws Exception {
        // The previous default zone is kept so the finally block can restore it for later tests.
        TimeZone zone = TimeZone.getDefault();
        // Summer time from 23:00 today: a 23-hour day (an hour more west at 04:xx UTC, before it begins).
        int west = java.time.LocalTime.now(ZoneId.of("UTC")).getHour() == 4 ? -6 : -5;
        LocalDate day = LocalDate.now(ZoneId.of("GMT" + west));
        // Summer time starts today (zero-based month index getMonthValue() - 1) at 23:00 and ends
        // on the 1st of the next month. getMonthValue() % 12 is that next month zero-based,
        // wrapping December (12) to 0. For example, a date in June starts summer time in month 5
        // and ends it in month 6.
        TimeZone.setDefault(new java.util.SimpleTimeZone(west * 3600000, "GMT" + west, day.getMonthValue() - 1, day.getDayOfMonth(), 0, 23 * 3600000, day.getMonthValue() % 12, 1, 0, 0));
        Events.emptyAuthority = null;
        Events.allDay = true;
        try {
            CalendarWidget widget = calendar(true);
            // Not tomorrow's weekly all-day event at midnight.
            assertEquals(List.of("Birthday " + range(0, 23 * 60), "Meeting " + range(21, 24 * 60)), listed(widget));
        } finally {
            // The statics and the zone are restored even if the check fails, so the next calendar
            // tests get the default rows.
            Events.allDay = false;
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void calendarSaysWhenTodayIsFreeAndOnRealmePhonesAlsoReadsTheColorOsCalendar() throws Exception {
        // The standard calendar provider returns no rows here, so the widget's first row shows the
        // free-day text.
        Events.emptyAuthority = CalendarContract.AUTHORITY;
        CalendarWidget widget = calendar(true);
        RecyclerView rows = laidOut(widget.scheduleList);
        assertEquals("No events today", text(((ScheduleAdapter.Holder) rows.getChildViewHolder(rows.getChildAt(0))).title));

        // After the brand is switched, the widget also queries the second authority. Events is
        // registered there too and, not being emptyAuthority, returns the full set.
        ShadowBuild.setBrand("realme");
        Robolectric.buildContentProvider(Events.class).create("com.coloros.calendar");
        // Showing the window again makes the widget reload with the new brand.
        widget.dispatchWindowVisibilityChanged(View.VISIBLE);
        // Waits until more than one event has loaded, then expects the same five rows as the
        // standard provider gives.
        waitFor(() -> widget.events.size() > 1);
        assertEquals(today(), listed(widget));
    }

    @Test
    public void calendarPromptAsksForThePermissionAndTheEventsLoadOnceItIsGranted() throws Exception {
        Events.emptyAuthority = null;
        // Without the grant, calendar() does not wait, and the widget shows its permission prompt.
        CalendarWidget widget = calendar(false);
        assertEquals(View.VISIBLE, widget.permissionView.getVisibility());
        widget.permissionView.performClick();
        Launcher launcher = CalendarWidget.getLauncher(widget);
        // The prompt's click must request exactly READ_CALENDAR through the launcher.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_CALENDAR), asList(request.requestedPermissions));
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The grant is made before the callback is delivered. The result holds 0
        // (PERMISSION_GRANTED) for the single permission.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        waitFor(() -> !widget.events.isEmpty());
        // Once granted, the widget drops its prompt view reference and lists today's events.
        assertNull(widget.permissionView);
        assertEquals(today(), listed(widget));
    }

    @Test
    public void composeWidgetShowsThePickedPhotoAndItsModeChoice() throws Exception {
        Launcher launcher = startHome();
        // Two compose widgets are placed because the mode choice is shared. The first widget's
        // caption must change along with the second's.
        ComposeWidgetView first = add(launcher, R.string.widget_compose, ComposeWidgetView.class);
        ComposeWidgetView widget = add(launcher, R.string.widget_compose, ComposeWidgetView.class);
        // Before a mode is chosen, no caption is shown.
        assertEquals(View.GONE, widget.captionView.getVisibility());
        pickPhoto(launcher, widget.photoView, Uri.fromFile(png(launcher.getCacheDir(), "42.png")));
        waitFor(() -> widget.photoView.getDrawable() != null);
        // The mode sheet is its settings quick action; the second widget's sheet changes it.
        RecyclerView modes = settingsSheet(launcher, widget, "compose_widget");
        // The rows must be laid out one below the other, with the second starting below the
        // first's bottom edge.
        assertTrue(modes.getChildAt(1).getTop() > modes.getChildAt(0).getBottom());
        // The second mode shows the picked photo's file name as the caption.
        modes.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, widget.captionView.getVisibility());
        assertEquals("42.png", text(widget.captionView));
        // One mode for all compose widgets (a first-commit static).
        assertEquals(View.VISIBLE, first.captionView.getVisibility());
    }

    @Test
    public void twoComposeWidgetsKeepTheirOwnPhotosForTheNextStart() throws Exception {
        var home = StartLauncher.home();
        Launcher launcher = home.get();
        ComposeWidgetView[] widgets = {add(launcher, R.string.widget_compose, ComposeWidgetView.class),
                add(launcher, R.string.widget_compose, ComposeWidgetView.class)};
        for (int i = 0; i < 2; i++) {
            ComposeWidgetView widget = widgets[i];
            widget.photoView.performClick();
            Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
            // Only the second pick recreates the launcher while the picker is open. Its answer
            // then goes to the new instance and must still reach its widget.
            if (i == 1) {
                // under the picker
                home.recreate();
            }
            shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(launcher.getCacheDir(), i + ".png"))));
            // Each save is checked under compose_photo followed by that widget's widgetId, in the
            // compose_widget preferences.
            waitFor(() -> home.get().getSharedPreferences("compose_widget", 0).contains("compose_photo" + widget.widgetId));
        }
        // A fresh start must restore each widget's caption from its own saved photo.
        launcher = startHome();
        for (int i = 0; i < 2; i++) {
            assertEquals(i + ".png", text(((ComposeWidgetView) atCellOf(launcher, widgets[i])).captionView));
        }
        // A photo deleted from the gallery: no name at the next start.
        new File(launcher.getCacheDir(), "0.png").delete();
        launcher = startHome();
        assertEquals("", text(((ComposeWidgetView) atCellOf(launcher, widgets[0])).captionView));
    }

    @Test
    public void colourIconDialogStoresThePickedColour() throws Exception {
        AppCompatActivity activity = host();
        ColorIconEditBottomDialogFragment dialog = new ColorIconEditBottomDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "color_icon");
        idleMainLooper();
        RadioGroup options = dialog.getView().findViewById(R.id.color_icon_options);
        // Choosing the custom option fades the colour panel in. One second of looper time lets
        // that animation finish before the alpha is read.
        options.check(R.id.color_icon_custom);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, dialog.binding.colorPickerView.getAlpha(), 0.01f);
        // Back to the icons' colours the panel fades out; for a colour, in.
        options.check(R.id.color_icon_original);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, dialog.binding.colorPickerView.getAlpha(), 0.01f);
        options.check(R.id.color_icon_custom);
        idleMainLooper(1, TimeUnit.SECONDS);
        ((ViewGroup) dialog.binding.colorPickerView).getChildAt(2).performClick();
        dialog.getView().findViewById(R.id.color_icon_apply).performClick();
        // Apply closes the dialog. The test waits until it is detached before reading the
        // preferences.
        waitFor(() -> !dialog.isAdded());
        assertEquals(activity.getResources().getIntArray(R.array.color_icon_colors)[2],
                getDefaultSharedPreferences(activity).getInt("pref_color_icon_color", 0));
        assertTrue(getDefaultSharedPreferences(activity).getBoolean("pref_color_icon_enabled", false));
    }

    @Test
    public void toolboxListsTheSuggestionsAndOpensThem() {
        // These item lists are static, so they are cleared and refilled with one theme and one
        // wallpaper item.
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.clear();
        ToolboxActivity.themeItems.add(new ThemeToolboxItem("Ocean", "ocean.png"));
        ToolboxActivity.wallpaperItems.add(new WallpaperToolboxItem("Sky", "sky.png"));
        ToolboxActivity activity = start(ToolboxActivity.class);
        RecyclerView list = laidOut((RecyclerView) activity.findViewById(R.id.toolbox_list));
        assertEquals("Ocean", text(list.getChildAt(0).findViewById(R.id.label)));
        String[] tabs = {"THEME", "WALLPAPER"};
        for (int i = 0; i < 2; i++) {
            ((View) list.getChildAt(i).findViewById(R.id.label).getParent()).performClick();
            assertEquals(tabs[i], shadowOf(activity).getNextStartedActivity().getStringExtra(KKStoreTabHostActivity.EXTRA_TAB));
        }
        activity.findViewById(R.id.toolbox_weather).performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeStyleStyleAndAppsShowOnTheWidget() throws Exception {
        Launcher launcher = startHome();
        CustomView widget = add(launcher, R.string.widget_free_style, CustomView.class);
        widget.findViewById(R.id.free_style_style).performClick();
        // The style button's intent is read from the application's shadow, where the widget
        // started it.
        Intent select = shadowOf(launcher.getApplication()).getNextStartedActivity();
        FreeStyleSelectStyleActivity styles = start(FreeStyleSelectStyleActivity.class, select);
        // Clicks the third child of the style screen's root view, which sets the widget's style
        // label to Custom.
        StartLauncher.click(laidOut((ViewGroup) ((ViewGroup) styles.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2));
        assertEquals("Custom", text(widget.findViewById(R.id.free_style_style)));

        Intent settings = openSettings(launcher, widget);
        FreeStyleSettingActivity setting = start(FreeStyleSettingActivity.class, settings);
        setting.findViewById(R.id.free_style_select).performClick();
        Intent style = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), style.getComponent().getClassName());
        // The style picker is started for this widget, with its widgetId as the appWidgetId extra.
        assertEquals(widget.widgetId, style.getIntExtra("appWidgetId", 0));
        setting.findViewById(R.id.free_style_add_apps).performClick();
        Intent choose = shadowOf(setting).getNextStartedActivityForResult().intent;
        ArrayList<ComponentName> apps = new ArrayList<>(asList(new ComponentName("com.example.mail", "Main"),
                new ComponentName("com.example.maps", "Main")));
        // Answers the app chooser with mail then maps, as a selected-apps list.
        shadowOf(setting).receiveResult(choose, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectAppsActivity.EXTRA_SELECTED, apps));
        // After clicking row 1 (maps) in the settings list, the saved order has maps first.
        laidOut((RecyclerView) setting.findViewById(R.id.free_style_app_list)).getChildAt(1).performClick();
        setting.findViewById(R.id.ok).performClick();
        // Saved, the widget shows the apps in set order.
        shadowOf(launcher).receiveResult(settings, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        idleMainLooper();
        LinearLayout shown = widget.findViewById(R.id.free_style_apps);
        assertEquals(LinearLayout.VERTICAL, shown.getOrientation()); // not Row's
        assertEquals("com.example.maps", text(shown.getChildAt(0)));
        assertEquals("com.example.mail", text(shown.getChildAt(1)));
        // Picked again with one more (first by name), the set order stays.
        apps.add(0, new ComponentName("a", "A"));
        shadowOf(setting).receiveResult(choose, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectAppsActivity.EXTRA_SELECTED, apps));
        assertEquals("com.example.maps", text(laidOut((RecyclerView) setting.findViewById(R.id.free_style_app_list)).getChildAt(0)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropScreenReturnsThePhotoCutToTheSlotWithItsFrame() throws Exception {
        File dir = host().getCacheDir();
        // One file serves as both the mask and the back for the first crop.
        String slot = png(dir, "mask.png").getPath();
        Intent intent = new Intent().setClassName("com.model.x.launcher", NewCropPhotoActivity.class.getName())
                .putParcelableArrayListExtra("is_select_images_uri", new ArrayList<>(asList(Uri.fromFile(png(dir, "photo.png")))))
                .putExtra("mask_file", slot).putExtra("back_file", slot);
        NewCropPhotoActivity activity = start(NewCropPhotoActivity.class, intent);
        activity.findViewById(R.id.action).performClick();
        Uri crop = shadowOf(activity).getResultIntent().getParcelableExtra("selected_crop_photo_path");
        assertEquals(40, decodeFile(crop.getPath()).getWidth());
        // A multi-slot frame's slot has no back: an opaque photo's crop takes the slot's shape
        // (the mask's clear right quarter), where the photo shows.
        StartLauncher.savePng(Bitmap.createBitmap(new int[1600], 40, 40, Bitmap.Config.RGB_565), new File(dir, "photo.png"));
        Bitmap mask = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        mask.eraseColor(0xFF000000);
        // Clears columns 30 to 39 of all 40 rows to transparent with 400 (10 * 40) zeros: the
        // right quarter of the otherwise opaque black mask.
        mask.setPixels(new int[400], 0, 10, 30, 0, 10, 40);
        StartLauncher.savePng(mask, new File(slot));
        // Without back_file, the crop takes the slot's shape from the mask alone.
        intent.removeExtra("back_file");
        activity = start(NewCropPhotoActivity.class, intent);
        activity.findViewById(R.id.action).performClick();
        crop = shadowOf(activity).getResultIntent().getParcelableExtra("selected_crop_photo_path");
        // Pixel (0, 0) lies in the mask's opaque part, so the photo shows there and the pixel is
        // non-zero.
        assertTrue(decodeFile(crop.getPath()).getPixel(0, 0) != 0);
    }

    @Test
    public void photoFrameWidgetShowsThePhotoCroppedForIt() throws Exception {
        Launcher launcher = startHome();
        photoframe.WidgetHolder widget = add(launcher, R.string.widget_photo_frame, photoframe.WidgetHolder.class);
        Uri photo = Uri.fromFile(png(launcher.getCacheDir(), "dog.png"));
        // The crop screen as the photo pick opens it (PickerJobsTest).
        Intent intent = new Intent(launcher, CropPhotoActivity.class).putExtra("widget_id", widget.widgetId).putExtra("photo_uri", photo);
        CropPhotoActivity crop = start(CropPhotoActivity.class, intent);
        StartLauncher.click(crop.findViewById(R.id.action));
        assertTrue(crop.isFinishing());
        // Reads the saved entry for this widget back from storage, expecting exactly one file.
        FileRecord record = new StorageHolder(launcher, 12).loadEntry(widget.widgetId);
        assertEquals(1, record.files.size());
        assertNotNull(widget.binder.imageView.getDrawable());
        // A newly started launcher must also show the saved crop in the restored widget.
        assertNotNull(((photoframe.WidgetHolder) atCellOf(startHome(), widget)).binder.imageView.getDrawable());
        // Not saved (a file in place of the app's files), the widget keeps its photo.
        File files = launcher.getFilesDir();
        // Moves the files directory aside and creates a plain file at its path, so saving the next
        // crop fails.
        files.renameTo(new File(files + "_"));
        files.createNewFile();
        start(CropPhotoActivity.class, intent).findViewById(R.id.action).performClick();
        // After the failed save, the stored entry keeps the same files as before.
        assertEquals(record.files, new StorageHolder(launcher, 12).loadEntry(widget.widgetId).files);
    }

    @Test
    public void aCancelledFramePhotoPickDropsEveryWaitingSlot() {
        Intent intent = new Intent().setClassName("com.model.x.launcher", FrameEditActivity.class.getName())
                .putExtra("extra_frame_bean", "{}");
        FrameEditActivity activity = Robolectric.buildActivity(FrameEditActivity.class, intent).create().get();
        // frame_item_crop maps slot indexes to crop Uris. Uri.EMPTY marks a slot still waiting for
        // a photo.
        Map<Integer, Uri> slots = activity.currentFrameBean().frame_item_crop;
        Uri photo = Uri.parse("file:///sdcard/dog.png");
        slots.put(0, Uri.EMPTY);
        slots.put(1, photo);
        slots.put(2, Uri.EMPTY);
        // The editor's picker answers with no photo.
        new ClickStamp(activity, 7).onActivityResult(null);
        // Only the slot that already holds a photo remains.
        assertEquals(Map.of(1, photo), slots);
    }

    @Test
    public void aStorePageShowsWhatItsTaskLoadedOnceTheTaskCompletes() throws Exception {
        AppCompatActivity activity = host();
        themestore.ContextFragment page = new themestore.ContextFragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        ArrayList<ToolboxItem> loaded = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built over the same list the background thread fills.
        page.adapter = new ToolboxAdapter(activity, loaded);
        list.setAdapter(page.adapter);
        activity.setContentView(list);
        // The page's task loads off the UI thread; FragmentActionHandler ends it.
        Thread task = new Thread(() -> {
            loaded.add(new ThemeToolboxItem("Ocean", "ocean.png"));
            // The handler runs on the worker thread. After join, idling the main looper runs any
            // UI work it queued, so the list is only laid out after the item exists.
            new FragmentActionHandler(page, 1).invoke(null);
        });
        task.start();
        task.join();
        idleMainLooper();
        assertEquals("Ocean", text(laidOut(list).getChildAt(0).findViewById(R.id.label)));
    }
}
