package palette;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's colour scheme taken from the wallpaper: accent and text colour ramps.
 */
public final class ColorScheme {
    private static final List<Integer> accentColors = new ArrayList<>();
    private static final List<Integer> textColors = new ArrayList<>();

    public static List<Integer> getAccentColors() {
        return accentColors;
    }

    public static List<Integer> getTextColors() {
        return textColors;
    }

}
