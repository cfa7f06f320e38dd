package app.theme.ui;

import ripple.OnRippleCompleteListener;

/** Told when a ripple button finishes its ripple (as its OnRippleCompleteListener), or when a keyword comes back. */
public interface OnResultListener extends OnRippleCompleteListener {
    default void back(String keyword) {
        throw new UnsupportedOperationException("pending");
    }
}
