package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A first-run hint shown over the desktop (e.g. over an open folder), with a dim scrim. */
public class Cling extends FrameLayout {
    private View mScrim;

    public Cling(Context context) {
        super(context);
    }

    public Cling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrim(View scrim) {
        mScrim = scrim;
    }

    /** Puts the scrim in front of what the hint covers. */
    public void bringScrimToFront() {
        if (mScrim != null) {
            mScrim.bringToFront();
        }
    }

    /** Removes the hint from the screen. */
    public void cleanup() {
        setVisibility(View.GONE);
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
