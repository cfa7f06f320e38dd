package com.example.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.tasks.SwitchTaskRunnable;
import app.tasks.ViewGestureListener;
import tasks.OnReadyListener;

/**
 * A view that shows a ripple from the touch point when tapped (a long press fills it), then tells
 * its listener that the ripple has finished.
 */
public class RippleView extends RelativeLayout {
    private static final int RIPPLE_DURATION = 400;

    /** The running ripple animation, or null when none runs. */
    public Animator rippleAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRippleX;
    private float mRippleY;
    private float mRadius;
    private final GestureDetector mGestureDetector;
    /** Redraws a frame of the ripple (SwitchTaskRunnable 0; the store's ripple, 14). */
    private final Runnable mFrameRunnable = new SwitchTaskRunnable(this, this instanceof com.welrovan.theme.store.RippleView ? 14 : 0);
    private OnReadyListener mOnReadyListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(90);
        mGestureDetector = new GestureDetector(context,
                new ViewGestureListener(this, this instanceof com.welrovan.theme.store.RippleView ? 1 : 0));
    }

    public void setOnCompletionListener(OnReadyListener listener) {
        mOnReadyListener = listener;
    }

    /** A tap starts a ripple from the touch point; here, as on a long-press (ViewGestureListener kind 0), only when none runs. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP
                && rippleAnimator == null) {
            createRipple(event);
            startRipple(false);
        }
        return true;
    }

    /** The ripple has finished: tells the listener. */
    protected void onRippleComplete() {
        if (mOnReadyListener != null) {
            mOnReadyListener.onComplete(this);
        }
    }

    /** Places a new ripple at the touch point of the event. */
    public void createRipple(MotionEvent event) {
        mRippleX = event.getX();
        mRippleY = event.getY();
        mRadius = 0;
    }

    /** Starts the ripple animation from the ripple's point; {@code fill} grows it over the whole view. */
    public void startRipple(boolean fill) {
        float maxRadius = (float) Math.hypot(Math.max(mRippleX, getWidth() - mRippleX),
                Math.max(mRippleY, getHeight() - mRippleY));
        ValueAnimator animator = ValueAnimator.ofFloat(0, fill ? maxRadius : maxRadius / 2);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(animation -> {
            mRadius = (Float) animation.getAnimatedValue();
            mFrameRunnable.run();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rippleAnimator = null;
                mRadius = 0;
                invalidate();
                onRippleComplete();
            }
        });
        rippleAnimator = animator;
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRadius > 0) {
            canvas.drawCircle(mRippleX, mRippleY, mRadius, mPaint);
        }
    }
}
