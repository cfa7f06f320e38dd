package compat;

import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

import app.feedback.holder.MessageHandler;

/** Compatibility helpers. */
public final class ChatFileStore {

    private ChatFileStore() {
    }

    /**
     * Guards a toast against the window-token crash of Android 7.1: its TN's handler is wrapped in
     * a MessageHandler that drops a message whose window token has gone.
     */
    public static void fixToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new MessageHandler((Handler) handlerField.get(tn)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Another Toast implementation: it is shown unguarded.
        }
    }
}
