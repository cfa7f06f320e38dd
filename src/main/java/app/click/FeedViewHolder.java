package app.click;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the binding of one cell of the wallpaper feed. */
public final class FeedViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public FeedViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
