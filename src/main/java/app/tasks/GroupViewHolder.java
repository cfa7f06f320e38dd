package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A group row of the notification center's list. */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final GroupAdapter adapter;

    public GroupViewHolder(View itemView, GroupAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }
}
