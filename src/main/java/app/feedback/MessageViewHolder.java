package app.feedback;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of one row of the feedback chat list. */
public class MessageViewHolder {
    public int type;
    public TextView messageView;
    public TextView timeView;
    public LinearLayout backgroundLayout;

    public MessageViewHolder() {
    }
}
