package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** List holder whose click is handled through MultiActionClickListener case 12. */
public class ViewHolder extends RecyclerView.ViewHolder {
    public Object data;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static void handleClick(ViewHolder holder, Object data) {
        throw new UnsupportedOperationException("pending");
    }
}
