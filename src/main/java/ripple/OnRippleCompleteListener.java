package ripple;

import com.welrovan.theme.store.RippleView;

/** Called when a RippleView's ripple animation has ended. */
public interface OnRippleCompleteListener {
    void onComplete(RippleView rippleView);
}
