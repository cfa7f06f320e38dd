package com.jallevia.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallevia.launcher.Launcher;

/**
 * Base of the launcher's OS-style widgets: a card holding a title and a content container that
 * the subclass fills in init().
 */
public abstract class OSBasicWidget extends FrameLayout {
    public final Launcher mLauncher;
    public OSWidgetContainer mWidgetContainer;
    public TextView mWidgetTitleView;
    /** The id of the desktop item this widget shows. */
    public int widgetId;

    public OSBasicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = findLauncher(context);
    }

    private static Launcher findLauncher(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Launcher) {
                return (Launcher) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getWidgetId(OSBasicWidget widget) {
        return widget.widgetId;
    }

    /**
     * Builds the card: the content container and, below it, the title.
     */
    public void init() {
        mWidgetContainer = new OSWidgetContainer(getContext());
        addView(mWidgetContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        mWidgetTitleView = new TextView(getContext());
        mWidgetTitleView.setText(getTitle());
        mWidgetTitleView.setGravity(Gravity.CENTER);
        addView(mWidgetTitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    /** The label shown under the widget. */
    public abstract String getTitle();

    /** Reloads what the widget shows. */
    public abstract void updateData();
}
