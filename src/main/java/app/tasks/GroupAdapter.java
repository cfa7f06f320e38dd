package app.tasks;

import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.click2.ActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification center's list: a header row, the single notifications ({@code headers}),
 * a divider and the groups, of which {@code expandedGroup} (or -1) shows its children.
 */
public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int expandedGroup = -1;
    public final List<Object> groups = new ArrayList<>();
    public final List<Object> headers = new ArrayList<>();
    /** The single notifications; the same list as {@code headers}. */
    public final List<Object> notifications = headers;
    public ActionCallback callback;
    public OnNotificationClickListener clickListener;

    /** Told when a notification row is tapped. */
    public interface OnNotificationClickListener {
        void onNotificationClick(StatusBarNotification notification);
    }

    public GroupAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public int getItemCount() {
        throw new UnsupportedOperationException("pending");
    }
}
