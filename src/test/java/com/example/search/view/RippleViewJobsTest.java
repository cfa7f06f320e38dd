package com.example.search.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ripple of a tap. */
@RunWith(RobolectricTestRunner.class)
public class RippleViewJobsTest {

    @Test
    public void aTapRedrawsTheGrowingRipple() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RippleView ripple = new RippleView(activity);
        activity.setContentView(ripple);
        ripple.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        ripple.layout(0, 0, 400, 200);
        long now = SystemClock.uptimeMillis();
        ripple.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(ripple).clearWasInvalidated();
        // A frame a quarter into the ripple (the looper would end it at once here).
        ((ValueAnimator) ripple.rippleAnimator).setCurrentPlayTime(100);
        assertTrue(shadowOf(ripple).wasInvalidated());
    }
}
