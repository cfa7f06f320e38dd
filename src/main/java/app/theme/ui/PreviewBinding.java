package app.theme.ui;

/**
 * A wallpaper preview page's views.
 */
public class PreviewBinding {
    public final PreviewItemBinding binding;

    public PreviewBinding(PreviewItemBinding binding) {
        this.binding = binding;
    }
}
