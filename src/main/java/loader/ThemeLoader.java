package loader;

import android.content.Context;

/**
 * Loads the installed and downloaded themes.
 */
public class ThemeLoader {
    public void load(Context context) throws Exception {
        throw new UnsupportedOperationException("pending");
    }
}
