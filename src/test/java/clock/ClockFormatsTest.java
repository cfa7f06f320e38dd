/*
 * Adds the digital, time and weather clock widgets to the home screen under the zh-CN
 * configuration and checks their hour, minute and date texts against SimpleDateFormat of the
 * current time. Each test moves the default time zone to a whole-hour GMT offset so local time
 * falls in a chosen hour, and restores the old zone in finally so later tests are unaffected. The
 * 12/24-hour choice is written to Settings.System.TIME_12_24 before the widgets are added, or
 * changed while a clock is hidden to check that it rereads the setting when shown again.
 */
package clock;

import static com.jallevia.launcher.DesktopWidgetsTest.add;
import static com.jallevia.launcher.StartLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.StartLauncher;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The digital and time clock widgets with a 24- or 12-hour clock, and on a Chinese phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ClockFormatsTest {

    @Test
    public void theClocksFollowThe24HourSettingAndTheTimeClockDatesInChinese() throws Exception {
        // At 15:xx the 24- and 12-hour hours differ.
        showTheClocksAt(15, "24", "HH");
        showTheClocksAt(9, "24", "HH"); // 09 before ten
    }

    @Test
    public void atNoonThe12HourClocksShow12() throws Exception {
        // Noon is where hh gives 12, so the 12-hour clocks must show 12 rather than 00.
        showTheClocksAt(12, "12", "hh");
    }

    @Test
    public void aClockShownAgainShowsThe24HourFormatSetMeanwhileInTheSystemsSettings() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // floorMod(15 - utcHour + 12, 24) - 12 keeps the offset within -12 to 11; at UTC hour 20
        // it gives floorMod(7, 24) - 12 = -5, and 20 - 5 = 15 local.
        int offset = Math.floorMod(15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        // %+d always prints a sign, giving zone ids such as GMT-5 or GMT+3.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset)));
        try {
            Launcher launcher = StartLauncher.startHome();
            Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "12");
            DigitalClockView digital = add(launcher, R.string.flip_widget_digital_clock, DigitalClockView.class);
            var weather = add(launcher, R.string.flip_widget_weather_clock, com.jallevia.widget.SamsungWeatherClockView.class).findViewById(R.id.clock_time);
            // The user sets a 24-hour clock in the system's settings, comes back.
            digital.dispatchWindowVisibilityChanged(android.view.View.GONE);
            Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "24");
            digital.dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
            assertEquals(new SimpleDateFormat("HH").format(new Date()), text(digital.hourView));
            // In the next zone east, its hour at once.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset + 1)));
            launcher.sendBroadcast(new android.content.Intent("android.intent.action.TIMEZONE_CHANGED"));
            // Running the main looper delivers the time zone broadcast to the clocks before their
            // texts are read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(new SimpleDateFormat("HH").format(new Date()), text(digital.hourView));
            // The weather clock also shows the new zone's time as HH:mm under the 24-hour setting.
            assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(weather));
        } finally {
            // Restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    /** The clocks at hour:xx with the clock setting, shown as pattern says. */
    private void showTheClocksAt(int hour, String setting, String pattern) throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Same formula as above; at UTC hour 2 with hour 9 it gives floorMod(19, 24) - 12 = 7, so
        // GMT+7 and 2 + 7 = 9 local.
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset)));
        try {
            showTheClocks(setting, pattern);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void showTheClocks(String setting, String pattern) throws Exception {
        Launcher launcher = StartLauncher.startHome();
        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, setting);
        // Both clocks added in one minute (10 s or more before the next).
        StartLauncher.waitFor(() -> System.currentTimeMillis() % 60000 < 50000);
        DigitalClockView digital = add(launcher, R.string.flip_widget_digital_clock, DigitalClockView.class);
        TimeClockView time = add(launcher, R.string.widget_time, TimeClockView.class);
        String shown = text(digital.hourView);
        assertEquals(new SimpleDateFormat(pattern).format(new Date()), shown);
        // The time clock shows hour:minute matching the digital clock's hour and minute texts.
        assertTrue(text(time.timeView).startsWith(shown + ":"));
        assertTrue(text(time.timeView).endsWith(":" + digital.minuteView.getText()));
        // The time clock's date is formatted in Chinese, while the digital clock's weekday and
        // date match English names under the same zh-CN configuration.
        assertEquals(new SimpleDateFormat("M月dd日 EEEE", Locale.CHINA).format(new Date()), text(time.dateView));
        assertEquals(new SimpleDateFormat("EEEEMMMM dd", Locale.ENGLISH).format(new Date()), text(digital.weekdayView) + text(digital.dateView));
    }
}
