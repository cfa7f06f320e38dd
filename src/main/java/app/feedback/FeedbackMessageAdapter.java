/*
 * Backs a chat list with FeedbackMessage items: type 0 rows use the client bubble layout and any
 * other type uses the server layout. Rows are recycled through a MessageViewHolder kept in the
 * view's tag, and unread server messages (type 1) are painted with new-message colors and
 * background.
 */
package app.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.x.launcher.R;

import model.FeedbackMessage;

import java.util.List;

public final class FeedbackMessageAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Raw list whose elements are cast to FeedbackMessage in getView; a null list shows as zero
     * rows.
     */
    public final java.util.List items;
    public final LayoutInflater inflater;

    public FeedbackMessageAdapter(Context context, java.util.List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A recycled row is reused only if its holder was built for the same type, since client
        // and server rows inflate different layouts; otherwise a fresh row and holder are made.
        if (convertView == null || ((MessageViewHolder) convertView.getTag()).type != ((FeedbackMessage) items.get(position)).type) {
            holder = new MessageViewHolder();
            int viewType = ((FeedbackMessage) items.get(position)).type;
            if (viewType == 0) {
                holder.type = ((FeedbackMessage) items.get(position)).type;
                // Inflated with a null parent, so the root layout parameters from the XML are not
                // resolved against the list.
                convertView = inflater.inflate(R.layout.feedback_item_message_client, null);
            } else {
                holder.type = ((FeedbackMessage) items.get(position)).type;
                convertView = inflater.inflate(R.layout.feedback_item_message_server, null);
            }

            // The three views are looked up once per inflated row and cached in the holder for
            // later reuse.
            holder.messageView = (TextView) convertView.findViewById(R.id.tv_item_message);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.backgroundLayout = (LinearLayout) convertView.findViewById(R.id.feedback_message_bg);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        holder.messageView.setText(((FeedbackMessage) items.get(position)).content);
        holder.timeView.setText(((FeedbackMessage) items.get(position)).time);

        // Only server messages get coloring; type 0 rows keep the colors from their layout. Both
        // branches set all three properties, so a recycled server row does not keep the unread
        // look after its message is marked read.
        if (((FeedbackMessage) items.get(position)).type == 1) {
            if (!((FeedbackMessage) items.get(position)).read) {
                holder.messageView.setTextColor(this.context.getResources().getColor(R.color.feedback_server_new_message));
                holder.timeView.setTextColor(this.context.getResources().getColor(R.color.feedback_server_new_message));
                holder.backgroundLayout.setBackground(this.context.getResources().getDrawable(R.drawable.feedback_new_message_bg));
            } else {
                holder.messageView.setTextColor(this.context.getResources().getColor(R.color.feedback_server_message));
                holder.timeView.setTextColor(this.context.getResources().getColor(R.color.feedback_server_message));
                holder.backgroundLayout.setBackground(this.context.getResources().getDrawable(R.drawable.feedback_message_bg));
            }
        }

        return convertView;
    }
}
