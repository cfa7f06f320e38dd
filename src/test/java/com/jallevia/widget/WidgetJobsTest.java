package com.jallevia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarWidget;
import clock.DigitalClockView;
import clock.TimeClockView;
import calendar.EventItem;
import com.jallevia.launcher.GalleryResultCallback;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.PhotoResultCallback;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.widget.clock.ClockView;
import com.jallevia.widget.flip.FlipWidgetView;
import com.model.x.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import photowidget.GalleryWidgetHolder;
import photowidget.PhotoWidgetHolder;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    public static File png(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void clockShowsItsThemeAndTurnsItsHands() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingData.setWidgetClockThemeKey(activity, "kk_clock_theme_key_default_second");
        ClockView clock = new ClockView(activity, null);
        activity.setContentView(clock);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.clock_theme_default_second_dial, shadowOf(clock.dialView.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, clock.secondView.getVisibility());
        Calendar now = Calendar.getInstance();
        assertEquals(6 * now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 10f, clock.minuteView.getRotation(), 0.2f);
    }

    @Test
    public void clockWithoutAKnownThemeTakesTheFirstAndKeepsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClockView clock = new ClockView(activity, null);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.clock_theme_default_first_dial, shadowOf(clock.dialView.getDrawable()).getCreatedFromResId());
        assertEquals("kk_clock_theme_key_default_first", SettingData.getWidgetClockThemeKey(activity));
    }

    @Test
    public void digitalAndTimeClocksShowTheTime() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DigitalClockView digital = new DigitalClockView(activity);
        TimeClockView time = new TimeClockView(activity);
        android.widget.LinearLayout desktop = new android.widget.LinearLayout(activity);
        desktop.addView(digital);
        desktop.addView(time);
        activity.setContentView(desktop);
        String minute = new SimpleDateFormat("mm").format(new Date());
        assertEquals(minute, digital.minuteView.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), digital.weekdayView.getText().toString());
        assertTrue(time.timeView.getText().toString().endsWith(":" + minute));
    }

    @Test
    public void flipWidgetSettingsAddAWidgetThatTheFlipShows() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FlipWidgetView flip = new FlipWidgetView(activity);
        activity.setContentView(flip);
        assertEquals("analog_clock", flip.getChildAt(0).getTag());
        flip.performLongClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("flip_widget").getView();
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 500);
        rows.getChildAt(1).performClick();
        assertEquals(3, rows.getAdapter().getItemCount());
        flip.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("weather_clock", flip.getChildAt(0).getTag());
    }

    @Test
    public void photoAndGalleryWidgetsShowThePickedPhotos() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        GalleryWidgetHolder gallery = new GalleryWidgetHolder(launcher);
        gallery.performClick();
        assertTrue(launcher.osGalleryWidget == gallery);
        Uri picked = Uri.fromFile(png(launcher.getCacheDir(), "beach.png"));
        new GalleryResultCallback(launcher).onActivityResult(picked);
        assertNotNull(gallery.imageView.getDrawable());
        assertNull(launcher.osGalleryWidget);

        PhotoWidgetHolder photos = new PhotoWidgetHolder(launcher);
        ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).addView(photos);
        photos.performClick();
        new PhotoResultCallback(launcher).onActivityResult(Arrays.asList(picked));
        ShadowLooper.idleMainLooper();
        assertEquals("beach", photos.nameView.getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), photos.dateView.getText().toString());
    }

    /** The calendar provider of a phone with two events: one today, one every day since last week. */
    public static class Events extends ContentProvider {
        static long dayStart;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            long hour = 3600000L;
            cursor.addRow(new Object[]{"Dentist", "1", dayStart + 14 * hour, dayStart + 15 * hour, null, null});
            cursor.addRow(new Object[]{"Standup", "2", dayStart - 7 * 24 * hour + 9 * hour, 0, "FREQ=DAILY", "PT1H"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void calendarListsTodaysAndRecurringEvents() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        Events.dayStart = midnight.getTimeInMillis();
        Robolectric.buildContentProvider(Events.class).create(CalendarContract.AUTHORITY);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        CalendarWidget widget = new CalendarWidget(launcher);
        widget.init();
        widget.updateData();
        for (int i = 0; i < 200 && widget.events.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        long nine = Events.dayStart + 9 * 3600000L;
        EventItem standup = (EventItem) widget.events.get(0);
        assertEquals("Standup", standup.title);
        assertEquals(hhmm.format(new Date(nine)) + " - " + hhmm.format(new Date(nine + 3600000L)), standup.timeRange);
        assertEquals("Dentist", ((EventItem) widget.events.get(1)).title);
    }
}
