package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The store's "Mine > Icon packs" page.
 */
public class MineIconPackView extends FrameLayout {
    public Context context;
    /** Package of the icon pack in use. */
    public String currentPackage;

    public MineIconPackView(Context context) {
        this(context, null);
    }

    public MineIconPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Uses the icon pack at position of the list. */
    public void selectPack(int position) {
        throw new UnsupportedOperationException("pending");
    }
}
