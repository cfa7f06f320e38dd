/*
 * Checks every analog clock theme from index 1 on. The test places a clock on the desktop and
 * keeps its settings intent, then reads the expected dial for each theme from the
 * clock_theme_dials typed array. For each theme it clicks that row in a freshly started settings
 * activity and shows the clock window again so the clock reloads. It then checks four things: the
 * dial sits in one of the two dial views, any second hand or second dial comes from the same
 * theme, both hands share that theme's resource-name prefix, and the face scale is right.
 */
package com.jallevia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallevia.launcher.DesktopWidgetsTest;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.StartLauncher;
import com.jallevia.widget.clock.ClockSettingActivity;
import com.jallevia.widget.clock.ClockView;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Each analog clock theme in its settings shows its own dial on the placed clock. */
@RunWith(RobolectricTestRunner.class)
public class ClockThemesJobsTest {
    /**
     * Robolectric's drawable shadow records the resource a drawable was inflated from. An empty
     * view gives 0, which the loop below reads as "shows nothing".
     */
    private static int shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void everyThemeChosenInTheSettingsShowsItsDial() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        ClockView clock = DesktopWidgetsTest.add(launcher, R.string.flip_widget_analog_clock, ClockView.class);
        Intent open = DesktopWidgetsTest.openSettings(launcher, clock);
        TypedArray dials = launcher.getResources().obtainTypedArray(R.array.clock_theme_dials);
        // The same index i picks both the settings row to click and the expected dial. Starting at
        // 1 leaves index 0 unchecked here.
        for (int i = 1; i < dials.length(); i++) {
            // A new settings activity is started from the same intent for each theme, so every
            // pass starts from the screen's initial state.
            ClockSettingActivity settings = StartLauncher.start(ClockSettingActivity.class, open);
            ((ViewGroup) settings.findViewById(R.id.clock_setting_themes)).getChildAt(i).performClick();
            // The clock applies its theme when its window becomes visible. Idling the main looper
            // runs the work it posts before the checks read the views.
            clock.dispatchWindowVisibilityChanged(View.VISIBLE);
            ShadowLooper.idleMainLooper();
            int dial = dials.getResourceId(i, 0);
            // Themes with a background show their dial above it.
            assertTrue("theme " + i, shown(clock.dialView) == dial || shown(clock.dial2View) == dial);
            // A theme without a second hand (or second dial) shows none, not the last theme's.
            String prefix = launcher.getResources().getResourceEntryName(dial).replace("dial", "");
            for (ImageView v : new ImageView[]{clock.secondView, clock.dial2View}) {
                int second = shown(v);
                // A view passes if it shows nothing (0), or if it is shown and its drawable's name
                // starts with the theme prefix.
                assertTrue("theme " + i, second == 0 || v.isShown() && launcher.getResources().getResourceEntryName(second).startsWith(prefix));
            }
            for (ImageView hand : new ImageView[]{clock.minuteView, clock.hourView}) assertTrue("theme " + i, launcher.getResources().getResourceEntryName(shown(hand)).startsWith(prefix));
            // Only theme index 15 expects a 0.85 face scale. Every other index expects 1, and the
            // comparison allows no tolerance.
            assertEquals("theme " + i, i == 15 ? .85f : 1, clock.faceView.getScaleX(), 0); // the last theme's smaller face
        }
        // The typed array is recycled only after the loop, because every pass reads from it.
        dials.recycle();
    }
}
