package chat;

import android.content.Context;
import android.widget.Toast;

/** Saved choices of the control center. */
public final class ChatFileStore {

    private ChatFileStore() {
    }

    /** Guards a toast against the window-token crash of Android 7.1 (as compat.ChatFileStore.fixToast). */
    public static void patchToast(Toast toast) {
        compat.ChatFileStore.fixToast(toast);
    }

    /** The package of the music player that the user chose, or null. */
    public static String getFilePath(Context context) {
        throw new UnsupportedOperationException("pending");
    }
}
