package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import d3.TemplateAdapter;

/**
 * A cell of the icon editor's template grid (TemplateAdapter); its click goes through
 * MultiActionClickListener case 12 with data, the adapter.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public Object data;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /** The template at the holder's position goes on the icon (or opens its chooser). */
    public static void handleClick(ViewHolder holder, Object data) {
        ((TemplateAdapter) data).onTemplateClick(holder.getBindingAdapterPosition());
    }
}
