package com.example.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import com.jallevia.launcher.StartLauncher;

@RunWith(RobolectricTestRunner.class)
public class RippleViewJobsTest {

    /** The search's and store's ripples. */
    @Test
    public void aLongPressFillsTheViewWithTheRipple() {
        Activity activity = StartLauncher.start(Activity.class);
        for (RippleView ripple : new RippleView[] {new RippleView(activity), new com.welrovan.theme.store.RippleView(activity)}) {
            activity.setContentView(ripple);
            ShadowLooper.idleMainLooper();
            long now = SystemClock.uptimeMillis();
            ripple.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // Only to the long press: the looper would end the ripple at once.
            ShadowSystemClock.advanceBy(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
            for (int i = 0; i < 3 && ripple.rippleAnimator == null; i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            ValueAnimator grow = (ValueAnimator) ripple.rippleAnimator;
            shadowOf(ripple).clearWasInvalidated();
            grow.setCurrentPlayTime(grow.getDuration());
            // Each frame of the ripple is drawn.
            assertTrue(shadowOf(ripple).wasInvalidated());
            // From a corner the ripple reaches the far corner (a tap's, half as far).
            assertEquals(Math.hypot(ripple.getWidth(), ripple.getHeight()), (Float) grow.getAnimatedValue(), 0.5);
        }
    }

}
