/*
 * Checks that a FloatingActionMenu built in code starts with its extra buttons hidden, shows them
 * when the last-added button is clicked, and hides them again on a second click. After each click
 * the main looper is idled so any queued work can finish.
 */
package com.material.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatingActionMenuTest {

    @Test
    public void mainButtonShowsTheOtherButtonsAndHidesThemAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatingActionMenu menu = new FloatingActionMenu(activity);
        FloatingActionButton first = new FloatingActionButton(activity);
        FloatingActionButton second = new FloatingActionButton(activity);
        FloatingActionButton main = new FloatingActionButton(activity);
        menu.addView(first);
        menu.addView(second);
        menu.addView(main);
        // This is called by hand because the children were added in code rather than inflated, and
        // the first visibility check depends on the menu being set up.
        menu.onFinishInflate();
        activity.setContentView(menu);
        assertEquals(View.INVISIBLE, first.getVisibility());

        main.performClick();
        // Half a second of simulated time lets queued main-thread work, such as an animation, run
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());

        main.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, second.getVisibility());
        // The clicked button itself stays visible while the others hide.
        assertEquals(View.VISIBLE, main.getVisibility());
    }
}
