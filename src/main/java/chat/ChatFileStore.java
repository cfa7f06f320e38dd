package chat;

import android.content.Context;

/** Saved choices of the control center. */
public final class ChatFileStore {

    private ChatFileStore() {
    }

    /** The package of the music player that the user chose, or null. */
    public static String getFilePath(Context context) {
        return media.ChatFileStore.getPlayerPackage(context);
    }
}
