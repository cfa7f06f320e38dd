/*
 * Caches the wrapper, label and icon views of one toolbox grid cell, taken from its data binding
 * so that binding code can reach them without lookups.
 */
package app.toolbox;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ToolboxItemBinding;

/** Row of the toolbox grid. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup wrapView;
    public final TextView label;
    public final ImageView icon;

    public ItemViewHolder(ToolboxItemBinding binding) {
        super(binding.getRoot());
        this.wrapView = binding.wrapView;
        this.label = binding.label;
        this.icon = binding.icon;
    }
}
