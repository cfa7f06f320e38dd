package com.jallevia.launcher.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherDialogListener;
import com.jallevia.launcher.LauncherDialogListener2;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** UI helpers: the desktop lock and backups. */
public final class UIUtil {
    private static long sLastUnlockTime;
    /** The request of the device's own screen-lock check that unlocks the desktop; its result comes to the Launcher. */
    public static final int REQUEST_UNLOCK_DESKTOP = 73;
    /** The files of a backup folder: the settings and the desktop's database. */
    private static final String BACKUP_SETTINGS = "settings.dat";
    private static final String BACKUP_DATABASE = "launcher.db";

    private UIUtil() {
    }

    /** Whether the desktop was unlocked more than five minutes ago (so it asks again). */
    public static boolean isUnlockOver5Minute() {
        return System.currentTimeMillis() - sLastUnlockTime > 5 * 60 * 1000L;
    }

    /**
     * Asks to unlock the locked desktop before it is changed, once at a time: the device's own screen lock
     * confirms it where there is one; a device without one unlocks at the tap.
     */
    public static void showDesktopLockDialog(Context context, boolean alreadyOpen) {
        if (alreadyOpen) {
            return;
        }
        Launcher launcher = (Launcher) context;
        launcher.isAlreadyOpenLockDialog = true;
        launcher.mShownDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.pref_desktop_lock_desktop_title)
                .setMessage(R.string.desktop_locked_message)
                .setPositiveButton(R.string.desktop_unlock, new LauncherDialogListener(launcher, 0))
                .setNegativeButton(android.R.string.cancel, new LauncherDialogListener2(launcher, 1))
                .setOnDismissListener(dialog -> launcher.isAlreadyOpenLockDialog = false)
                .show();
    }

    /** The desktop is unlocked: it can be changed for five minutes without asking again. */
    public static void onDesktopUnlocked() {
        sLastUnlockTime = System.currentTimeMillis();
    }

    /** Whether a backup holds the key: the settings' ("pref_") and the super folders' ("super_folder_"). */
    private static boolean isBackedUp(String key) {
        return key.startsWith("pref_") || key.startsWith("super_folder_");
    }

    /** Saves the settings (the "pref_" keys), the super folders' keys and the desktop's database under the backup folder {@code name}. */
    public static void backupData(Context context, String name) throws Exception {
        File dir = new File(FileUtil.getBaseBackupPath(), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        HashMap<String, Object> settings = new HashMap<>();
        for (Map.Entry<String, ?> entry : PreferenceManager.getDefaultSharedPreferences(context).getAll().entrySet()) {
            if (isBackedUp(entry.getKey())) {
                settings.put(entry.getKey(), entry.getValue() instanceof Set
                        ? new HashSet<>((Set<?>) entry.getValue()) : entry.getValue());
            }
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, BACKUP_SETTINGS)))) {
            out.writeObject(settings);
        }
        File db = context.getDatabasePath(BACKUP_DATABASE);
        if (db.isFile()) {
            Files.copy(db.toPath(), new File(dir, BACKUP_DATABASE).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Puts back the settings and the database that {@link #backupData} saved under {@code name}. */
    @SuppressWarnings("unchecked")
    public static void restoreData(Context context, String name) throws Exception {
        File dir = new File(FileUtil.getBaseBackupPath(), name);
        Map<String, Object> settings;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, BACKUP_SETTINGS)))) {
            settings = (Map<String, Object>) in.readObject();
        }
        SettingData.restorePrefValue(context);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The super folders are those of the backup's database: the ids of today's leave.
        editor.remove("super_folder_ids");
        for (Map.Entry<String, Object> entry : settings.entrySet()) {
            Object value = entry.getValue();
            // Only the settings and super folders come back, as backupData saved them: never the prime purchase's keys.
            if (!isBackedUp(entry.getKey())) {
                continue;
            }
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(entry.getKey(), (Set<String>) value);
            } else if (value != null) {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        editor.commit();
        File db = new File(dir, BACKUP_DATABASE);
        if (db.isFile()) {
            Files.copy(db.toPath(), context.getDatabasePath(BACKUP_DATABASE).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}
