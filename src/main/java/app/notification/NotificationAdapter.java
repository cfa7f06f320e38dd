package app.notification;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Notification groups of the notification center; selectedPosition -1 means none. */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items = new ArrayList<ThemePreviewViewHolder>();
    public int selectedPosition = -1;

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
        return items.size();
    }
}
