/*
 * A RecyclerView holder for one theme preview item; it keeps the generated binding so child views
 * can be reached without lookups.
 */
package app.theme.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.databinding.ThemePreviewItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ThemePreviewItemBinding binding;

    public ItemViewHolder(ThemePreviewItemBinding themePreviewItemBinding) {
        super(themePreviewItemBinding.getRoot());
        this.binding = themePreviewItemBinding;
    }
}
