package app.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of NotificationAdapter. */
public class NotificationAdapterHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter;

    public NotificationAdapterHolder(View itemView, NotificationAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }
}
