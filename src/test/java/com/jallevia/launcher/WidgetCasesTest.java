package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.AlarmClock;
import android.view.View;

import com.model.x.launcher.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The widget cases of the shared case classes, run from widgets placed through the desktop's widget list. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCasesTest {

    @Test
    public void theWorldClockTicksItsFourZonesAndATapOpensTheClockApp() throws Exception {
        Launcher launcher = (Launcher) StartLauncher.startHome();
        DesktopWidgetsTest.pick(launcher, launcher.getString(R.string.widget_world_clock));
        View clock = DesktopWidgetsTest.page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        // GMT-7, +9, +10 and +2: the hour hands stand 16, 1 and 8 hours (30 degrees each) apart.
        float hour1 = clock.findViewById(R.id.clock_hour1).getRotation();
        float hour2 = clock.findViewById(R.id.clock_hour2).getRotation();
        float hour3 = clock.findViewById(R.id.clock_hour3).getRotation();
        float hour4 = clock.findViewById(R.id.clock_hour4).getRotation();
        assertEquals(120, (hour2 - hour1 + 720) % 360, 0.01);
        assertEquals(30, (hour3 - hour2 + 720) % 360, 0.01);
        assertEquals(240, (hour3 - hour4 + 720) % 360, 0.01);
        // The next second's tick sets the hands again.
        clock.findViewById(R.id.clock_second1).setRotation(-1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, clock.findViewById(R.id.clock_second1).getRotation() % 6, 0.01);

        clock.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
