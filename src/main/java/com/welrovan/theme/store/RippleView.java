/*
 * Extends the search view's ripple button with one listener slot, called with this view once the
 * parent's ripple-complete handling has run; StorePagerAdapter.tabs fills each visible tab's slot
 * with the listener passed for it.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import ripple.OnRippleCompleteListener;

/** The store's ripple button: the search view's ripple, under the type that the store's listeners take. */
public class RippleView extends com.example.search.view.RippleView {
    private OnRippleCompleteListener mOnRippleCompleteListener;

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mOnRippleCompleteListener = listener;
    }

    @Override
    protected void onRippleComplete() {
        // The parent's handling runs first; with no listener set, the callback is simply skipped.
        super.onRippleComplete();
        if (mOnRippleCompleteListener != null) {
            mOnRippleCompleteListener.onComplete(this);
        }
    }
}
