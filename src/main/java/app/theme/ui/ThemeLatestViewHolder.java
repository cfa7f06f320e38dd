/*
 * RecyclerView holder for a latest-theme list item; it keeps the item's data binding and uses the
 * binding's root as its itemView.
 */
package app.theme.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;

public final class ThemeLatestViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ThemeLatestViewHolder(ThemeLatestViewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
