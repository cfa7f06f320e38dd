package iconstyle;

/**
 * The icon style being edited: the stroke colour (0 for none) and whether the stroke takes its
 * colour from each icon.
 */
public class IconStyle {
    public int strokeColor;
    public boolean strokeAutoFit;
}
