package com.jallevia.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.mode.WidgetsModel;
import com.jallevia.launcher.setting.data.SettingData;

import app.launcher.LaunchableApp;
import app.launcher.LaunchableAppProvider;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    /** The in-memory model of the desktop. */
    public static final BgDataModel sBgDataModel = new BgDataModel();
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
    private WeakReference<LauncherModel$Callbacks> mCallbacks = new WeakReference<>(null);
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    /** The launcher activities of the installed apps; its receiver follows package changes. */
    private final LaunchableAppProvider mAppProvider;
    /** Whether this process has loaded the desktop: a launcher made again (a rotation, a new process) keeps its pages. */
    boolean mWorkspaceLoaded;

    LauncherModel(LauncherAppState app) {
        mApp = app;
        mAppProvider = new LaunchableAppProvider(app.getContext());
    }

    public void initialize(LauncherModel$Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

    /**
     * Loads the installed apps and the desktop's screens and items in the background and binds
     * them to the callbacks; then the apps that have no desktop item yet (all of them on the first
     * run, less those put into the dock) are added to the free cells.
     */
    public void startLoader() {
        // Bound to the launcher that asked, if it is still the current one: a launcher made again
        // before this load ran (two rotations) has asked for its own, and is bound once.
        final LauncherModel$Callbacks callbacks = mCallbacks.get();
        sWorker.post(() -> loadAndBind(callbacks));
    }

    private void loadAndBind(LauncherModel$Callbacks callbacks) {
        Context context = mApp.getContext();
        final ArrayList<AppInfo> before;
        synchronized (sBgLock) {
            before = new ArrayList<>(mBgAllAppsList.data);
        }
        final ArrayList<AppInfo> apps = loadAllApps(context);
        boolean firstRun = loadWorkspace(context, apps);
        retargetRenamedActivities(context, apps, Collections.emptyList());
        // A label that changed since the last load (the phone's language) shows where the old one did.
        apps.stream().filter(app -> before.stream().noneMatch(old -> old.componentName.equals(app.componentName) && TextUtils.equals(old.title, app.title)))
                .forEach(app -> retitle(context, app, before, app.componentName));
        if (firstRun) {
            // First run: the dock gets the first apps, one a cell.
            int count = Math.min(SettingData.getDesktopGridColumn(context), apps.size());
            for (int i = 0; i < count; i++) {
                addItemToDatabase(context, new ShortcutInfo(apps.get(i)), LauncherSettings.Favorites.CONTAINER_HOTSEAT, i, i, 0);
            }
        }
        final ArrayList<Long> screens;
        final ArrayList<ItemInfo> items;
        synchronized (sBgLock) {
            screens = new ArrayList<>(sBgDataModel.workspaceScreens);
            items = sBgDataModel.itemsAndWidgets();
        }
        runOnMainThread(this, () -> {
            if (callbacks == null || callbacks != mCallbacks.get()) {
                return;
            }
            callbacks.bindScreens(screens);
            callbacks.bindItems(items);
            callbacks.bindAllApplications(apps);
            callbacks.finishBindingItems(false);
        });
        sWorker.post(new Folder$7(this, 11));
        WidgetsModel widgets = new WidgetsModel(AppWidgetManager.getInstance(context).getInstalledProviders());
        runOnMainThread(this, new LauncherModelTask13(this, 0, callbacks, widgets));
    }

    /** The installed apps by name; read now when no launcher has loaded them in this process. */
    public ArrayList<AppInfo> getAllApps() {
        synchronized (sBgLock) {
            if (!mBgAllAppsList.data.isEmpty()) {
                return new ArrayList<>(mBgAllAppsList.data);
            }
        }
        return loadAllApps(mApp.getContext());
    }

    /** The launcher activities of every installed app, by name, into mBgAllAppsList. */
    private ArrayList<AppInfo> loadAllApps(Context context) {
        List<?> launchables = mAppProvider.queryLaunchableApps(null, null);
        synchronized (mAppProvider) {
            mAppProvider.apps.clear();
            mAppProvider.apps.addAll(launchables);
        }
        ArrayList<AppInfo> apps = newAppInfos(context, launchables);
        apps.sort(getAppNameComparator());
        synchronized (sBgLock) {
            mBgAllAppsList.data.clear();
            mBgAllAppsList.data.addAll(apps);
        }
        return new ArrayList<>(apps);
    }

    private ArrayList<AppInfo> newAppInfos(Context context, List<?> launchables) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (Object launchable : launchables) {
            ResolveInfo ri = ((LaunchableApp) launchable).resolveInfo;
            AppInfo info = new AppInfo();
            info.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            info.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(info.componentName)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try {
                info.firstInstallTime = pm.getPackageInfo(ri.activityInfo.packageName, 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // just removed: no install time
            }
            mApp.getIconCache().getTitleAndIcon(info, ri);
            apps.add(info);
        }
        return apps;
    }

    /**
     * Reads the screens and the items (folder contents into their folders) from the database into
     * sBgDataModel. Returns whether the database holds no item.
     */
    private boolean loadWorkspace(Context context, ArrayList<AppInfo> apps) {
        HashMap<ComponentName, AppInfo> appsByComponent = new HashMap<>();
        for (AppInfo app : apps) {
            appsByComponent.put(app.componentName, app);
        }
        ArrayList<ItemInfo> items = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                int itemType = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE));
                ItemInfo info;
                if (itemType == LauncherSettings.Favorites.ITEM_TYPE_FOLDER) {
                    info = new FolderInfo();
                } else if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET
                        || itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET) {
                    LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(itemType, ComponentName.unflattenFromString(
                            c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_PROVIDER))));
                    widget.appWidgetId = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_ID));
                    info = widget;
                } else {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    shortcut.itemType = itemType;
                    String uri = c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.INTENT));
                    try {
                        shortcut.intent = uri == null ? null : Intent.parseUri(uri, 0);
                    } catch (URISyntaxException e) {
                        continue;
                    }
                    shortcut.componentName = shortcut.intent == null ? null : shortcut.intent.getComponent();
                    AppInfo app = appsByComponent.get(shortcut.componentName);
                    if (app != null) {
                        shortcut.firstInstallTime = app.firstInstallTime;
                    }
                    byte[] icon = c.getBlob(c.getColumnIndexOrThrow(LauncherSettings.Favorites.ICON));
                    shortcut.customIcon = icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    info = shortcut;
                }
                info.id = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites._ID));
                info.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE));
                info.container = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER));
                info.screenId = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN));
                info.cellX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX));
                info.cellY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY));
                info.spanX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX));
                info.spanY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY));
                items.add(info);
            }
        }
        ArrayList<Long> screens = new ArrayList<>(loadWorkspaceScreensDb(context).values());
        // A page that a removal left empty goes at the next start; the first page stays. Not at a
        // rotation, nor for a launcher brought back in a new process: the page it shows and a widget
        // picked for it (mPendingAddInfo) are the ones before.
        if (!mWorkspaceLoaded && screens.size() > 1 && screens.subList(1, screens.size()).removeIf(screenId -> items.stream().noneMatch(info ->
                info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP && info.screenId == screenId))) {
            updateWorkspaceScreenOrder(context, screens);
        }
        mWorkspaceLoaded = true;
        synchronized (sBgLock) {
            sBgDataModel.workspaceItems.clear();
            sBgDataModel.appWidgets.clear();
            sBgDataModel.workspaceScreens.clear();
            sBgDataModel.itemsIdMap.clear();
            sBgDataModel.folders.clear();
            sBgDataModel.workspaceScreens.addAll(screens);
            for (ItemInfo info : items) {
                sBgDataModel.itemsIdMap.put(info.id, info);
                if (info instanceof FolderInfo) {
                    sBgDataModel.folders.put(info.id, (FolderInfo) info);
                }
            }
            for (ItemInfo info : items) {
                if (info instanceof LauncherAppWidgetInfo) {
                    sBgDataModel.appWidgets.add((LauncherAppWidgetInfo) info);
                } else if (info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                        || info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                    sBgDataModel.workspaceItems.add(info);
                } else if (sBgDataModel.folders.containsKey(info.container) && info instanceof ShortcutInfo) {
                    sBgDataModel.folders.get(info.container).contents.add((ShortcutInfo) info);
                }
            }
        }
        return items.isEmpty();
    }

    /**
     * A package was installed or updated (or changed): its launcher activities join the apps and
     * the desktop, but a hidden one that is not there, and one that an update kept, which leaves
     * its items where they stand (under a new label, but for a name that the user gave one).
     */
    public void addPackage(String packageName, List<?> launchables, boolean update) {
        sWorker.post(() -> {
            Context context = mApp.getContext();
            ArrayList<AppInfo> added = newAppInfos(context, launchables);
            ArrayList<AppInfo> workspaceApps = new ArrayList<>(added);
            synchronized (sBgLock) {
                ArrayList<ItemInfo> stale = retargetRenamedActivities(context, added, mBgAllAppsList.data);
                LauncherModel$Callbacks callbacks = mCallbacks.get();
                if (!stale.isEmpty() && callbacks != null) {
                    runOnMainThread(this, () -> callbacks.bindComponentsRemoved(new ArrayList<>(), stale, false));
                }
                ArrayList<App> hidden = SettingData.getHideApps(context);
                if (update) {
                    added.forEach(app -> retitle(context, app, mBgAllAppsList.data, app.componentName));
                }
                workspaceApps.removeIf(app -> hidden.stream().anyMatch(h -> h.equal(app))
                        && getItemInfoForComponentName(app.componentName).isEmpty() || update && mBgAllAppsList.data.stream()
                        .anyMatch(old -> old.componentName.equals(app.componentName))
                        // Nor is a renamed activity that retargeted items show (a name that the user gave them too).
                        || update && !getItemInfoForComponentName(app.componentName).isEmpty());
                mBgAllAppsList.data.removeIf(app -> app.componentName.getPackageName().equals(packageName));
                mBgAllAppsList.data.addAll(added);
                mBgAllAppsList.data.sort(getAppNameComparator());
            }
            addAndBindAddedApps(context, workspaceApps, mCallbacks.get(), added);
            bindUpdatedWidgets(context);
        });
    }

    /**
     * An updated app's items that show the old label (that of the activity it had, among the apps
     * before the update) take the new one where they stand (a name the user gave stays).
     */
    private static void retitle(Context context, AppInfo app, List<AppInfo> before, ComponentName had) {
        before.stream().filter(old -> old.componentName.equals(had)).findFirst().ifPresent(old ->
                getItemInfoForComponentName(app.componentName).stream().filter(item -> item instanceof ShortcutInfo
                        && TextUtils.equals(item.title, old.title)).forEach(item -> {
                            item.title = app.title;
                            updateItemTitleAndIcon(context, (ShortcutInfo) item);
                        }));
    }

    /**
     * The items of a launcher activity that an update renamed start the one that its app has now,
     * under its label where they showed the old one's (among the apps before the update). One that
     * had an icon already is no new name: the gone activity's items leave (returned, to be taken off).
     */
    private static ArrayList<ItemInfo> retargetRenamedActivities(Context context, List<AppInfo> apps, List<AppInfo> before) {
        List<ComponentName> shown = apps.stream().map(app -> app.componentName).filter(cn -> !getItemInfoForComponentName(cn).isEmpty()).toList();
        ArrayList<ItemInfo> stale = new ArrayList<>();
        for (ItemInfo info : filterItemInfos((folder, item, cn) -> item instanceof ShortcutInfo
                && item.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION && apps.stream().noneMatch(app -> app.componentName.equals(cn)))) {
            ShortcutInfo item = (ShortcutInfo) info;
            apps.stream().filter(app -> app.componentName.getPackageName().equals(componentOf(item).getPackageName()))
                    .findFirst().ifPresent(app -> {
                        if (shown.contains(app.componentName)) {
                            stale.add(item);
                            new LauncherModelTask1Inner(sBgDataModel.folders.get(item.container), item, context).run();
                            return;
                        }
                        ComponentName gone = componentOf(item);
                        item.intent.setComponent(app.componentName);
                        item.componentName = app.componentName;
                        ContentValues values = new ContentValues();
                        values.put(LauncherSettings.Favorites.INTENT, item.intent.toUri(0));
                        sWorker.post(new LauncherModelTask5(context.getContentResolver(), values, item.id));
                        retitle(context, app, before, gone);
                    });
        }
        // A hidden app so renamed stays hidden, under the activity it has now (not one that had an icon already).
        ArrayList<App> hidden = SettingData.getHideApps(context);
        boolean renamed = false;
        for (App h : hidden) {
            AppInfo now = apps.stream().anyMatch(h::equal) ? null : apps.stream()
                    .filter(app -> app.componentName.getPackageName().equals(h.packageName)).findFirst()
                    .filter(app -> !shown.contains(app.componentName)).orElse(null);
            if (now != null) {
                h.className = now.componentName.getClassName();
                renamed = true;
            }
        }
        if (renamed) {
            SettingData.setHideAppsJson(context, ChoseAppsActivity.appsJson(hidden.stream()
                    .map(h -> new ComponentName(h.packageName, h.className)).toList()), true);
        }
        return stale;
    }

    /** Whether an item is an app's widget whose provider is not among the installed ones. */
    static boolean isProviderGone(ItemInfo item, List<AppWidgetProviderInfo> installed) {
        return item.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET
                && installed.stream().noneMatch(provider -> provider.provider.equals(((LauncherAppWidgetInfo) item).providerName));
    }

    /** After a package change: the widgets that can be put on the desktop now. */
    private void bindUpdatedWidgets(Context context) {
        final ArrayList<Object> widgets = new ArrayList<>(AppWidgetManager.getInstance(context).getInstalledProviders());
        final LauncherModel$Callbacks callbacks = mCallbacks.get();
        runOnMainThread(this, () -> {
            if (callbacks != null && callbacks == mCallbacks.get()) {
                callbacks.bindPackagesUpdated(widgets);
            }
        });
    }

    /** A package was removed: its items leave their folders and the database, and are unbound. */
    public void removePackage(String packageName) {
        sWorker.post(() -> {
            Context context = mApp.getContext();
            mApp.getIconCache().remove(packageName);
            synchronized (sBgLock) {
                mBgAllAppsList.data.removeIf(app -> app.componentName.getPackageName().equals(packageName));
            }
            final ArrayList<ItemInfo> removed = getItemInfoForPackageName(packageName);
            for (ItemInfo info : removed) {
                FolderInfo folder;
                synchronized (sBgLock) {
                    folder = sBgDataModel.folders.get(info.container);
                }
                new LauncherModelTask1Inner(folder, (ShortcutInfo) info, context).run();
            }
            // Its widgets too, whose provider went with it (and the system their ids).
            List<AppWidgetProviderInfo> providers = AppWidgetManager.getInstance(context).getInstalledProviders();
            synchronized (sBgLock) {
                for (LauncherAppWidgetInfo widget : new ArrayList<>(sBgDataModel.appWidgets)) {
                    if (widget.providerName.getPackageName().equals(packageName) && isProviderGone(widget, providers)) {
                        deleteItemFromDatabase(context, widget);
                        removed.add(widget);
                    }
                }
            }
            final ArrayList<String> packages = new ArrayList<>(Collections.singletonList(packageName));
            final LauncherModel$Callbacks callbacks = mCallbacks.get();
            runOnMainThread(this, () -> {
                if (callbacks != null && callbacks == mCallbacks.get()) {
                    callbacks.bindComponentsRemoved(packages, removed, true);
                }
            });
            bindUpdatedWidgets(context);
        });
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
        return filterItemInfos(new Launcher16(cn));
    }

    private static ComponentName componentOf(ItemInfo info) {
        Intent intent = info.getIntent();
        if (intent != null && intent.getComponent() != null) {
            return intent.getComponent();
        }
        return info.componentName;
    }

    /** The desktop items of a package. */
    public static ArrayList<ItemInfo> getItemInfoForPackageName(String packageName) {
        return filterItemInfos(new Folder$12(packageName));
    }

    /** The items (on the desktop, in the dock or in folders) that start a component the filter picks. */
    public static ArrayList<ItemInfo> filterItemInfos(LauncherModel$ItemInfoFilter filter) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        synchronized (sBgLock) {
            for (ItemInfo info : sBgDataModel.itemsIdMap.values()) {
                ComponentName cn = componentOf(info);
                if (cn != null && filter.filterItem(sBgDataModel.folders.get(info.container), info, cn)) {
                    items.add(info);
                }
            }
        }
        return items;
    }

    /** Adds apps to free desktop cells in the background, then binds them. */
    public void addAndBindAddedApps(Context context, ArrayList<? extends ItemInfo> workspaceApps,
            LauncherModel$Callbacks callbacks, ArrayList<AppInfo> allAppsApps) {
        if ((workspaceApps == null || workspaceApps.isEmpty()) && allAppsApps == null) {
            return;
        }
        sWorker.post(new LauncherModelTask1(this, context, allAppsApps, workspaceApps, callbacks));
    }

    /** Deletes an item from the database. */
    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        final ContentResolver cr = context.getContentResolver();
        final android.net.Uri uri = LauncherSettings.Favorites.getContentUri(item.id);
        sWorker.post(() -> cr.delete(uri, null, null));
        synchronized (sBgLock) {
            sBgDataModel.itemsIdMap.remove(item.id);
            sBgDataModel.workspaceItems.remove(item);
            sBgDataModel.appWidgets.remove(item);
            if (item instanceof FolderInfo) {
                sBgDataModel.folders.remove(item.id);
            }
            sBgDbIconCache.remove(item);
        }
    }

    /** Deletes a folder and its items from the database and the model. */
    public static void deleteFolderContentsFromDatabase(Context context, FolderInfo info) {
        LauncherModel model = LauncherAppState.getInstance(context).getModel();
        sWorker.post(new LauncherModelTask12(context.getContentResolver(), info, context, model));
        // The deleted folder leaves the desktop or dock that shows it.
        if (info.folder != null) {
            runOnMainThread(model, () -> info.folder.mLauncher.mWorkspace.removeWorkspaceItem(info.folder.mFolderIcon));
        }
    }

    /**
     * The desktop screens' ids in rank order, as the database holds them, by position: a page that a new
     * grid's layout (Launcher1) adds after a removed one shares a rank with the next, and both stay.
     */
    public static Map<Integer, Long> loadWorkspaceScreensDb(Context context) {
        LinkedHashMap<Integer, Long> screens = new LinkedHashMap<>();
        try (Cursor c = context.getContentResolver().query(LauncherSettings.WorkspaceScreens.CONTENT_URI,
                null, null, null, LauncherSettings.WorkspaceScreens.SCREEN_RANK)) {
            if (c != null) {
                int idIndex = c.getColumnIndexOrThrow(LauncherSettings.WorkspaceScreens._ID);
                while (c.moveToNext()) {
                    screens.put(screens.size(), c.getLong(idIndex));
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
        int countX = SettingData.getDesktopGridColumn(context);
        int countY = SettingData.getDesktopGridRow(context);
        synchronized (sBgLock) {
            ArrayList<ItemInfo> placed = sBgDataModel.itemsAndWidgets();
            for (int i = Math.max(0, startPageIndex); i < screens.size(); i++) {
                long screenId = screens.get(i);
                boolean[][] occupied = new boolean[countX][countY];
                for (ItemInfo info : placed) {
                    if (info.container != LauncherSettings.Favorites.CONTAINER_DESKTOP || info.screenId != screenId) {
                        continue;
                    }
                    for (int x = info.cellX; x < info.cellX + info.spanX && x < countX; x++) {
                        for (int y = info.cellY; y < info.cellY + info.spanY && y < countY; y++) {
                            if (x >= 0 && y >= 0) {
                                occupied[x][y] = true;
                            }
                        }
                    }
                }
                for (int y = 0; y < countY; y++) {
                    for (int x = 0; x < countX; x++) {
                        if (!occupied[x][y]) {
                            return Pair.create(screenId, new int[] {x, y});
                        }
                    }
                }
            }
        }
        return null;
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
        if (item instanceof LauncherAppWidgetInfo) {
            values.put(LauncherSettings.Favorites.APPWIDGET_ID, ((LauncherAppWidgetInfo) item).appWidgetId);
            values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER, ((LauncherAppWidgetInfo) item).providerName.flattenToString());
        }
        final ContentResolver cr = context.getContentResolver();
        sWorker.post(() -> cr.insert(LauncherSettings.Favorites.CONTENT_URI, values));
        synchronized (sBgLock) {
            sBgDataModel.itemsIdMap.put(item.id, item);
            if (item instanceof LauncherAppWidgetInfo) {
                sBgDataModel.appWidgets.add((LauncherAppWidgetInfo) item);
            } else if (container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                    || container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                sBgDataModel.workspaceItems.add(item);
            }
            if (item instanceof FolderInfo) {
                sBgDataModel.folders.put(item.id, (FolderInfo) item);
            }
        }
    }

    /** Writes an item's container, screen, cell and span to its row. */
    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.CONTAINER, item.container);
        values.put(LauncherSettings.Favorites.SCREEN, item.screenId);
        values.put(LauncherSettings.Favorites.CELLX, item.cellX);
        values.put(LauncherSettings.Favorites.CELLY, item.cellY);
        values.put(LauncherSettings.Favorites.SPANX, item.spanX);
        values.put(LauncherSettings.Favorites.SPANY, item.spanY);
        sWorker.post(new LauncherModelTask5(context.getContentResolver(), values, item.id));
    }

    /** Writes an item's title and the icon the user picked for it (null: the app's own). */
    public static void updateItemTitleAndIcon(Context context, ShortcutInfo item) {
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.TITLE, item.title == null ? null : item.title.toString());
        if (item.customIcon == null) {
            values.putNull(LauncherSettings.Favorites.ICON);
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            item.customIcon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put(LauncherSettings.Favorites.ICON, out.toByteArray());
        }
        sWorker.post(new LauncherModelTask5(context.getContentResolver(), values, item.id));
    }

    /**
     * Stores the order of the desktop screens: at once on the worker thread, where the next job
     * (the next app's free-cell search) reads it back, else posted there.
     */
    public static void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        ArrayList<Long> screensCopy = new ArrayList<>(screens);
        screensCopy.removeIf(id -> id < 0);
        Runnable write = new LauncherModelTask11(context.getContentResolver(),
                LauncherSettings.WorkspaceScreens.CONTENT_URI, screensCopy);
        if (Looper.myLooper() == sWorkerThread.getLooper()) {
            write.run();
        } else {
            sWorker.post(write);
        }
    }

    /** Drops the small-folder gesture saved for a folder. */
    public static void checkRemoveSmallGuestureSave(Context context, long folderId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("pref_small_folder_guesture_" + folderId).apply();
    }

    /**
     * Drops the preferences kept under a folder's key, and its id from the sorted and the super
     * folders: after a restart a new folder may get the id again (LauncherProvider.generateNewItemId).
     */
    public static void removeFolderKey(Context context, FolderInfo info) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit().remove("folder_key_" + info.id);
        for (String key : new String[] {"pref_folder_sort_set", "super_folder_ids"}) {
            Set<String> ids = new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
            ids.remove(String.valueOf(info.id));
            editor.putStringSet(key, ids);
        }
        editor.apply();
    }
}
