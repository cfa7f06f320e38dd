/*
 * Checks that the analog clock widget, added to a started home screen, shows the dial of the clock
 * theme saved after it was placed once a wallpaper-change broadcast arrives.
 */
package com.jallevia.widget.clock;

import static com.jallevia.launcher.DesktopWidgetsTest.add;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.StartLauncher;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The analog clock widget on the desktop. */
@RunWith(RobolectricTestRunner.class)
public class ClockThemeTest {

    @Test
    public void theClockShowsTheChosenThemeAgainWhenTheWallpaperChanges() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        ClockView clock = add(launcher, R.string.flip_widget_analog_clock, ClockView.class);
        SettingData.setWidgetClockThemeKey(launcher, "kk_clock_theme_key_default_second");
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The broadcast's receiver runs on the main looper, so idling it delivers the broadcast
        // before the dial is checked.
        ShadowLooper.idleMainLooper();
        // The dial is compared by the resource id Robolectric records for its drawable, not by its
        // pixels.
        assertEquals(R.drawable.clock_theme_default_second_dial, shadowOf(clock.dialView.getDrawable()).getCreatedFromResId());
    }
}
