package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.tasks.SwitchTaskRunnable;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes to named SharedPreferences files: each put is written at once (its callers don't all
 * commit), while an {@link #edit} or a remove waits in that file's editor until {@link #commit()}
 * writes them all.
 */
public class PrefsHelper {
    public static final String PREF_NAME = "launcher_extra_pre_name";

    private static PrefsHelper sInstance;

    private final Context mContext;
    /** The open editors, by preferences file name. */
    public final Map<String, SharedPreferences.Editor> editors = new HashMap<>();

    private PrefsHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PrefsHelper(context);
        }
        return sInstance;
    }

    public static PrefsHelper get(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper from(Context context) {
        return getInstance(context);
    }

    /** The name of the launcher's extra preferences file. */
    public static String getPrefName(Context context) {
        return PREF_NAME;
    }

    public static String getPrefs(Context context) {
        return PREF_NAME;
    }

    public static String getPrefsName(Context context) {
        return PREF_NAME;
    }

    /** Puts a float into an editor got from {@link #edit}; {@link #commit()} writes it. */
    public static void putFloat(SharedPreferences.Editor editor, String key, float value) {
        editor.putFloat(key, value);
    }

    /** The open editor of a preferences file. */
    public SharedPreferences.Editor edit(String prefName) {
        return editor(prefName);
    }

    private synchronized SharedPreferences.Editor editor(String prefName) {
        SharedPreferences.Editor editor = editors.get(prefName);
        if (editor == null) {
            editor = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            editors.put(prefName, editor);
        }
        return editor;
    }

    public void putInt(int value, String prefName, String key) {
        editor(prefName).putInt(key, value).apply();
    }

    public void putString(String prefName, String key, String value) {
        editor(prefName).putString(key, value).apply();
    }

    public void putBoolean(String prefName, String key, boolean value) {
        editor(prefName).putBoolean(key, value).apply();
    }

    public void putIntAndCommit(int value, String prefName, String key) {
        putInt(value, prefName, key);
        commit();
    }

    public void putBooleanAndCommit(String prefName, String key, boolean value) {
        putBoolean(prefName, key, value);
        commit();
    }

    public void putStringAndCommit(String prefName, String key, String value) {
        putString(prefName, key, value);
        commit();
    }

    public void remove(String prefName, String key) {
        editor(prefName).remove(key);
    }

    public String getString(String prefName, String key, String def) {
        return mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, def);
    }

    public synchronized void commit() {
        new SwitchTaskRunnable(this, 17).run();
        editors.clear();
    }
}
