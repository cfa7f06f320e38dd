/*
 * Turns gestures into ripple or long-click actions, with kind choosing the target type: kinds 0
 * and 1 claim single taps and start a ripple at the long-press point on two different ripple
 * views, while any other kind leaves taps to the default behaviour and passes long presses to a
 * zoom helper's long-click listener.
 */
package app.tasks;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.example.search.view.RippleView;

import zoom.ZoomHelper;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int kind;
    public final Object target;

    public ViewGestureListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (kind) {
            // Returning true claims the tap for kinds 0 and 1; the base class returns false.
            case 0:
                return true;
            case 1:
                return true;
            default:
                return super.onSingleTapUp(e);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        switch (kind) {
            case 0: {
                super.onLongPress(e);
                final RippleView view = (RippleView) this.target;
                // A new ripple starts only when none is animating, while kind 1 below starts one
                // on every long press.
                if (view.rippleAnimator == null) {
                    view.createRipple(e);
                    view.startRipple(true);
                }
                return;
            }
            case 1:
                super.onLongPress(e);
                final com.welrovan.theme.store.RippleView themeRippleView = (com.welrovan.theme.store.RippleView) this.target;
                themeRippleView.createRipple(e);
                themeRippleView.startRipple(true);
                return;
            default:
                final ZoomHelper apvh = (ZoomHelper) this.target;
                // With no listener set the long press is ignored; otherwise the listener receives
                // the helper's image view.
                if (apvh.longClickListener != null) {
                    apvh.longClickListener.onLongClick(apvh.getImageView());
                }
        }
    }
}
