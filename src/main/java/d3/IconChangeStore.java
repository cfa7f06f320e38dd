package d3;

import android.content.Context;

/** The icons that the user changed, stored per component in the "change_icon" preferences. */
public class IconChangeStore {
    private static IconChangeStore sInstance;
    public final Context context;

    private IconChangeStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IconChangeStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconChangeStore(context);
        }
        return sInstance;
    }

    public static String buildKey(String packageName, String className) {
        return packageName + "/" + className;
    }
}
