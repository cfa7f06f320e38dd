package com.jallevia.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jallevia.launcher.mode.WidgetsModel;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the HOME activity that shows the desktop. Its listeners and jobs are the first
 * commit's Launcher$N / LauncherN classes; this class declares no anonymous class.
 */
public class Launcher extends AppCompatActivity
        implements View.OnClickListener, View.OnLongClickListener, ActivityContext, LauncherModel$Callbacks {
    static final String SHARED_PREFS = "com.model.x.launcher.prefs";

    /** The icon background drawn below the desktop's icons (from the theme), if any. */
    public static BitmapDrawable sBackgroundIconBelow;
    /** The delay after the overview's scale animation before a screen opens. */
    public static final long SCALE_ANIMATION_DELAYED = 300L;
    /** Whether the first-run teaching view is shown. */
    public static boolean isShowTeachingView;
    private static int sClickCount;

    public Workspace mWorkspace;
    public AppsCustomizePagedView mAppsCustomizeContent;
    /** Whether the desktop lock dialog is open. */
    public boolean isAlreadyOpenLockDialog;
    /** The notice about hidden apps, while it is shown. */
    public View hideAppNotice;
    /** The tip shown while a page is dragged in the overview. */
    public View mOverviewDragPageTip;
    /** The widget that asked for a permission; it is updated when the permission is granted. */
    public com.jallevia.widget.OSBasicWidget mPermissionReqBaseView;

    /** The gallery and photo widgets of the iOS style desktop, while shown. */
    public photowidget.GalleryWidgetHolder osGalleryWidget;
    public photowidget.PhotoWidgetHolder osPhotoWidget;

    /** The themes and wallpapers suggested on the desktop (filled by SuggestionLoaderRunnable). */
    public ArrayList<model.ThemeInfo> suggestThemeDataBeans = new ArrayList<>();
    public List<bean.WallpaperItem> suggestWallpaperBeans = new ArrayList<>();

    private LauncherModel mModel;
    private StatusColorHelper mStatusColorHelper;
    private SharedPreferences mSharedPrefs;
    private DragLayer mDragLayer;
    private Hotseat mHotseat;
    private DeleteDropTarget mDeleteDropTarget;
    private boolean mPaused = true;
    private final ArrayList<Runnable> mBindOnResumeCallbacks = new ArrayList<>();
    /** The installed apps, by name, as the model bound them. */
    private ArrayList<AppInfo> mAllApps = new ArrayList<>();
    WidgetsModel mWidgetsModel;
    private final DragController mDragController = new DragController();
    private ViewGroup mOverlayLayer;
    private View mAttachedView;
    private final ArrayList<Object> mPendingPackages = new ArrayList<>();
    private final AppsManager mAppsManager = new AppsManager();
    private final ItemInfo mPendingAddInfo = new ItemInfo();
    private AppWidgetProviderInfo mPendingAddWidgetInfo;
    /** [0]: whether a page may be dragged in the overview. */
    private final boolean[] mOverviewDragFlags = new boolean[] {true};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mModel.initialize(this);
        mSharedPrefs = getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        mStatusColorHelper = new StatusColorHelper(this);
        if (app.getDynamicGrid() == null) {
            app.setDynamicGrid(new DynamicGrid(new DeviceProfile(this)));
        }
        Utilities.sIconTextureWidth = Utilities.getIconSize(this, 1);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mDeleteDropTarget = findViewById(R.id.delete_target);
        mOverviewDragPageTip = findViewById(R.id.overview_drag_page_tip);
        mOverviewDragPageTip.setOnClickListener(new OverviewClickListener(this, 0));
        findViewById(R.id.overview_widgets).setOnClickListener(new OverviewClickListener(this, 1));
        findViewById(R.id.overview_tips).setOnClickListener(new LauncherMenuClickListener(this, 0));
        findViewById(R.id.overview_settings).setOnClickListener(new LauncherMenuClickListener(this, 1));
        findViewById(R.id.overview_apps).setOnClickListener(new LauncherMenuClickListener(this, 2));
        mWorkspace.setOnLongClickListener(this);
        mModel.startLoader();
        // Once the desktop is up: the ads of users who did not pay them away, and the old users' counters.
        mWorkspace.post(new MiscLauncherRunnable(this, 0));
        mWorkspace.post(new LauncherInitRunnable(this, 2));
        mWorkspace.post(new LauncherInitRunnable(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        mDeleteDropTarget.onLauncherResume();
        // The binds that came while the desktop was not shown.
        ArrayList<Runnable> binds = new ArrayList<>(mBindOnResumeCallbacks);
        mBindOnResumeCallbacks.clear();
        for (Runnable bind : binds) {
            bind.run();
        }
    }

    @Override
    protected void onPause() {
        mPaused = true;
        super.onPause();
    }

    /** Keeps a bind for the next resume while the desktop is not shown; returns whether it was kept. */
    private boolean waitUntilResume(Runnable bind) {
        if (mPaused) {
            mBindOnResumeCallbacks.add(bind);
        }
        return mPaused;
    }

    public DeleteDropTarget getDeleteDropTarget() {
        return mDeleteDropTarget;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    // ---- binding the model's items ----

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        for (long screenId : orderedScreenIds) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            mWorkspace.addInScreen(createItemView(item), item);
        }
    }

    /** The view of a desktop or dock item: an icon with its label, or a folder icon. */
    private View createItemView(ItemInfo item) {
        if (item instanceof FolderInfo) {
            FolderIcon icon = new FolderIcon(this);
            icon.mInfo = (FolderInfo) item;
            icon.mFolderName = new BubbleTextView(this);
            icon.mFolderName.setText(item.title);
            icon.addView(icon.mFolderName);
            icon.setTag(item);
            icon.setOnClickListener(this);
            icon.setOnLongClickListener(this);
            return icon;
        }
        BubbleTextView view = new BubbleTextView(this);
        view.applyFromShortcutInfo((ShortcutInfo) item, LauncherAppState.getInstance(this).getIconCache());
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return view;
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mAllApps = apps;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionReqBaseView != null) {
            mPermissionReqBaseView.updateData();
        }
    }

    // ---- accessors used by the listeners and jobs ----

    public static Object getPendingPackages(Launcher launcher) {
        return launcher.mPendingPackages;
    }

    public static void clearPendingPackages(Launcher launcher) {
        launcher.mPendingPackages.clear();
    }

    public static AppsManager getAppsManager(Launcher launcher) {
        return launcher.mAppsManager;
    }

    public static AppsManager getAppChecker(Launcher launcher) {
        return launcher.mAppsManager;
    }

    /** Sets the status bar icons light or dark for the wallpaper (null before the desktop is built). */
    public static StatusColorHelper getStatusColorHelper(Launcher launcher) {
        return launcher.mStatusColorHelper;
    }

    public static View getAttachedView(Launcher launcher) {
        return launcher.mAttachedView;
    }

    public static int getClickCount() {
        return sClickCount;
    }

    public static void setClickCount(int count) {
        sClickCount = count;
    }

    public static SharedPreferences getSharedPrefs(Launcher launcher) {
        return launcher.mSharedPrefs;
    }

    public static DragLayer getDragLayer(Launcher launcher) {
        return launcher.mDragLayer;
    }

    public static ViewGroup getOverlayLayer(Launcher launcher) {
        return launcher.mOverlayLayer;
    }

    public static boolean[] getOverviewDragFlags(Launcher launcher) {
        return launcher.mOverviewDragFlags;
    }

    public static ItemInfo getPendingAddInfo(Launcher launcher) {
        return launcher.mPendingAddInfo;
    }

    public static AppWidgetProviderInfo getPendingAddWidgetInfo(Launcher launcher) {
        return launcher.mPendingAddWidgetInfo;
    }

    @Override
    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public DeviceProfile getDeviceProfile() {
        DynamicGrid grid = LauncherAppState.getInstance(this).getDynamicGrid();
        return grid == null ? null : grid.getDeviceProfile();
    }

    // ---- jobs of the desktop's screens ----

    public static void addAppWidget(Launcher launcher, int appWidgetId, long container, long screenId,
            AppWidgetHostView hostView, AppWidgetProviderInfo appWidgetInfo) {
        throw new UnsupportedOperationException("pending");
    }

    public static void handleSearchDialogConfirm(Launcher launcher, DialogInterface dialog) {
        throw new UnsupportedOperationException("pending");
    }

    public static void handleDialogConfirm(Launcher launcher, DialogInterface dialog) {
        throw new UnsupportedOperationException("pending");
    }

    /** The positive button of "remove the search bar": removes it. */
    public static void handleDialogDismiss(Launcher launcher, DialogInterface dialog) {
        throw new UnsupportedOperationException("pending");
    }

    public static void handleDialogItemClick(Launcher launcher, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("pending");
    }

    public static void handleDialogCancel(Launcher launcher, DialogInterface dialog) {
        throw new UnsupportedOperationException("pending");
    }

    public static void runDelayedTask(Launcher launcher) {
        throw new UnsupportedOperationException("pending");
    }

    public void addAppsToFolder(FolderInfo info, List<?> items, boolean animate) {
        throw new UnsupportedOperationException("pending");
    }

    public void requestAddAppsToFolder(FolderInfo info) {
        throw new UnsupportedOperationException("pending");
    }

    public void startVoice() {
        throw new UnsupportedOperationException("pending");
    }

    public Cling showFirstRunFoldersCling() {
        throw new UnsupportedOperationException("pending");
    }

    /** Removes the toolbox tip if it is shown; returns whether it was. */
    public boolean removeToolboxTip() {
        throw new UnsupportedOperationException("pending");
    }

    public void bindIOSCommonApps() {
        throw new UnsupportedOperationException("pending");
    }

    public void bindCommonItems(ArrayList<ItemInfo> items) {
        throw new UnsupportedOperationException("pending");
    }

    public void bindPackagesUpdated(Object packages) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
            ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        if (newScreens != null) {
            bindScreens(newScreens);
        }
        ArrayList<ItemInfo> added = new ArrayList<>(addNotAnimated);
        added.addAll(addAnimated);
        bindItems(added);
        // An app that already stood on the desktop or in a folder keeps one shortcut.
        for (ItemInfo item : added) {
            mWorkspace.post(new LauncherActionRunnable(0, this, item.toComponentKey()));
        }
        if (!addAnimated.isEmpty()) {
            mWorkspace.moveToScreen(mWorkspace.mScreenOrder.indexOf(addAnimated.get(0).screenId));
        }
        if (addedApps != null) {
            mAllApps.removeAll(addedApps);
            mAllApps.addAll(addedApps);
        }
    }

    @Override
    public void bindComponentsRemoved(ArrayList<String> packageNames, ArrayList<ItemInfo> appInfos, boolean packageRemoved) {
        if (waitUntilResume(new Launcher104(this, packageNames, appInfos, packageRemoved))) {
            return;
        }
        for (ItemInfo info : appInfos) {
            View view = info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT
                    ? mHotseat.mContent.mShortcutsAndWidgets.getChildAt(info.cellX, info.cellY)
                    : mWorkspace.getViewForTag(info);
            if (view != null && view.getTag() == info) {
                mWorkspace.removeWorkspaceItem(view);
            }
        }
        mAllApps.removeIf(app -> packageNames.contains(app.componentName.getPackageName()));
    }

    public void bindWidgetsModel(WidgetsModel model) {
        mWidgetsModel = model;
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
        if (waitUntilResume(new Launcher101(this, upgradePath))) {
            return;
        }
        mWorkspace.moveToScreen(0);
    }

    public void enterSpringLoadedDragMode() {
        throw new UnsupportedOperationException("pending");
    }

    public void exitSpringLoadedDragModeDelayed(boolean successfulDrop, boolean extendedDelay) {
        throw new UnsupportedOperationException("pending");
    }

    public void closeFolder() {
        throw new UnsupportedOperationException("pending");
    }

    public void closeFolder$2() {
        throw new UnsupportedOperationException("pending");
    }

    public void openFolder(FolderIcon folderIcon) {
        throw new UnsupportedOperationException("pending");
    }

    public void addBlurWorkspace(int page) {
        throw new UnsupportedOperationException("pending");
    }

    public void showWidgetsView(boolean animated) {
        throw new UnsupportedOperationException("pending");
    }

    public void showAllApps(boolean animated, boolean resetListToTop) {
        throw new UnsupportedOperationException("pending");
    }

    /** The desktop's search bar opens the search screen. */
    @Override
    public boolean onSearchRequested() {
        com.example.search.SearchActivity.start(this, true, false);
        return true;
    }

    public void setRecentAppsToSearchPage() {
        throw new UnsupportedOperationException("pending");
    }

    /** Tapping an app's icon starts the app. */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            startActivity(((ShortcutInfo) tag).intent);
        }
    }

    /** A long-press on an item picks it up to be dragged; one on the empty desktop opens the overview. */
    @Override
    public boolean onLongClick(View v) {
        if (mWorkspace.isInOverviewMode() || mDragController.isDragging()) {
            return false;
        }
        if (v == mWorkspace) {
            mWorkspace.enterOverviewMode();
        } else {
            mDragController.startDrag(this, v, mWorkspace);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mWorkspace.isInOverviewMode()) {
            mWorkspace.exitOverviewMode(-1, true);
        }
    }

    /** Checks that the launcher's apps are the genuine ones. */
    public static final class AppsManager {
        public void verityApplication() {
            throw new UnsupportedOperationException("pending");
        }
    }
}
