package com.jallevia.notificationtoolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.click2.ActionCallback;
import app.click2.StorageHolder;
import app.tasks.GroupAdapter;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.x.launcher.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import notificationlist.ThemePreviewViewHolder;

/** The notification center panel shown over other apps. */
public class NotificationCenterView extends FrameLayout {

    public final List<Object> notifications = new ArrayList<>();
    public final List<Object> items = notifications;
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public WindowManager windowManager;
    public Drawable wallpaperDrawable;
    private final GroupAdapter groupAdapter = new GroupAdapter();
    /** The notifications that the rows were last grouped from. */
    private final List<Object> grouped = new ArrayList<>();

    /** Shows the panel with the active notifications, or hides it and leaves its window. */
    public void setShowing(boolean showing) {
        if (showing) {
            refresh();
        }
        setVisibility(showing ? VISIBLE : GONE);
        if (!showing && getParent() != null) {
            this.windowManager.removeView(this);
        }
    }

    /**
     * Reads the active notifications from the listener service: an app with one notification
     * is a single row, an app with more is a group.
     */
    public void refresh() {
        ShowBadgeListenerService service = ShowBadgeListenerService.myService;
        this.items.clear();
        if (service != null) {
            for (StatusBarNotification sbn : service.getActiveNotifications()) {
                this.items.add(sbn);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /** Hides the panel and takes it off its window. */
    public void close(boolean animate) {
        collapse(animate);
    }

    /** Slides the panel up (or at once) and hides it. */
    public void collapse(boolean animate) {
        if (animate) {
            animate().translationY(-getHeight()).setDuration(200).withEndAction(() -> {
                setShowing(false);
                setTranslationY(0);
            }).start();
        } else {
            setShowing(false);
        }
    }

    /** Its window has the keys: Back slides it away. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            collapse(true);
        }
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }

    public NotificationCenterView(Context context) {
        this(context, null);
    }

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.notification_center_view, this);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.recyclerView = findViewById(R.id.notification_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.groupAdapter.callback = new ActionCallback(this);
        this.groupAdapter.clickListener = new StorageHolder(this, 0)::openNotification;
        this.adapter = this.groupAdapter;
        // The rows are grouped anew whenever the list of notifications changes; a group that was
        // cleared stays away until the listener service reports its notifications gone.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (!items.equals(grouped)) {
                    group();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // A notification put on top (app.click.TaskRunnable 6) may join a group: all rows anew.
                adapter.notifyDataSetChanged();
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }

    private void group() {
        // The open group stays open by its app, wherever the new grouping puts it.
        int open = this.groupAdapter.expandedGroup;
        String openApp = open >= 0 && open < this.groupAdapter.groups.size()
                ? ((StatusBarNotification) ((ThemePreviewViewHolder) this.groupAdapter.groups.get(open)).items.get(0)).getPackageName() : null;
        this.grouped.clear();
        this.grouped.addAll(this.items);
        Map<String, ThemePreviewViewHolder> byPackage = new LinkedHashMap<>();
        for (Object item : this.items) {
            StatusBarNotification sbn = (StatusBarNotification) item;
            ThemePreviewViewHolder group = byPackage.computeIfAbsent(sbn.getPackageName(), p -> new ThemePreviewViewHolder());
            group.notifications.add(sbn);
            // A group's summary ("2 new messages") is no row of its own while a notification of its group is listed.
            if (!ShowBadgeListenerService.isGroupSummary(sbn) || this.items.stream().noneMatch(o -> !ShowBadgeListenerService.isGroupSummary((StatusBarNotification) o) && sbn.getGroupKey().equals(((StatusBarNotification) o).getGroupKey()))) {
                group.items.add(sbn);
            }
        }
        this.groupAdapter.headers.clear();
        this.groupAdapter.groups.clear();
        for (ThemePreviewViewHolder group : byPackage.values()) {
            if (group.items.size() == 1) {
                this.groupAdapter.headers.add(group.items.get(0));
            } else {
                this.groupAdapter.groups.add(group);
            }
        }
        this.groupAdapter.expandedGroup = this.groupAdapter.groups.indexOf(byPackage.get(openApp));
    }
}
