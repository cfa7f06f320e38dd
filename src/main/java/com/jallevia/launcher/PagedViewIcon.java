package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An app icon with its label on a drawer page. Pressed, it is dimmed; a tapped icon keeps that
 * look while its app starts, until the launcher comes back ({@link #resetDrawableState()}).
 */
public class PagedViewIcon extends TextView {
    private static final float PRESS_ALPHA = 0.5f;
    private boolean mLockDrawableState;

    public PagedViewIcon(Context context) {
        super(context);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the pressed look when the finger lifts. */
    public void lockDrawableState() {
        mLockDrawableState = true;
    }

    /** Lets the icon go back to its look (Folder$9 case 9 refreshes it). */
    public void resetDrawableState() {
        mLockDrawableState = false;
        post(new Folder$9(this, 9));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setAlpha(PRESS_ALPHA);
        } else if (!mLockDrawableState) {
            setAlpha(1f);
        }
    }
}
