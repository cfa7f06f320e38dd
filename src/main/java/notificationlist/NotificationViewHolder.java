/*
 * RecyclerView row holder for the notification center list; it keeps the GroupAdapter passed in
 * alongside the row's view.
 */
package notificationlist;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.tasks.GroupAdapter;

/** A row of the notification center list. */
public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public final GroupAdapter notificationAdapter;

    public NotificationViewHolder(View itemView, GroupAdapter notificationAdapter) {
        super(itemView);
        this.notificationAdapter = notificationAdapter;
    }
}
