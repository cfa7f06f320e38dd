package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's model: the apps, and the desktop items as the database holds them. Its database
 * jobs run on the worker thread and bind their results to the Launcher (the Callbacks) on the
 * main thread.
 */
public class LauncherModel {
    public static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader", Process.THREAD_PRIORITY_BACKGROUND);
    static {
        sWorkerThread.start();
    }
    public static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    /** Guards the in-memory model (sBgDataModel and the caches). */
    public static final Object sBgLock = new Object();
    /** The icons of items as stored in the database, by item. */
    public static final HashMap<ItemInfo, byte[]> sBgDbIconCache = new HashMap<>();
    /** The app-library folders, by folder id. */
    public static final HashMap<Long, FolderInfo> sAppLibraryFolders = new HashMap<>();
    /** The components of the common apps (iOS style first run); also its own lock. */
    public static List<ComponentName> sCommonAppsCN = new ArrayList<>();

    private final LauncherAppState mApp;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<LauncherModel$Callbacks> mCallbacks;
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    LauncherModel(LauncherAppState app) {
        mApp = app;
    }

    public void initialize(LauncherModel$Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

    public static LauncherAppState getAppState(LauncherModel model) {
        return model.mApp;
    }

    public static WeakReference<LauncherModel$Callbacks> getCallbacksRef(LauncherModel model) {
        return model.mCallbacks;
    }

    /** Runs a job on the main thread: at once when already there, else posted. */
    public static void runOnMainThread(LauncherModel model, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            model.mHandler.post(r);
        }
    }

    /** Orders items by label (first letters of non-Latin labels by their locale), then component. */
    public static Comparator<ItemInfo> getAppNameComparator() {
        final LauncherModelTask18 comparator = new LauncherModelTask18(Collator.getInstance());
        return comparator::compare;
    }

    /** The desktop items that start {@code cn}. */
    public static ArrayList<ItemInfo> getItemInfoForComponentName(ComponentName cn) {
        throw new UnsupportedOperationException("pending");
    }

    /** The desktop items of a package. */
    public static ArrayList<ItemInfo> getItemInfoForPackageName(String packageName) {
        throw new UnsupportedOperationException("pending");
    }

    /** Adds apps to free desktop cells in the background, then binds them. */
    public void addAndBindAddedApps(Context context, ArrayList<? extends ItemInfo> workspaceApps,
            LauncherModel$Callbacks callbacks, ArrayList<AppInfo> allAppsApps) {
        if (workspaceApps == null || workspaceApps.isEmpty()) {
            return;
        }
        sWorker.post(new LauncherModelTask1(this, context, allAppsApps, workspaceApps, callbacks));
    }

    /** Deletes an item from the database. */
    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        final ContentResolver cr = context.getContentResolver();
        final android.net.Uri uri = LauncherSettings.Favorites.getContentUri(item.id);
        sWorker.post(() -> cr.delete(uri, null, null));
    }

    /** Deletes a folder and its items from the database and the model. */
    public static void deleteFolderContentsFromDatabase(Context context, FolderInfo info) {
        throw new UnsupportedOperationException("pending");
    }

    /** The desktop screens' ids by rank, as the database holds them. */
    public static Map<Integer, Long> loadWorkspaceScreensDb(Context context) {
        LinkedHashMap<Integer, Long> screens = new LinkedHashMap<>();
        try (Cursor c = context.getContentResolver().query(LauncherSettings.WorkspaceScreens.CONTENT_URI,
                null, null, null, LauncherSettings.WorkspaceScreens.SCREEN_RANK)) {
            if (c != null) {
                int idIndex = c.getColumnIndexOrThrow(LauncherSettings.WorkspaceScreens._ID);
                int rankIndex = c.getColumnIndexOrThrow(LauncherSettings.WorkspaceScreens.SCREEN_RANK);
                while (c.moveToNext()) {
                    screens.put(c.getInt(rankIndex), c.getLong(idIndex));
                }
            }
        }
        return screens;
    }

    /** Whether a shortcut with this title and intent is already on the desktop. */
    public static boolean shortcutExists(Context context, String title, Intent intent) {
        try (Cursor c = context.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[] {LauncherSettings.Favorites.TITLE, LauncherSettings.Favorites.INTENT},
                LauncherSettings.Favorites.TITLE + "=? and " + LauncherSettings.Favorites.INTENT + "=?",
                new String[] {title, intent.toUri(0)}, null)) {
            return c != null && c.moveToFirst();
        }
    }

    /**
     * The first free cell on the screens from {@code startPageIndex} on: the screen id and the
     * cell; null when every screen is full.
     */
    public static Pair<Long, int[]> findNextAvailableIconSpace(int startPageIndex, Context context, ArrayList<Long> screens) {
        throw new UnsupportedOperationException("pending");
    }

    /** Adds an item to the database at the given container, screen and cell. */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        LauncherProvider provider = LauncherAppState.getLauncherProvider();
        if (provider == null) {
            return;
        }
        item.id = provider.generateNewItemId();
        final ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites._ID, item.id);
        values.put(LauncherSettings.Favorites.ITEM_TYPE, item.itemType);
        values.put(LauncherSettings.Favorites.CONTAINER, container);
        values.put(LauncherSettings.Favorites.SCREEN, screenId);
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        values.put(LauncherSettings.Favorites.SPANX, item.spanX);
        values.put(LauncherSettings.Favorites.SPANY, item.spanY);
        values.put(LauncherSettings.Favorites.TITLE, item.title == null ? null : item.title.toString());
        Intent intent = item.getIntent();
        values.put(LauncherSettings.Favorites.INTENT, intent == null ? null : intent.toUri(0));
        final ContentResolver cr = context.getContentResolver();
        sWorker.post(() -> cr.insert(LauncherSettings.Favorites.CONTENT_URI, values));
    }

    /** Stores the order of the desktop screens. */
    public static void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        throw new UnsupportedOperationException("pending");
    }

    /** Drops the small-folder gesture saved for a folder. */
    public static void checkRemoveSmallGuestureSave(Context context, long folderId) {
        throw new UnsupportedOperationException("pending");
    }

    /** Drops the preferences kept under a folder's key. */
    public static void removeFolderKey(Context context, FolderInfo info) {
        throw new UnsupportedOperationException("pending");
    }
}
