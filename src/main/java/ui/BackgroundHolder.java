package ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a background item; its background view shows the blurred picture.
 */
public class BackgroundHolder extends RecyclerView.ViewHolder {
    public final BackgroundItemBinding binding;

    public BackgroundHolder(BackgroundItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
