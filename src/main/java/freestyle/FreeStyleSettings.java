package freestyle;

import android.content.Context;
import java.util.List;

/** Stores the settings of free-style widgets. */
public final class FreeStyleSettings {

    private FreeStyleSettings() {
    }

    public static void saveCustomPattern(Context context, int styleId, String json) {
        throw new UnsupportedOperationException("pending");
    }

    public static void saveApps(int styleId, Context context, List apps) {
        throw new UnsupportedOperationException("pending");
    }
}
