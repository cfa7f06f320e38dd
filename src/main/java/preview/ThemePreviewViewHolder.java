package preview;

/**
 * Source shown by a theme preview player.
 */
public class ThemePreviewViewHolder {
}
