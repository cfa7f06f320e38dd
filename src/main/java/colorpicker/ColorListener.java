/*
 * Receives, as an int, the colour that a chooser's OK button confirms.
 */
package colorpicker;

public interface ColorListener {
    void onColorSelected(int color);
}
