package app.store;

import android.content.Context;

/** Cached data loaded off the main thread (TaskRunnable case 20). */
public class ChatFileStore {
    public static Object sData;
    public Object data;

    public static ChatFileStore load(Context context) {
        throw new UnsupportedOperationException("pending");
    }
}
