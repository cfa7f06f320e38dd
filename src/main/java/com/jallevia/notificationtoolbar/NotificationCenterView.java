package com.jallevia.notificationtoolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** The notification center panel shown over other apps. */
public class NotificationCenterView extends FrameLayout {

    public final List<Object> notifications = new ArrayList<>();
    public final List<Object> items = notifications;
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public WindowManager windowManager;
    public Drawable wallpaperDrawable;

    public void setShowing(boolean showing) {
        throw new UnsupportedOperationException("pending");
    }

    public void close(boolean animate) {
        throw new UnsupportedOperationException("pending");
    }

    public void collapse(boolean animate) {
        throw new UnsupportedOperationException("pending");
    }

    public NotificationCenterView(Context context) {
        super(context);
    }

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
