package com.jallevia.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/** The Launcher's top layer: holds the desktop, and the views that are dragged or animated over it. */
public class DragLayer extends FrameLayout {
    private final Rect mInsets = new Rect();
    private View mBackgroundView;

    public DragLayer(Context context) {
        super(context);
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The resize frame shown over a widget, until a touch lands elsewhere. */
    private AppWidgetResizeFrame mResizeFrame;

    void addResizeFrame(AppWidgetResizeFrame frame, LayoutParams lp) {
        if (mResizeFrame != null) {
            removeView(mResizeFrame);
        }
        mResizeFrame = frame;
        addView(frame, lp);
    }

    /** Closes the resize frame; returns whether one was shown. */
    boolean clearResizeFrame() {
        if (mResizeFrame == null) {
            return false;
        }
        removeView(mResizeFrame);
        mResizeFrame = null;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mResizeFrame != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (ev.getX() < mResizeFrame.getLeft() || ev.getX() > mResizeFrame.getRight()
                || ev.getY() < mResizeFrame.getTop() || ev.getY() > mResizeFrame.getBottom())) {
            clearResizeFrame();
        }
        return getContext() instanceof Launcher
                && ((Launcher) getContext()).getDragController().onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return getContext() instanceof Launcher && ((Launcher) getContext()).getDragController().onTouchEvent(ev);
    }

    /** The blurred desktop behind the setting chooser. */
    public static View getBackgroundView(DragLayer dragLayer) {
        return dragLayer.mBackgroundView;
    }

    public void setBackgroundView(View view) {
        mBackgroundView = view;
    }

    /** The system bar insets that the layer pads its content by. */
    public Rect getInsets() {
        return mInsets;
    }

    /**
     * Moves a drag view from one rect to another, scaling it and fading it to {@code finalAlpha},
     * then has the view run {@code onComplete} (StartSettingRunnable 1).
     */
    public void animateView(final DragView view, final Rect from, final Rect to, final float finalAlpha,
            final float finalScaleX, final float finalScaleY, int duration, final Interpolator motionInterpolator,
            final Interpolator alphaInterpolator, final Runnable onComplete, int animationEndStyle, View anchorView) {
        final float initScaleX = view.getScaleX();
        final float initScaleY = view.getScaleY();
        final float initAlpha = view.getAlpha();
        final boolean[] completed = new boolean[1];
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            float motion = motionInterpolator == null ? fraction : motionInterpolator.getInterpolation(fraction);
            float alpha = alphaInterpolator == null ? fraction : alphaInterpolator.getInterpolation(fraction);
            view.setTranslationX(from.left + (to.left - from.left) * motion);
            view.setTranslationY(from.top + (to.top - from.top) * motion);
            view.setScaleX(initScaleX + (finalScaleX - initScaleX) * motion);
            view.setScaleY(initScaleY + (finalScaleY - initScaleY) * motion);
            view.setAlpha(initAlpha + (finalAlpha - initAlpha) * alpha);
            if (fraction >= 1.0f && !completed[0]) {
                completed[0] = true;
                view.setPendingAction(onComplete);
                view.post(new StartSettingRunnable(view, 1));
            }
        });
        animator.start();
    }
}
