package app.click;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the binding of one cell of the theme feed. */
public final class ThemeFeedViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ThemeFeedViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
