package media;

import android.content.Context;
import android.content.SharedPreferences;

/** Saved choices of the control center. */
public final class ChatFileStore {
    /** Key of the chosen player in the control center's preferences; AllSupportAudioAppActivity writes it. */
    public static final String KEY_PLAYER = "pref_control_center_music_player";
    private static final String PREFS = "pref_control_center_prefernce";

    /** The choices, once read off the main thread (TaskRunnable 20, when the control center service starts). */
    public static SharedPreferences sData;
    public final SharedPreferences data;

    private ChatFileStore(SharedPreferences data) {
        this.data = data;
    }

    /** Reads the saved choices from their file, so that the panel finds them in memory. */
    public static ChatFileStore load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // getAll waits until the file has been read.
        prefs.getAll();
        return new ChatFileStore(prefs);
    }

    /** The package of the music player that the user chose, or null. */
    public static String getPlayerPackage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PLAYER, null);
    }
}
