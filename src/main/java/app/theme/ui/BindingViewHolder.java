/*
 * A RecyclerView holder that keeps the data binding it was built from and uses that binding's root
 * as the item view.
 */
package app.theme.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding themeLatestItemBinding) {
        super(themeLatestItemBinding.getRoot());
        this.binding = themeLatestItemBinding;
    }
}
