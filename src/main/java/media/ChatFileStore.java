package media;

import android.content.Context;

/** Saved choices of the control center. */
public final class ChatFileStore {
    /** Key of the chosen player in the control center's preferences; AllSupportAudioAppActivity writes it. */
    public static final String KEY_PLAYER = "pref_control_center_music_player";

    private ChatFileStore() {
    }

    /** The package of the music player that the user chose, or null. */
    public static String getPlayerPackage(Context context) {
        return context.getSharedPreferences("pref_control_center_prefernce", 0).getString(KEY_PLAYER, null);
    }
}
