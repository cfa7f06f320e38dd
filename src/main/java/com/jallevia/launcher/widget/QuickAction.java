package com.jallevia.launcher.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** A small pop-up of actions over an item (e.g. a folder's expand sizes). */
public class QuickAction extends PopupWindow {
    private onActionListener mListener;

    public QuickAction(Context context) {
        super(context);
    }

    public void setOnActionClickListener(onActionListener listener) {
        mListener = listener;
    }

    /** Told which action of the pop-up was tapped. */
    public interface onActionListener {
        void onActionClick(View anchor, int actionId, Object item);
    }
}
