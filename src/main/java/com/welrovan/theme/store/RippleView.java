package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

/** The store's ripple button: the search view's ripple, under the type that the store's listeners take. */
public class RippleView extends com.example.search.view.RippleView {

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
