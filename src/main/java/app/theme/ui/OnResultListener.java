package app.theme.ui;

import com.welrovan.theme.store.RippleView;

/** Told when a ripple button finishes its ripple, or when a keyword comes back. */
public interface OnResultListener {
    void onComplete(RippleView view);

    default void back(String keyword) {
        throw new UnsupportedOperationException("pending");
    }
}
