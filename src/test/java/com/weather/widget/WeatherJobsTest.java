/*
 * Drives the weather screen and desktop weather widgets against a loopback server that answers
 * /weather from JSON files in a temporary folder. Before each test, the static widget list and
 * current weather are cleared and Paris's file is written. The server address and location are
 * also saved in the weather preferences, so every screen or widget that fetches uses them. The
 * tests cover shown text, switching from Celsius to Fahrenheit, errors and retries when answers
 * are held or missing, and how clocks join and leave the shared widget list.
 */
package com.weather.widget;

import static com.jallevia.launcher.DesktopWidgetsTest.add;
import static com.jallevia.launcher.StartLauncher.text;
import static com.jallevia.launcher.StartLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static server.LoopbackServer.serve;

import android.widget.TextView;

import com.jallevia.launcher.DesktopWidgetsTest;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.StartLauncher;
import com.jallevia.widget.SamsungWeatherClockView;
import com.model.x.launcher.R;

import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.WeatherHandler;

@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serveWeather() throws Exception {
        // No weather widget or weather left from earlier tests.
        WidgetWeatherActivity.widgetList.clear();
        WidgetWeatherActivity.current = null;
        Files.write(new File(folder.getRoot(), "paris.json").toPath(),
                "{\"name\":\"Paris\",\"temp\":21,\"condition\":\"Cloudy\"}".getBytes(StandardCharsets.UTF_8));
        // serve returns the address this handler is reached at, and it is saved as the server
        // setting that fetches use.
        String server = serve("/weather", new WeatherHandler(folder.getRoot()));
        getApplication().getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit()
                .putString(WidgetWeatherActivity.KEY_SERVER, server).putString("location", "Paris").commit();
    }

    @Test
    public void weatherScreenFetchesAndShowsTheWeatherOfTheSavedLocation() throws Exception {
        // A desktop weather widget shows what was fetched.
        Launcher launcher = StartLauncher.startHome();
        TextView galaxy = add(launcher, R.string.widget_galaxy_weather,
                GalaxyWeatherWidget.class).findViewById(R.id.weather_condition);
        WidgetWeatherActivity activity = StartLauncher.start(WidgetWeatherActivity.class);
        // state starts at 0. The later assertions treat 1 as loaded and 2 as failed.
        waitFor(() -> activity.state != 0);
        assertEquals("Cloudy", text(galaxy));
        // The digital weather clock shows it too, in the unit set below.
        TextView digital = add(launcher, R.string.widget_digital_weather_clock, LiuDigtalClock.class).findViewById(R.id.liu_weather);
        // Place, temperature and condition are joined by two spaces.
        assertEquals("Paris  21°C  Cloudy", text(digital));
        assertEquals("Paris", text(activity.findViewById(R.id.weather_location)));
        assertEquals("21°C", text(activity.findViewById(R.id.weather_temp)));
        assertEquals("Cloudy", text(activity.findViewById(R.id.weather_condition)));
        // Refresh, the weather shown, spins its icon over it.
        activity.findViewById(R.id.weather_refresh).performClick();
        // The refresh view must be running the screen's own animation object, compared by
        // identity.
        assertSame(activity.animation, activity.findViewById(R.id.weather_refresh).getAnimation());

        activity.findViewById(R.id.weather_unit_row).performClick();
        waitFor(() -> text(activity.findViewById(R.id.weather_temp)).endsWith("F"));
        // 21°C becomes 21 × 9 / 5 + 32 = 69.8, shown as 70°F. The digital clock and galaxy widget
        // follow the new unit too.
        assertEquals("70°F", text(activity.findViewById(R.id.weather_temp)));
        assertEquals("Paris  70°F  Cloudy", text(digital));
        assertEquals("70°F", text(((android.view.View) galaxy.getParent()).findViewById(R.id.weather_temp)));
        assertEquals("F", getApplication().getSharedPreferences(WidgetWeatherActivity.PREFS, 0).getString("unit", ""));
        activity.findViewById(R.id.weather_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weatherScreenShowsTheErrorWhenTheServerHasNoAnswer() throws Exception {
        // Paris's answers (the unit switch's too), held till Atlantis is set, are not kept.
        var gate = new java.util.concurrent.Semaphore(0);
        serve("/weather", e -> { gate.acquireUninterruptibly(); new WeatherHandler(folder.getRoot()).handle(e); });
        WidgetWeatherActivity activity = StartLauncher.start(WidgetWeatherActivity.class);
        activity.findViewById(R.id.weather_unit_row).performClick();
        // Continues only once a request thread is parked at the gate, meaning the unit switch's
        // fetch is in flight.
        waitFor(gate::hasQueuedThreads);
        // A second screen's Paris answer does not undo the place set.
        var old = StartLauncher.start(WidgetWeatherActivity.class);
        ((TextView) activity.findViewById(R.id.weather_location_edit)).setText("Atlantis");
        activity.findViewById(R.id.weather_location_set).performClick();
        // 99 permits are more than the held and following requests need, so none block again.
        gate.release(99);
        // No atlantis.json exists yet, so the first screen should end failed with no weather kept,
        // and the second should stop loading.
        waitFor(() -> activity.state == 2 && old.wantsToStopLoading);
        assertEquals(null, activity.weatherData);
        assertEquals(activity.getString(R.string.weather_error),
                text(activity.findViewById(R.id.weather_status)));
        // A screen opened afterwards reads the saved Atlantis place and also fails.
        var again = StartLauncher.start(WidgetWeatherActivity.class);
        waitFor(() -> again.state == 2);
        // The place known, a tap on the error retries, as does the reopened one's refresh.
        Files.write(new File(folder.getRoot(), "atlantis.json").toPath(),
                "{\"name\":\"Atlantis\",\"temp\":30,\"condition\":\"Sunny\"}".getBytes(StandardCharsets.UTF_8));
        // Once the file exists, the reopened screen's refresh should fetch Sunny, and a tap on the
        // first screen's error text should retry and load it.
        again.findViewById(R.id.weather_refresh).performClick();
        waitFor(() -> again.weatherData.condition != null);
        activity.findViewById(R.id.weather_status).performClick();
        waitFor(() -> activity.state == 1);
        assertEquals("Sunny", text(activity.findViewById(R.id.weather_condition)));
    }

    @Test
    public void weatherClocksRefreshWithNoSavedPlaceAsksForOne() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        SamsungWeatherClockView clock = add(launcher, R.string.flip_widget_weather_clock, SamsungWeatherClockView.class);
        // The location is removed only after the clock is added, so it is the refresh that finds
        // no place.
        getApplication().getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().remove("location").commit();
        clock.refreshIcon.performClick();
        assertEquals(launcher.getString(R.string.weather_no_location), text(clock.findViewById(R.id.clock_weather)));
        // The launcher is expected to start a screen with extra_set_location set, asking for a
        // place.
        assertTrue(shadowOf(launcher).getNextStartedActivity().getBooleanExtra("extra_set_location", false));
    }

    @Test
    public void weatherClocksRefreshShowTheFetchedWeather() throws Exception {
        // Keeps the activity controller so the launcher can be recreated later.
        var home = StartLauncher.home();
        Launcher launcher = home.get();
        SamsungWeatherClockView clock = add(launcher, R.string.flip_widget_weather_clock, SamsungWeatherClockView.class);
        TextView weather = clock.findViewById(R.id.clock_weather);
        assertEquals("Paris", text(weather));
        clock.refreshIcon.performClick();
        // Tapped again before the weather came: the cancelled spin stops.
        android.animation.Animator first = clock.refreshAnimator;
        clock.refreshIcon.performClick();
        assertFalse(first.isRunning());
        waitFor(() -> text(weather).contains("Cloudy"));
        assertEquals("Paris  21°C  Cloudy", text(weather));
        assertTrue(WidgetWeatherActivity.widgetList.contains(clock));
        // Running pending main-thread work lets the spin end now that the weather has arrived.
        ShadowLooper.idleMainLooper();
        assertFalse(clock.refreshAnimator.isRunning());
        // A tap elsewhere on the clock opens the weather.
        clock.performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Rotated: the destroyed desktop's clock is not kept.
        home.recreate();
        StartLauncher.idle();
        assertFalse(WidgetWeatherActivity.widgetList.contains(clock));
    }

    @Test
    public void digitalWeatherClockShowsTheFetchedWeatherOnTheNextStart() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        LiuDigtalClock digital = add(launcher, R.string.widget_digital_weather_clock, LiuDigtalClock.class);
        // A galaxy widget's refresh before the weather is fetched keeps the clock's line.
        add(launcher, R.string.widget_galaxy_weather, GalaxyWeatherWidget.class)
                .findViewById(R.id.weather_refresh).performClick();
        // The digital clock's line is still empty, because no weather had been fetched when the
        // galaxy refresh ran.
        assertEquals("", text(digital.findViewById(R.id.liu_weather)));
        digital.findViewById(R.id.liu_refresh).performClick();
        waitFor(() -> text(digital.findViewById(R.id.liu_weather)).contains("Cloudy"));
        // A fresh launcher start places the digital clock again, and it is expected to show the
        // weather fetched earlier.
        launcher = StartLauncher.startHome();
        TextView weather = DesktopWidgetsTest.placed(launcher, LiuDigtalClock.class).findViewById(R.id.liu_weather);
        assertEquals("Paris  21°C  Cloudy", text(weather));
    }
}
