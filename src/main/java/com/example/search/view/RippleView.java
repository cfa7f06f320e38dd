package com.example.search.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** A view that shows a ripple from the touch point when tapped, then reports its click. */
public class RippleView extends RelativeLayout {
    /** The running ripple animation, or null when none runs. */
    public Animator rippleAnimator;

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places a new ripple at the touch point of the event. */
    public void createRipple(MotionEvent event) {
        throw new UnsupportedOperationException("pending");
    }

    /** Starts the ripple animation; {@code longPress} keeps it for a long press. */
    public void startRipple(boolean longPress) {
        throw new UnsupportedOperationException("pending");
    }
}
