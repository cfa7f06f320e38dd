package com.jallevia.launcher.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small pop-up of actions over an item (e.g. a folder's expand sizes). */
public class QuickAction extends PopupWindow {
    private onActionListener mListener;
    private final LinearLayout mActions;

    public QuickAction(Context context) {
        super(context);
        mActions = new LinearLayout(context);
        setContentView(mActions);
        setBackgroundDrawable(new ColorDrawable(0xEE37474F));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setOnActionClickListener(onActionListener listener) {
        mListener = listener;
    }

    /** Adds an action, shown as its label; a tap tells the listener its id and closes the pop-up. */
    public void addActionItem(int actionId, CharSequence label, Object item) {
        TextView action = new TextView(mActions.getContext());
        action.setText(label);
        action.setTextColor(0xFFFFFFFF);
        action.setPadding(32, 24, 32, 24);
        action.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onActionClick(v, actionId, item);
            }
        });
        mActions.addView(action);
    }

    /** Shows the pop-up above its anchor, until the anchor leaves the window (its app uninstalled). */
    public void show(View anchor) {
        showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
        View.OnAttachStateChangeListener gone = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Put back where it stood, the anchor is attached again at once.
                mActions.post(() -> {
                    if (!v.isAttachedToWindow()) {
                        dismiss();
                    }
                });
            }
        };
        anchor.addOnAttachStateChangeListener(gone);
        setOnDismissListener(() -> anchor.removeOnAttachStateChangeListener(gone));
    }

    /** Told which action of the pop-up was tapped. */
    public interface onActionListener {
        void onActionClick(View anchor, int actionId, Object item);
    }
}
