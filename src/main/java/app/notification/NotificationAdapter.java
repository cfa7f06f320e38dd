package app.notification;

import android.app.Notification;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.action.MultiActionClickListener;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

/** Notification groups of the notification center; selectedPosition -1 means none. */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items = new ArrayList<ThemePreviewViewHolder>();
    public int selectedPosition = -1;

    /** A tap selects the group; a tap on the selected group's icon clears it (MultiActionClickListener 17). */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationAdapterHolder holder = new NotificationAdapterHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false), this);
        holder.itemView.setOnClickListener(v -> {
            this.selectedPosition = holder.getBindingAdapterPosition();
            notifyDataSetChanged();
        });
        holder.itemView.findViewById(R.id.notification_icon).setOnClickListener(new MultiActionClickListener(holder, 17));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList<StatusBarNotification> group = ((ThemePreviewViewHolder) this.items.get(position)).notifications;
        Notification notification = group.get(0).getNotification();
        ((TextView) holder.itemView.findViewById(R.id.notification_title)).setText(
                notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " (" + group.size() + ")");
        ((TextView) holder.itemView.findViewById(R.id.notification_text)).setText(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        holder.itemView.setSelected(position == this.selectedPosition);
        holder.itemView.setAlpha(position == this.selectedPosition ? 1.0F : 0.7F);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
