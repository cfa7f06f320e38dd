/*
 * Binds a list of AppItem entries to square grid cells. onCreateViewHolder inflates a cell and
 * passes this adapter to AppItemViewHolder, which reads recyclerView to size the cell.
 * onBindViewHolder shows the item's selection state, icon and title, then attaches a type-0
 * SelectClickListener that toggles the item.
 */
package app.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

import java.util.ArrayList;

import app.model.AppItem;
import app.ui.AppHandler;

public final class AppSelectAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final LayoutInflater inflater;
    /**
     * Optional. When null, the click listener skips both the max-selection check and the count
     * update.
     */
    public AppHandler listener;
    public final RecyclerView recyclerView;

    public AppSelectAdapter(Context context, RecyclerView recyclerView, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppItemViewHolder(this,
                inflater.inflate(R.layout.app_select_apps_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppItemViewHolder vh = (AppItemViewHolder) holder;
        AppItem item = (AppItem) items.get(position);
        vh.checkView.setImageResource(item.selected ? R.drawable.app_check : R.drawable.app_uncheck);
        vh.iconView.setImageBitmap(item.icon);
        vh.titleView.setText(item.title);
        // Each bind creates a new listener holding the current item and holder, so a recycled
        // holder never toggles the item it showed before.
        vh.itemView.setOnClickListener(new SelectClickListener(this, item, vh, 0));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items != null ? items.size() : 0;
    }
}
