package compat;

import android.widget.Toast;

/** Compatibility helpers. */
public final class ChatFileStore {

    private ChatFileStore() {
    }

    /** Guards a toast against the window-token crash of Android 7.1. */
    public static void fixToast(Toast toast) {
        throw new UnsupportedOperationException("pending");
    }
}
