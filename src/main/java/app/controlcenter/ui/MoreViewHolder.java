/*
 * Caches the title, add button, icon and container views of one inflated controls_more_item row,
 * plus the row's context.
 */
package app.controlcenter.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

public final class MoreViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView operation;
    public final ImageView picture;
    public final RelativeLayout content;
    /**
     * Read by MoreAdapter to decide whether the add button is shown, and by the add listener to
     * update the saved selection.
     */
    public final Context context;

    public MoreViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.controls_title);
        this.operation = (ImageView) view.findViewById(R.id.controls_operation);
        this.picture = (ImageView) view.findViewById(R.id.controls_picture);
        this.content = (RelativeLayout) view.findViewById(R.id.view_content);
        this.context = view.getContext();
    }
}
