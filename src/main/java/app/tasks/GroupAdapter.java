/*
 * Flattens single notifications and notification groups into one list of four row kinds. Each
 * adapter position is mapped back to a list index by arithmetic on headers.size(), groups.size()
 * and the expanded group's child count. Setting expandedGroup puts that group's notifications as
 * plain rows right after its own row and pushes every later group down. Callers must notify the
 * adapter after changing that field or either list. Taps go out through separate listener objects
 * keyed by an action number, and rows are recycled, so each bind resets the views it touches.
 */
package app.tasks;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click2.ActionCallback;
import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import app.ui.action.MultiActionClickListener;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

import notificationlist.NotificationViewHolder;
import notificationlist.ThemePreviewViewHolder;

/**
 * The notification center's list: a header row, the single notifications ({@code headers}),
 * a divider and the groups, of which {@code expandedGroup} (or -1) shows its children.
 */
public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * An expanded group's children reuse TYPE_NOTIFICATION, so they bind like single
     * notifications.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NOTIFICATION = 1;
    private static final int TYPE_DIVIDER = 2;
    private static final int TYPE_GROUP = 3;

    /**
     * -1 means no group is expanded; expandedChildren also counts 0 for an index at or past
     * groups.size().
     */
    public int expandedGroup = -1;
    /**
     * Each entry is read as a ThemePreviewViewHolder whose items hold the group's notifications;
     * the first one stands for the whole group row.
     */
    public final List<Object> groups = new ArrayList<>();
    public final List<Object> headers = new ArrayList<>();
    /** The single notifications; the same list as {@code headers}. */
    public final List<Object> notifications = headers;
    /**
     * Must be set before the header row is created, because its owner receives the header button's
     * tap.
     */
    public ActionCallback callback;
    public OnNotificationClickListener clickListener;

    /** Told when a notification row is tapped. */
    public interface OnNotificationClickListener {
        void onNotificationClick(StatusBarNotification notification);
    }

    public GroupAdapter() {
    }

    /**
     * Extra rows added by the expanded group. Counting 0 for none or an out-of-range index keeps
     * the count and type maps from reading a missing group.
     */
    private int expandedChildren() {
        return expandedGroup != -1 && expandedGroup < groups.size() ? ((ThemePreviewViewHolder) groups.get(expandedGroup)).items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position <= headers.size()) {
            return TYPE_NOTIFICATION;
        }
        if (position == headers.size() + 1) {
            return TYPE_DIVIDER;
        }
        // Index past the divider, still counting child rows: with 2 singles, position 5 gives 1.
        int group = position - headers.size() - 2;
        // With group 0 expanded and 3 children, indices 1 to 3 are its children and index 4 is the
        // next group's row.
        if (expandedGroup != -1 && group > expandedGroup && group <= expandedGroup + expandedChildren()) {
            return TYPE_NOTIFICATION;
        }
        return TYPE_GROUP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER: {
                View header = inflater.inflate(R.layout.notification_header, parent, false);
                header.findViewById(R.id.notification_access).setOnClickListener(new ClickHandler(callback.owner, 19));
                return new RecyclerView.ViewHolder(header) {
                };
            }
            case TYPE_DIVIDER: {
                View divider = new View(parent.getContext());
                // A blank 8-pixel spacer with nothing to bind.
                divider.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
                return new RecyclerView.ViewHolder(divider) {
                };
            }
            case TYPE_GROUP: {
                GroupViewHolder holder = new GroupViewHolder(inflater.inflate(R.layout.notification_item, parent, false), this);
                // Both listeners are given the holder, which was built with this adapter.
                holder.itemView.setOnClickListener(new ClickHandler(holder, 18));
                // Shown on the expanded group only: it clears that group's notifications.
                holder.itemView.findViewById(R.id.notification_clear).setOnClickListener(new MultiActionClickListener(holder, 17));
                return holder;
            }
            default: {
                NotificationViewHolder holder = new NotificationViewHolder(inflater.inflate(R.layout.notification_item, parent, false), this);
                // Single notifications and expanded children share this row and its tap action.
                holder.itemView.setOnClickListener(new ClickDispatcher(holder, 23));
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // These rows hold no notification, so nothing below applies to them.
        if (type == TYPE_HEADER || type == TYPE_DIVIDER) {
            return;
        }
        StatusBarNotification sbn;
        CharSequence count = null;
        boolean expanded = false;
        // Single notifications fill positions 1 to headers.size(), so position - 1 is their index.
        if (position <= headers.size()) {
            sbn = (StatusBarNotification) headers.get(position - 1);
        } else {
            int group = position - headers.size() - 2;
            if (type == TYPE_NOTIFICATION) {
                // Position 5 with group 0 expanded gives index 1, so child 0.
                sbn = (StatusBarNotification) ((ThemePreviewViewHolder) groups.get(expandedGroup)).items.get(group - expandedGroup - 1);
            } else {
                // A group row after the expanded one drops the child rows to find its index: with
                // 3 children, index 4 maps back to group 1.
                if (group > expandedGroup) {
                    group -= expandedChildren();
                }
                List<Object> items = ((ThemePreviewViewHolder) groups.get(group)).items;
                sbn = (StatusBarNotification) items.get(0);
                // A group row shows its size after the title, e.g. " (3)".
                count = " (" + items.size() + ")";
                // Only the expanded group's row gets the clear button.
                expanded = group == expandedGroup;
            }
        }
        // Set on every bind, because a recycled holder may have shown the button for the expanded
        // group before.
        holder.itemView.findViewById(R.id.notification_clear).setVisibility(expanded ? View.VISIBLE : View.GONE);
        Notification notification = sbn.getNotification();
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        // A group whose first notification has no title shows its count alone, not "null (2)".
        ((TextView) holder.itemView.findViewById(R.id.notification_title)).setText(count == null ? title : (title == null ? "" : title) + "" + count);
        ((TextView) holder.itemView.findViewById(R.id.notification_text)).setText(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        Icon icon = notification.getSmallIcon();
        ((ImageView) holder.itemView.findViewById(R.id.notification_icon)).setImageDrawable(icon == null ? null : icon.loadDrawable(holder.itemView.getContext()));
    }

    @Override
    public int getItemCount() {
        // Header and divider plus both lists and the expanded children: 2 singles, 2 groups and 3
        // expanded children give 9 rows.
        return 2 + headers.size() + groups.size() + expandedChildren();
    }
}
