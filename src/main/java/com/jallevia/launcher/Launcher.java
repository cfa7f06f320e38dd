package com.jallevia.launcher;

import android.animation.ValueAnimator;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import app.task.DispatchRunnable;

import com.jallevia.blurfilter.TeachingView;
import com.jallevia.launcher.blur.LauncherRootBlurView;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.mode.WidgetsModel;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AutoChangeColorUtil;
import com.jallevia.launcher.util.UIUtil;
import com.jallevia.notificationtoolbar.OverlayService;
import com.jallevia.slidingmenu.lib.SlidingMenu;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.editlib.EditInfoActivity;
import com.weather.widget.PaletteRequest;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.x.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import d3.IconChangeStore;
import services.ControlCenterService;
import teaching.TeachingViewHolder;
import wallpaperlisteners.WallpaperListenerHub;

/**
 * The home screen: the HOME activity that shows the desktop. Its listeners and jobs are the first
 * commit's Launcher$N / LauncherN classes; this class declares no anonymous class.
 */
public class Launcher extends AppCompatActivity
        implements View.OnClickListener, View.OnLongClickListener, ActivityContext, LauncherModel$Callbacks {
    static final String SHARED_PREFS = "com.model.x.launcher.prefs";
    /** The request that picks the apps of a folder (ChoseAppsActivity's mode of the same number). */
    static final int REQUEST_ADD_APPS_TO_FOLDER = 72;
    static final String FOLDER_CLING_DISMISSED_KEY = "cling_gel.folder.dismissed";
    static final String TOOLBOX_TIP_REMOVED_KEY = "toolbox_tip_removed";

    /** The delay after the overview's scale animation before a screen opens. */
    public static final long SCALE_ANIMATION_DELAYED = 300L;
    /** Whether the first-run teaching view is shown. */
    public static boolean isShowTeachingView;
    private static int sClickCount;

    public Workspace mWorkspace;
    public AppsCustomizePagedView mAppsCustomizeContent;
    /** The app drawer (hidden until the overview's "Apps" opens it). */
    public AppsCustomizeTabHost mAppsCustomizeTabHost;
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
    private SlidingMenu mSlidingMenu;
    private Hotseat mHotseat;
    private DeleteDropTarget mDeleteDropTarget;
    /** The search bar above the dock (a tap opens search, a long-press offers to remove it). */
    private View mSearchBar;
    /** The app library, while it is open. */
    private OSAppLibraryLayout mAppLibrary;
    private boolean mPaused = true;
    private final DesktopReceiver mDesktopReceiver = new DesktopReceiver(this);
    private final EditInfoReceiver mEditInfoReceiver = new EditInfoReceiver(this);
    private final ArrayList<Runnable> mBindOnResumeCallbacks = new ArrayList<>();
    /** The installed apps, by name, as the model bound them. */
    private ArrayList<AppInfo> mAllApps = new ArrayList<>();
    WidgetsModel mWidgetsModel;
    static final int APPWIDGET_HOST_ID = 1024;
    private static final float SPRING_LOADED_SCALE = 0.85f;
    static final int REQUEST_BIND_APPWIDGET = 11;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    /** The host of the apps' widgets on the desktop. */
    private AppWidgetHost mAppWidgetHost;
    /** The widget of an app that is being added, until its bind or configure screen returns. */
    private int mPendingAddWidgetId = -1;
    private final DragController mDragController = new DragController();
    private View mAttachedView;
    private final ArrayList<Object> mPendingPackages = new ArrayList<>();
    /** Widgets wait in mPendingPackages, which is empty too when no widget is left. */
    private boolean mPackagesPending;
    private final AppsManager mAppsManager = new AppsManager(this);
    /** The blurred desktop behind the setting chooser, while it is shown. */
    private LauncherRootBlurView mBlurView;
    static final int REQUEST_SETTING_CHOOSE = 616;
    private final ItemInfo mPendingAddInfo = new ItemInfo();
    private AppWidgetProviderInfo mPendingAddWidgetInfo;
    /** The id of the folder whose apps are being picked, or -1. */
    long mPendingAddFolderId = -1;
    /** The drawer folder whose apps are being picked (in memory only, with no id), or null. */
    private FolderInfo mPendingDrawerFolder;
    static final int REQUEST_WIDGET_SETTINGS = 74;
    /** The widget whose settings are open. */
    private int mPendingWidgetSettingsId;
    /** The dialog last shown by the overview (widget list, wallpapers, tips), the drawer, the search bar (and its search), the desktop's lock or the switch widget's Bluetooth: Home dismisses it. */
    public android.app.Dialog mShownDialog;
    /** The page shown before the launcher was recreated, shown again once the desktop is bound. */
    private int mRestorePage;
    /** Recreated (a rotation, a theme change): the start's ask to be the default home app is not made again. */
    private boolean mRecreated;
    /** [0]: whether the overview's next tidy tap tidies toward the top-left (else toward the bottom-right). */
    private final boolean[] mOverviewDragFlags = new boolean[] {true};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mModel.initialize(this);
        mSharedPrefs = getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        mStatusColorHelper = new StatusColorHelper(this);
        DeviceProfile profile = new DeviceProfile(this);
        if (app.getDynamicGrid() != null) {
            // Recreated (a rotation): the screen's new shape, with the grid that the desktop was laid out in.
            profile.numRows = getDeviceProfile().numRows;
            profile.numColumns = getDeviceProfile().numColumns;
        }
        app.setDynamicGrid(new DynamicGrid(profile));
        Utilities.sIconTextureWidth = Utilities.getIconSize(this, 1);
        // The launcher style chosen in the settings.
        String launcherModel = SettingData.getLauncherModel(this);
        Utilities.IS_IOS_LAUNCHER = launcherModel.equals("launcher_model_ios");
        Utilities.IS_S10_LAUNCHER = launcherModel.equals("launcher_model_s10");
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mWorkspace.setPageIndicator(findViewById(R.id.page_indicator));
        mDeleteDropTarget = findViewById(R.id.delete_target);
        mOverviewDragPageTip = findViewById(R.id.overview_drag_page_tip);
        mAppsCustomizeTabHost = findViewById(R.id.apps_customize_pane);
        mAppsCustomizeContent = mAppsCustomizeTabHost.mAppsCustomizePane;
        mOverviewDragPageTip.setOnClickListener(new OverviewClickListener(this, 0));
        findViewById(R.id.overview_wallpapers).setOnClickListener(v -> mShownDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_wallpaper)
                .setItems(R.array.wallpaper_menu_items, new LauncherDialogListener2(this, 0))
                .setNegativeButton(android.R.string.cancel, new LauncherDialogListener2(this, 1)).show());
        findViewById(R.id.overview_widgets).setOnClickListener(new OverviewClickListener(this, 1));
        findViewById(R.id.overview_tips).setOnClickListener(new LauncherMenuClickListener(this, 0));
        findViewById(R.id.overview_settings).setOnClickListener(new LauncherMenuClickListener(this, 1));
        findViewById(R.id.overview_apps).setOnClickListener(new LauncherMenuClickListener(this, 2));
        findViewById(R.id.overview_themes).setOnClickListener(
                v -> KKStoreTabHostActivity.launch(this, "THEME", 0, false));
        mWorkspace.setOnLongClickListener(this);
        mSearchBar = findViewById(R.id.search_bar);
        mSearchBar.setOnLongClickListener(new SearchBarCloseNoticeListener(this));
        findViewById(R.id.search_bar_voice).setOnClickListener(new Folder$2(mHotseat, 3));
        ((com.welrovan.theme.store.RippleView) findViewById(R.id.search_bar_ripple))
                .setOnRippleCompleteListener(new WallpaperPaletteCallback(this));
        if (SettingData.getIsFirstRunWelcome(this)) {
            // First run: the terms cover the desktop until they are accepted (or the launcher is left).
            View terms = getLayoutInflater().inflate(R.layout.launcher_terms, mDragLayer, false);
            mDragLayer.addView(terms);
            ((com.example.search.view.RippleView) terms.findViewById(R.id.terms_start))
                    .setOnCompletionListener(new Folder$12(terms));
            terms.findViewById(R.id.terms_decline).setOnClickListener(new LauncherActionClickListener(terms, 3));
        }
        IntentFilter desktopChanges = new IntentFilter(ShowBadgeListenerService.ACTION_BADGES_CHANGED);
        desktopChanges.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        ContextCompat.registerReceiver(this, mDesktopReceiver, desktopChanges, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, mEditInfoReceiver,
                new IntentFilter(EditInfoReceiver.ACTION_EDIT_INFO), ContextCompat.RECEIVER_NOT_EXPORTED);
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        mAppWidgetHost.startListening();
        if (savedInstanceState != null) {
            // What a screen opened for a result was asked for, before the launcher was recreated.
            mPendingAddFolderId = savedInstanceState.getLong("pending_add_folder_id");
            mPendingAddWidgetId = savedInstanceState.getInt("pending_add_widget_id");
            mPendingAddWidgetInfo = savedInstanceState.getParcelable("pending_add_widget_info");
            mPendingAddInfo.container = savedInstanceState.getLong("pending_add_container");
            mPendingAddInfo.screenId = savedInstanceState.getLong("pending_add_screen_id");
            mPendingWidgetSettingsId = savedInstanceState.getInt("pending_widget_settings_id");
            mRestorePage = savedInstanceState.getInt("current_page");
            mRecreated = true;
            // Brought back in a new process, its pages stay as they were for that page and widget.
            mModel.mWorkspaceLoaded = true;
        }
        mModel.startLoader();
        // Once the desktop is up: the ads of users who did not pay them away, and the old users' counters.
        mWorkspace.post(new MiscLauncherRunnable(this, 0));
        mWorkspace.post(new MiscLauncherRunnable(this, 1));
        mWorkspace.post(new LauncherInitRunnable(this, 2));
        mWorkspace.post(new LauncherInitRunnable(this, 1));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("pending_add_folder_id", mPendingAddFolderId);
        outState.putInt("pending_add_widget_id", mPendingAddWidgetId);
        outState.putParcelable("pending_add_widget_info", mPendingAddWidgetInfo);
        outState.putLong("pending_add_container", mPendingAddInfo.container);
        outState.putLong("pending_add_screen_id", mPendingAddInfo.screenId);
        outState.putInt("pending_widget_settings_id", mPendingWidgetSettingsId);
        // Before the bind the page to show is still mRestorePage.
        outState.putInt("current_page", mRestorePage != 0 ? mRestorePage : mWorkspace.mCurrentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        refreshItemViews();
        // The status bar icons dark or light, as the wallpaper's palette or the display settings chose.
        mStatusColorHelper.updateStatusColorMode(SettingData.getDesktopStatusDarkIcon(this));
        mSlidingMenu = SlidingMenu.attach(mDragLayer, mSlidingMenu);
        // The notification toolbar's strip follows its settings box, as the sidebar does, and the
        // draw-over permission: stopped without it, it adds its strip anew once granted.
        Intent overlay = new Intent(this, OverlayService.class);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_notification_toolbar", false) && ControlCenterPanel.hasPermission(this)) {
            startService(overlay);
        } else {
            stopService(overlay);
        }
        // The control center, when on, once it may draw its handle over other apps (granted in the system's settings).
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_control_center", false) && ControlCenterPanel.hasPermission(this)) {
            ContextCompat.startForegroundService(this, new Intent(this, ControlCenterService.class));
        }
        mDeleteDropTarget.onLauncherResume();
        mAppsCustomizeContent.resetDrawableState();
        if (hideAppNotice == null && SettingData.getIsShowHideAppNotice(this) && SettingData.getHideApps(this).stream()
                .anyMatch(app -> getPackageManager().getLaunchIntentForPackage(app.packageName) != null)) {
            // Where the hidden apps are, until the user asks not to be told again (Launcher110).
            hideAppNotice = getLayoutInflater().inflate(R.layout.hide_app_notice, mDragLayer, false);
            hideAppNotice.findViewById(R.id.hide_app_notice_ok).setOnClickListener(
                    new Launcher110(0, this, hideAppNotice.findViewById(R.id.hide_app_notice_never)));
            mDragLayer.addView(hideAppNotice);
        }
        if (mPackagesPending) {
            mPackagesPending = false;
            mWorkspace.post(new Launcher1(this, 1));
        }
        DeviceProfile profile = getDeviceProfile();
        int columns = SettingData.getDesktopGridColumn(this);
        int rows = SettingData.getDesktopGridRow(this);
        if (profile != null && (profile.numColumns != columns || profile.numRows != rows)) {
            // The desktop grid changed in the settings: the items are laid out again into the
            // new grid, from page 1 on, and the launcher starts again with it (Launcher1).
            profile.numColumns = columns;
            profile.numRows = rows;
            mWorkspace.post(new Launcher1(this, 3));
        }
        // The binds that came while the desktop was not shown.
        ArrayList<Runnable> binds = new ArrayList<>(mBindOnResumeCallbacks);
        mBindOnResumeCallbacks.clear();
        for (Runnable bind : binds) {
            bind.run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mDesktopReceiver);
        unregisterReceiver(mEditInfoReceiver);
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onPause() {
        mPaused = true;
        mDragController.cancelDrag();
        // A touch held (an open folder's item, the folder's own drag; a page swiped halfway) is let go, as at a cancel.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        super.onPause();
    }

    /**
     * Shows the desktop's and the dock's icons again as the settings want them (icon size, label
     * colour) with their notification badges, and the search bar and page markers with theirs.
     */
    void refreshItemViews() {
        mSearchBar.setVisibility(SettingData.getShowSearchBar(this) ? View.VISIBLE : View.GONE);
        mSearchBar.getBackground().setTint(SettingData.getSearchBarColor(this));
        ((PageIndicator) findViewById(R.id.page_indicator)).setMarkerCount(mWorkspace.getChildCount());
        IconCache iconCache = LauncherAppState.getInstance(this).getIconCache();
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            layouts.add((CellLayout) mWorkspace.getChildAt(i));
        }
        layouts.add(mHotseat.mContent);
        for (CellLayout layout : layouts) {
            for (int i = 0; i < layout.mShortcutsAndWidgets.getChildCount(); i++) {
                View child = layout.mShortcutsAndWidgets.getChildAt(i);
                if (child instanceof BubbleTextView && child.getTag() instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) child.getTag();
                    // The icon is looked up (a theme's picture read) off the main thread; then the
                    // view takes its info again (Folder$7 case 6).
                    LauncherModel.sWorker.post(() -> {
                        iconCache.getIcon(info.getIntent());
                        mWorkspace.post(new Folder$7(new IconCache$1(iconCache, child, info), 6));
                    });
                    ((BubbleTextView) child).setBadgeCount(badgeCount(info));
                } else if (child instanceof FolderIcon) {
                    // Its name reads like the apps' labels again (their font, size, colour and shadow).
                    ((FolderIcon) child).mFolderName.applyLabelStyle();
                    // A folder's preview (or its expanded cells) draws its items' icons: they are
                    // looked up the same way, then the folder lays its items out again.
                    Folder folder = ((FolderIcon) child).mFolder;
                    ArrayList<ShortcutInfo> items = new ArrayList<>(folder.mInfo.contents);
                    LauncherModel.sWorker.post(() -> {
                        items.forEach(item -> iconCache.getIcon(item.getIntent()));
                        mWorkspace.post(() -> {
                            if (folder.mDragItem != null) {
                                return; // laid out anew, an open folder's items lost the order dragged so far
                            }
                            Folder.arrangeItems(folder);
                            Folder.updateItemsLayout(folder);
                        });
                    });
                }
            }
        }
    }

    /** An app icon's badge: the notifications of the apps chosen for badges, when they are on. */
    int badgeCount(ShortcutInfo info) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String badgeApps = (prefs.getBoolean("pref_more_missed_call_count", false)
                ? SettingData.getNotificationAppsPkg(this, "pref_more_missed_call_count_string") : "")
                + (prefs.getBoolean("pref_more_unread_gmail_count", false)
                ? SettingData.getNotificationAppsPkg(this, "pref_more_unread_gmail_count_string") : "");
        return info.componentName == null ? 0 : ShowBadgeListenerService.getBadgeCount(info.componentName.getPackageName(), badgeApps);
    }

    /** Keeps a bind for the next resume while the desktop is not shown; returns whether it was kept. */
    private boolean waitUntilResume(Runnable bind) {
        if (mPaused) {
            mBindOnResumeCallbacks.add(bind);
        }
        return mPaused;
    }

    public AppWidgetHost getAppWidgetHost() {
        return mAppWidgetHost;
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
        if (item instanceof LauncherAppWidgetInfo) {
            return createWidgetView((LauncherAppWidgetInfo) item);
        }
        if (item instanceof FolderInfo) {
            FolderIcon icon = FolderIcon.fromInfo(this, (FolderInfo) item);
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
        mAppsCustomizeContent.setApps(apps);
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

    /** The layer that the blur overlay stands in: the drag layer. */
    public static ViewGroup getOverlayLayer(Launcher launcher) {
        return launcher.mDragLayer;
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

    /**
     * Puts an app's bound (and configured) widget into the first free area of its size on its
     * screen, saves it, and shows it.
     */
    public static void addAppWidget(Launcher launcher, int appWidgetId, long container, long screenId,
            AppWidgetHostView hostView, AppWidgetProviderInfo appWidgetInfo) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET,
                appWidgetInfo.provider);
        info.appWidgetId = appWidgetId;
        CellLayout layout = launcher.mWorkspace.getScreenWithId(screenId);
        info.spanX = Math.max(1, Math.min(layout.mCountX, (appWidgetInfo.minWidth + layout.getWidth() / layout.mCountX - 1)
                / Math.max(1, layout.getWidth() / layout.mCountX)));
        info.spanY = Math.max(1, Math.min(layout.mCountY, (appWidgetInfo.minHeight + layout.getHeight() / layout.mCountY - 1)
                / Math.max(1, layout.getHeight() / layout.mCountY)));
        launcher.addWidgetToScreen(info, layout, screenId,
                hostView != null ? hostView : launcher.mAppWidgetHost.createView(launcher, appWidgetId, appWidgetInfo));
    }

    /** Saves a widget in the first free area of its size on a page and shows it there. */
    private void addWidgetToScreen(LauncherAppWidgetInfo info, CellLayout layout, long screenId, View view) {
        int[] cell = new int[2];
        if (!layout.findCellForSpan(info.spanX, info.spanY, cell)) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            if (info.appWidgetId >= 0 && info.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET) {
                mAppWidgetHost.deleteAppWidgetId(info.appWidgetId);
            }
            return;
        }
        LauncherModel.addItemToDatabase(this, info, LauncherSettings.Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
        if (view == null) {
            view = createWidgetView(info);
        }
        view.setTag(info);
        // An app's widget comes made by its host: it is picked up by a long-press too.
        view.setOnLongClickListener(this);
        mWorkspace.addInScreen(view, info);
        if (view instanceof AppWidgetHostView) {
            // Its app is told the size it was given, as after a resize.
            AppWidgetResizeFrame.updateWidgetSize((AppWidgetHostView) view, layout, info.spanX, info.spanY);
        }
    }

    /** The view of a desktop widget: the app's widget through the host, or the launcher's own widget. */
    private View createWidgetView(LauncherAppWidgetInfo info) {
        View view;
        if (info.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET) {
            AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
            view = mAppWidgetHost.createView(this, info.appWidgetId, provider);
        } else {
            view = CustomWidgets.create(this, info);
        }
        view.setTag(info);
        view.setOnLongClickListener(this);
        return view;
    }

    /** The widget list of the overview: the launcher's own widgets, then the apps' widgets. */
    public void showWidgetsView(boolean animated) {
        if (askToUnlockDesktop()) {
            // A locked desktop asks to be unlocked before a widget is put on it, as before the drawer puts an app there.
            return;
        }
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (int label : CustomWidgets.LABELS) {
            labels.add(getString(label));
        }
        final ArrayList<AppWidgetProviderInfo> providers = mWidgetsModel == null ? new ArrayList<>() : mWidgetsModel.widgets;
        for (AppWidgetProviderInfo provider : providers) {
            labels.add(provider.loadLabel(getPackageManager()));
        }
        mShownDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.overview_widgets)
                .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> {
                    mWorkspace.exitOverviewMode(-1, false);
                    if (which < CustomWidgets.LABELS.length) {
                        addCustomWidget(which);
                    } else {
                        addAppWidgetFromProvider(providers.get(which - CustomWidgets.LABELS.length));
                    }
                })
                .setNegativeButton(R.string.cancel, new DismissDialogClickListener(0))
                .show();
    }

    /** Adds one of the launcher's own widgets to the page shown. */
    private void addCustomWidget(int kind) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET,
                CustomWidgets.provider(this, kind));
        // No wider than the desktop's columns, as an app's widget.
        info.spanX = Math.min(CustomWidgets.SPANS[kind][0], SettingData.getDesktopGridColumn(this));
        info.spanY = CustomWidgets.SPANS[kind][1];
        long screenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.mCurrentPage);
        addWidgetToScreen(info, mWorkspace.getScreenWithId(screenId), screenId, null);
    }

    /** Adds an app's widget to the page shown: binds it (asking the user if needed), then configures it. */
    private void addAppWidgetFromProvider(AppWidgetProviderInfo provider) {
        mPendingAddInfo.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        mPendingAddInfo.screenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.mCurrentPage);
        mPendingAddWidgetInfo = provider;
        mPendingAddWidgetId = mAppWidgetHost.allocateAppWidgetId();
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(mPendingAddWidgetId, provider.provider)) {
            configureOrAddAppWidget(mPendingAddWidgetId);
        } else {
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAddWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider.provider), REQUEST_BIND_APPWIDGET);
        }
    }

    private void configureOrAddAppWidget(int appWidgetId) {
        if (mPendingAddWidgetInfo.configure != null) {
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(mPendingAddWidgetInfo.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId), REQUEST_CREATE_APPWIDGET);
        } else {
            postOnceBound(new Launcher13(appWidgetId, RESULT_OK, null, this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UIUtil.REQUEST_UNLOCK_DESKTOP) {
            if (resultCode == RESULT_OK) {
                UIUtil.onDesktopUnlocked();
            }
            return;
        }
        if (requestCode == com.jallevia.launcher.hide.HideAppsShowActivity.REQUEST_UNLOCK) {
            if (resultCode == RESULT_OK) {
                com.jallevia.launcher.hide.HideAppsShowActivity.startActivity(this, Workspace.REQUEST_HIDDEN_APPS);
            }
            return;
        }
        if (requestCode == REQUEST_SETTING_CHOOSE) {
            new Folder$13(this, 2).run();
            return;
        }
        if (requestCode == REQUEST_WIDGET_SETTINGS) {
            if (resultCode == RESULT_OK) {
                // A free-style widget loads its saved settings (AppBroadcastReceiver case 2).
                sendBroadcast(new Intent("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE").setPackage(getPackageName())
                        .putExtra("appWidgetId", mPendingWidgetSettingsId));
            }
            return;
        }
        if (requestCode == REQUEST_ADD_APPS_TO_FOLDER) {
            if (resultCode == RESULT_OK && mPendingDrawerFolder != null) {
                mAppsCustomizeContent.addAppsToFolder(mPendingDrawerFolder, data.getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS));
            } else if (resultCode == RESULT_OK && mPendingAddFolderId != -1) {
                // The picked apps go into the folder of that id, looked up again in the model once it is bound: a
                // launcher made again under the chooser (a rotation, a new process) gets the result before that.
                ArrayList<Integer> ids = new ArrayList<>(List.of((int) mPendingAddFolderId));
                ArrayList<List<?>> picked = new ArrayList<>(List.of(data.getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS)));
                postOnceBound(new AddAppsToFolderRunnable(new LauncherFolderCallback(this), ids, 0, picked));
            }
            return;
        }
        if (requestCode != REQUEST_BIND_APPWIDGET && requestCode != REQUEST_CREATE_APPWIDGET) {
            return;
        }
        int appWidgetId = data == null ? mPendingAddWidgetId
                : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAddWidgetId);
        if (resultCode == RESULT_CANCELED) {
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            mWorkspace.post(new Launcher14(this, resultCode));
        } else if (requestCode == REQUEST_BIND_APPWIDGET) {
            configureOrAddAppWidget(appWidgetId);
        } else {
            postOnceBound(new Launcher13(appWidgetId, resultCode, null, this));
        }
    }

    /**
     * A launcher recreated under a screen opened for a result (a widget's bind or configure screen, the folder's app
     * chooser) gets the result before the model's worker has bound its desktop; the result's work runs once the pages
     * are bound and laid out (posted past the layout: a widget's span is taken from the pages' cells).
     */
    private void postOnceBound(Runnable work) {
        LauncherModel.sWorker.post(() -> LauncherModel.runOnMainThread(mModel, () -> mWorkspace.post(work)));
    }

    /** The desktop search dialog's confirm: the launcher's own search becomes the search page and opens. */
    public static void handleSearchDialogConfirm(Launcher launcher, DialogInterface dialog) {
        SettingData.setDesktopSearchPage(launcher, "enhanced_search_page");
        dialog.dismiss();
        launcher.onSearchRequested();
    }

    /** The desktop lock's "unlock": the device's own screen lock confirms it, where the device has one. */
    public static void handleDialogConfirm(Launcher launcher, DialogInterface dialog) {
        KeyguardManager keyguard = launcher.getSystemService(KeyguardManager.class);
        if (keyguard.isDeviceSecure()) {
            launcher.startActivityForResult(keyguard.createConfirmDeviceCredentialIntent(
                    launcher.getString(R.string.pref_desktop_lock_desktop_title), null), UIUtil.REQUEST_UNLOCK_DESKTOP);
        } else {
            UIUtil.onDesktopUnlocked();
        }
        dialog.dismiss();
    }

    /** The positive button of "remove the search bar": removes it. */
    public static void handleDialogDismiss(Launcher launcher, DialogInterface dialog) {
        launcher.mSearchBar.setVisibility(View.GONE);
        SettingData.setShowSearchBar(launcher, false);
        dialog.dismiss();
    }

    /** The wallpaper menu's pick: the launcher's picker (0) or the system's choice (1), kept for the menu (Folder$9 case 7). */
    public static void handleDialogItemClick(Launcher launcher, DialogInterface dialog, int which) {
        SettingData.setDesktopStyleWallpaper(launcher, which);
        dialog.dismiss();
        new Folder$9(new Launcher$38(launcher), 7).run();
    }

    public static void handleDialogCancel(Launcher launcher, DialogInterface dialog) {
        dialog.dismiss();
    }

    /** After the start: a launcher that is not the default one asks to be; the toolbox's theme and wallpaper suggestions, and the common apps. */
    public static void runDelayedTask(Launcher launcher) {
        if (!launcher.mRecreated && !LauncherSetting.isDefaultLauncher(launcher)) {
            new SetDefaultLauncherDialog(launcher, launcher).show();
        }
        LauncherModel.sWorker.post(new SuggestionLoaderRunnable(launcher, 0));
        LauncherModel.sWorker.post(new SuggestionLoaderRunnable(launcher, 1));
    }

    /** Puts the picked apps (components or apps) that a folder lacks into it; null adds nothing. */
    public void addAppsToFolder(FolderInfo info, List<?> items, boolean animate) {
        if (info == null) {
            return;
        }
        for (Object item : items) {
            ComponentName cn = item instanceof AppInfo ? ((AppInfo) item).componentName : (ComponentName) item;
            if (info.contents.stream().noneMatch(shortcut -> cn.equals(shortcut.componentName))) {
                mAllApps.stream().filter(app -> cn.equals(app.componentName)).findFirst()
                        .ifPresent(app -> info.add(this, new ShortcutInfo(app)));
            }
        }
        if (SettingData.getFolderSortSet(this).contains("" + info.id)) {
            info.contents.sort(LauncherModel.getAppNameComparator());
        }
        View icon = info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT
                ? mHotseat.mContent.mShortcutsAndWidgets.getChildAt(info.cellX, info.cellY)
                : mWorkspace.getViewForTag(info);
        if (icon instanceof FolderIcon) {
            Folder.arrangeItems(((FolderIcon) icon).mFolder);
            Folder.updateItemsLayout(((FolderIcon) icon).mFolder);
        }
    }

    /** Opens the settings of one of the launcher's own widgets (its quick action). */
    public void startWidgetSettings(Intent settings) {
        mPendingWidgetSettingsId = settings.getIntExtra("appWidgetId", 0);
        startActivityForResult(settings, REQUEST_WIDGET_SETTINGS);
    }

    /** Lets the user pick the apps of a folder; the picked ones come back for mPendingAddFolderId (a drawer folder: mPendingDrawerFolder). */
    public void requestAddAppsToFolder(FolderInfo info) {
        mPendingAddFolderId = info.id;
        mPendingDrawerFolder = info.id == ItemInfo.NO_ID ? info : null;
        ArrayList<ComponentName> apps = new ArrayList<>();
        for (ShortcutInfo item : info.contents) {
            apps.add(item.componentName);
        }
        Intent intent = new Intent(this, ChoseAppsActivity.class)
                .putParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS, apps)
                .putExtra(ChoseAppsActivity.EXTRA_TITLE, String.valueOf(info.title))
                .putExtra(ChoseAppsActivity.EXTRA_MODE, REQUEST_ADD_APPS_TO_FOLDER);
        startActivityForResult(intent, REQUEST_ADD_APPS_TO_FOLDER);
    }

    /** Starts the system's voice search. */
    public void startVoice() {
        try {
            startActivity(new Intent(RecognizerIntent.ACTION_WEB_SEARCH));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.voice_search_missing, Toast.LENGTH_SHORT).show();
        }
    }

    /** On the first open of a folder, shows a hint over it until it is tapped; null after that. */
    public Cling showFirstRunFoldersCling() {
        if (mSharedPrefs.getBoolean(FOLDER_CLING_DISMISSED_KEY, false)) {
            return null;
        }
        View scrim = new View(this);
        scrim.setBackgroundColor(0x66000000);
        Cling cling = new Cling(this);
        cling.setScrim(scrim);
        TextView hint = new TextView(this);
        hint.setText(R.string.folder_cling_title);
        hint.setTextColor(Color.WHITE);
        hint.setPadding(48, 96, 48, 0);
        cling.addView(hint);
        cling.setOnClickListener(v -> new Launcher108(this, cling, FOLDER_CLING_DISMISSED_KEY,
                () -> mDragLayer.removeView(scrim)).run());
        mDragLayer.addView(scrim);
        mDragLayer.addView(cling);
        return cling;
    }

    /**
     * The first-use guide: the desktop's tip (DispatchRunnable case 4); a tap on it shows the
     * search tip (TaskRunnable case 6), after which its button ends the guide (ClickHandler case 6).
     */
    public void showTeachingView() {
        TeachingView guide = (TeachingView) getLayoutInflater().inflate(R.layout.teaching_view, mDragLayer, false);
        guide.launcher = this;
        guide.guideContainer = guide.findViewById(R.id.guide_container);
        guide.guideIndicator = guide.findViewById(R.id.guide_indicator);
        guide.guideNextView = guide.findViewById(R.id.guide_next);
        guide.guideTextView = guide.findViewById(R.id.guide_text);
        guide.hideRunnable = new app.task.TaskRunnable(guide, 6);
        guide.tipRunnable = () -> guide.guideNextView.setVisibility(View.VISIBLE);
        guide.setOnClickListener(new ClickDispatcher(guide, 4));
        guide.guideNextView.setOnClickListener(new ClickHandler(guide, 6));
        isShowTeachingView = true;
        mDragLayer.addView(guide);
        guide.post(new DispatchRunnable(new TeachingViewHolder(guide), 4));
    }

    /** The toolbox tip stands until the first open of a toolbox folder; returns whether it stood and goes. */
    public boolean removeToolboxTip() {
        if (mSharedPrefs.getBoolean(TOOLBOX_TIP_REMOVED_KEY, false)) {
            return false;
        }
        mSharedPrefs.edit().putBoolean(TOOLBOX_TIP_REMOVED_KEY, true).apply();
        return true;
    }

    /**
     * The iOS style keeps the apps off the desktop (in the removed list) but for the common apps
     * (LauncherModel.sCommonAppsCN) that are installed: they leave that list and go on the desktop, but a hidden one.
     */
    public void bindIOSCommonApps() {
        LauncherProvider.mCommonFavorite.clear();
        String removed = SettingData.getOS14RemoveAppsComponentName(this);
        ArrayList<App> hidden = SettingData.getHideApps(this);
        synchronized (LauncherModel.sCommonAppsCN) {
            for (ComponentName cn : LauncherModel.sCommonAppsCN) {
                mAllApps.stream().filter(app -> cn.equals(app.componentName) && hidden.stream().noneMatch(h -> h.equal(app))).findFirst()
                        .ifPresent(app -> LauncherProvider.mCommonFavorite.add(new ShortcutInfo(app)));
                removed = removed.replace(cn.toShortString() + ";", "");
            }
        }
        SettingData.setOS14RemoveAppsComponentName(this, removed);
        mWorkspace.post(new Launcher1(this, 2));
    }

    /** Puts the items that the desktop lacks into its free cells. */
    public void bindCommonItems(ArrayList<ItemInfo> items) {
        mModel.addAndBindAddedApps(this, new ArrayList<>(items), this, null);
    }

    /** The widgets after a package change; while the desktop is hidden they wait for its resume (Launcher1). */
    @Override
    @SuppressWarnings("unchecked")
    public void bindPackagesUpdated(Object packages) {
        if (mPaused) {
            mPendingPackages.clear();
            mPendingPackages.addAll((List<Object>) packages);
            mPackagesPending = true;
            return;
        }
        mWidgetsModel = new WidgetsModel((List<AppWidgetProviderInfo>) packages);
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
            ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        // After a removal that waits for the resume (an app removed and installed again meanwhile).
        if (waitUntilResume(() -> bindAppsAdded(newScreens, addNotAnimated, addAnimated, addedApps))) {
            return;
        }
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
            // An updated package's apps stand in for the ones it had (the model's list does the same).
            mAllApps.removeIf(app -> addedApps.stream().anyMatch(update ->
                    update.componentName.getPackageName().equals(app.componentName.getPackageName())));
            mAllApps.addAll(addedApps);
            mAppsCustomizeContent.refreshAppsView();
            // Their icons on the desktop and in the dock show the new ones too, and the folders'
            // previews (or expanded cells), which draw their items' icons.
            refreshItemViews();
            // And the app library, when it is open (its refresh, which an app leaving a folder sends).
            sendBroadcast(new Intent("action_refresh_library").setPackage(getPackageName()));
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
        mAppsCustomizeContent.refreshAppsView();
        sendBroadcast(new Intent("action_refresh_library").setPackage(getPackageName()));
    }

    public void bindWidgetsModel(WidgetsModel model) {
        mWidgetsModel = model;
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
        if (waitUntilResume(new Launcher101(this, upgradePath))) {
            return;
        }
        mWorkspace.moveToScreen(mRestorePage);
        mRestorePage = 0;
        // The apps removed while no launcher listened (the process was not running) leave the desktop.
        mWorkspace.post(new Folder$13(this, 1));
    }

    /** Shrinks the desktop while an item from elsewhere (a folder, the widget list) is put onto it. */
    public void enterSpringLoadedDragMode() {
        if (mWorkspace.isInOverviewMode()) {
            // An app dragged out of a folder opened in the overview: the overview ends, as for the drawer.
            mWorkspace.exitOverviewMode(-1, false);
        }
        mWorkspace.animate().scaleX(SPRING_LOADED_SCALE).scaleY(SPRING_LOADED_SCALE).setDuration(200);
    }

    /** Brings the desktop back to its size, after a while when a drop succeeded (longer if asked). */
    public void exitSpringLoadedDragModeDelayed(boolean successfulDrop, boolean extendedDelay) {
        mWorkspace.postDelayed(() -> mWorkspace.animate().scaleX(1f).scaleY(1f).setDuration(200),
                successfulDrop ? (extendedDelay ? 600 : 300) : 0);
    }

    /** Closes the open folder, animated. */
    public void closeFolder() {
        for (int i = mDragLayer.getChildCount() - 1; i >= 0; i--) {
            if (mDragLayer.getChildAt(i) instanceof Folder) {
                ((Folder) mDragLayer.getChildAt(i)).animateClosed();
            }
        }
    }

    /** Closes the open folder at once (a drag took an item out of it). */
    public void closeFolder$2() {
        for (int i = mDragLayer.getChildCount() - 1; i >= 0; i--) {
            if (mDragLayer.getChildAt(i) instanceof Folder) {
                Folder.finishClose((Folder) mDragLayer.getChildAt(i));
            }
        }
    }

    /** Opens a folder over the desktop, out of its icon. */
    public void openFolder(FolderIcon folderIcon) {
        if (folderIcon.mFolder.getParent() != null) {
            return;
        }
        closeFolder();
        mDragLayer.addView(folderIcon.mFolder);
        folderIcon.mFolder.animateOpen();
    }

    /** Covers the desktop with a blurred copy of the page shown (page: pages past it; the menu key gives 0), faded in. */
    public void addBlurWorkspace(int page) {
        View content = mWorkspace.getChildAt(mWorkspace.mCurrentPage + page);
        if (content == null || content.getWidth() == 0 || mBlurView != null) {
            return;
        }
        // Drawn small and stretched back with filtering: the cheapest blur.
        Bitmap small = Bitmap.createBitmap(Math.max(1, content.getWidth() / 8), Math.max(1, content.getHeight() / 8),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1 / 8f, 1 / 8f);
        content.draw(canvas);
        mBlurView = new LauncherRootBlurView(this);
        mBlurView.setBackground(new BitmapDrawable(getResources(), small));
        mBlurView.setAlpha(0f);
        mDragLayer.addView(mBlurView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDragLayer.setBackgroundView(mBlurView);
        mBlurView.animate().alpha(1f).setDuration(200);
    }

    /** Fades the blurred desktop, the drag layer's background view, out (Folder$18) and removes it (Launcher127). */
    public void removeBlurWorkspace() {
        if (mBlurView != null) {
            ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
            fade.addUpdateListener(new Folder$18(mDragLayer, 1));
            fade.addListener(new Launcher127(this, mBlurView));
            fade.start();
            mBlurView = null;
        }
    }

    /** The menu key blurs the desktop and lets the user choose which settings to open. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            mWorkspace.post(new Folder$13(this, 3));
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** Opens the app library (the apps grouped in their folders) over the desktop; Back closes it. */
    public void showAppLibrary() {
        if (mAppLibrary == null) {
            mAppLibrary = new OSAppLibraryLayout(this);
            mAppLibrary.setBackgroundColor(getColor(R.color.app_library_background));
            mDragLayer.addView(mAppLibrary);
        }
    }

    /** Closes the app library (Back, or an app dragged out of its folder); returns whether it was open. */
    boolean closeAppLibrary() {
        if (mAppLibrary == null) {
            return false;
        }
        // It fades out, then leaves (Launcher114).
        mAppLibrary.animate().alpha(0f).setDuration(200).setListener(new Launcher114(this, mAppLibrary));
        mAppLibrary = null;
        return true;
    }

    /** Opens the app drawer over the desktop, leaving the overview. */
    public void showAllApps(boolean animated, boolean resetListToTop) {
        if (mWorkspace.isInOverviewMode()) {
            mWorkspace.exitOverviewMode(-1, animated);
        }
        mAppsCustomizeTabHost.show(resetListToTop);
    }

    /**
     * The desktop's search bar opens the search page of the settings' search style: the launcher's
     * own search screen, or the device's (native) or Google's web search. Where that app is
     * missing, the desktop search dialog offers the launcher's own search.
     */
    @Override
    public boolean onSearchRequested() {
        String page = SettingData.getDesktopSearchPage(this);
        if (!"enhanced_search_page".equals(page)) {
            Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
            if ("google_search_page".equals(page)) {
                search.setPackage("com.google.android.googlequicksearchbox");
            }
            if (search.resolveActivity(getPackageManager()) != null) {
                startActivity(search);
            } else {
                mShownDialog = new AlertDialog.Builder(this).setMessage(R.string.desktop_search_unavailable)
                        .setPositiveButton(R.string.confirm, new LauncherSearchDialogListener(this, 0))
                        .setNegativeButton(R.string.cancel, new LauncherSearchDialogListener(this, 1)).show();
            }
            return true;
        }
        new ClickHandler(this, 5).onClick(mSearchBar);
        return true;
    }

    /** Before the search opens: the recommended apps are read again from their stored list. */
    public void setRecentAppsToSearchPage() {
        LauncherModel.sWorker.post(new androidx.profileinstaller.RecentAppsLoader(this, 1));
    }

    /** The HOME intent again; one from the search locates an app in its folder. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ComponentName app = intent.getParcelableExtra(FolderIcon.EXTRA_LOCATE_APP);
        if (app != null) {
            FolderIcon.locateApp(this, app);
        }
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            // Home: all that stands over the desktop closes, the folders at once (a name being edited
            // kept, as on their close), the rest as Back closes it.
            closeFolder();
            closeFolder$2();
            if (mShownDialog != null) {
                mShownDialog.dismiss();
            }
            // And the colour pickers (DialogFragments) of the drawer's and the folder's menus, and the
            // widgets' sheets (androidx, the flip and compose widgets' settings).
            for (android.app.Fragment f : getFragmentManager().getFragments()) {
                if (f instanceof android.app.DialogFragment) ((android.app.DialogFragment) f).dismiss();
            }
            for (androidx.fragment.app.Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment) ((androidx.fragment.app.DialogFragment) f).dismiss();
            }
            while (closeTop()) {
                // One more closed.
            }
        }
    }

    /** Tapping an app's icon starts the app. */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            startActivity(((ShortcutInfo) tag).intent);
        } else if (tag instanceof FolderInfo && v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        }
    }

    /**
     * A locked desktop not unlocked in the last five minutes asks to be unlocked (the lock dialog) before it is
     * changed, as the folder's add apps asks (Folder$2); returns whether it asked.
     */
    boolean askToUnlockDesktop() {
        if (SettingData.getDesktopLockDesktop(this) && UIUtil.isUnlockOver5Minute()) {
            UIUtil.showDesktopLockDialog(this, isAlreadyOpenLockDialog);
            return true;
        }
        return false;
    }

    /** A long-press on an item picks it up to be dragged; one on the empty desktop opens the overview. */
    @Override
    public boolean onLongClick(View v) {
        if (mWorkspace.isInOverviewMode() || mDragController.isDragging()) {
            return false;
        }
        if (v == mWorkspace) {
            // The pages shrink drawing from hardware layers (Launcher1).
            mWorkspace.post(new Launcher1(this, 0));
            mWorkspace.enterOverviewMode();
        } else if (!askToUnlockDesktop()) {
            // Picked up, unless a locked desktop asks to be unlocked first, as before a folder takes apps.
            mDragController.startDrag(this, v, mWorkspace);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        closeTop();
    }

    /** Closes the top one of what stands over the desktop; returns whether one stood. */
    private boolean closeTop() {
        if (mDragController.closeQuickAction() || mSlidingMenu != null && mSlidingMenu.close()
                || mDragLayer.clearResizeFrame()) {
            return true;
        }
        for (int i = mDragLayer.getChildCount() - 1; i >= 0; i--) {
            if (mDragLayer.getChildAt(i) instanceof Cling) {
                // The first folder's hint stands over it: it goes first, as on a tap.
                mDragLayer.getChildAt(i).performClick();
                return true;
            }
            // A folder already closing (Back again at once) leaves this Back to what stands under it.
            if (mDragLayer.getChildAt(i) instanceof Folder && !(((Folder) mDragLayer.getChildAt(i)).mCloseAnimator != null
                    && ((Folder) mDragLayer.getChildAt(i)).mCloseAnimator.isRunning())) {
                closeFolder();
                return true;
            }
        }
        if (mAppsCustomizeTabHost.close() || closeAppLibrary()) {
            return true;
        }
        if (mWorkspace.isInOverviewMode()) {
            new DispatchRunnable(mWorkspace, 5).run();
            return true;
        }
        return false;
    }

    /**
     * The notifications changed: the desktop's badges follow. The wallpaper changed: the control
     * center's blurred background is made again, and in the automatic colour mode (night mode off)
     * the desktop's colours follow its palette (WallpaperPaletteCallback).
     */
    static final class DesktopReceiver extends BroadcastReceiver implements WallpaperListenerHub.Listener {
        private final Launcher mLauncher;

        DesktopReceiver(Launcher launcher) {
            mLauncher = launcher;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_WALLPAPER_CHANGED.equals(intent.getAction())) {
                // Only a picture, not a live wallpaper, is blurred and gives a palette (DispatchRunnable 6).
                WallpaperListenerHub hub = new WallpaperListenerHub(context);
                hub.listeners.add(this);
                new DispatchRunnable(hub, 6).run();
            }
            mLauncher.refreshItemViews();
            // And the app library's badges, when it is open (its refresh, which an app leaving a folder sends).
            context.sendBroadcast(new Intent("action_refresh_library").setPackage(context.getPackageName()));
        }

        @Override
        public void onWallpaperChanged() {
            Context context = mLauncher;
            // The control center's background is the blurred wallpaper.
            LauncherModel.sWorker.post(new Folder$9(new Launcher$4(mLauncher), 6));
            if (!SettingData.getColorModeAuto(context) || SettingData.getNightModeEnable(context)) {
                return;
            }
            Drawable wallpaper = null;
            try {
                wallpaper = WallpaperManager.getInstance(context).getDrawable();
            } catch (SecurityException e) {
                // From Android 8.1 the wallpaper is read only with the storage (Android 13: photos) permission.
            }
            if (wallpaper instanceof BitmapDrawable) {
                Palette[] palette = new Palette[1];
                new androidx.profileinstaller.e(18, new PaletteRequest(wallpaper), palette).run();
                AutoChangeColorUtil.mWallpaperPalette = palette[0];
            }
            new WallpaperPaletteCallback(mLauncher).back("");
        }
    }

    /** The icon edit screen's result: the item takes its new name and icon (or its own icon back). */
    static final class EditInfoReceiver extends BroadcastReceiver {
        static final String ACTION_EDIT_INFO = "_editinfo_action";
        private final Launcher mLauncher;

        EditInfoReceiver(Launcher launcher) {
            mLauncher = launcher;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ItemInfo item;
            synchronized (LauncherModel.sBgLock) {
                item = LauncherModel.sBgDataModel.itemsIdMap.get(intent.getLongExtra("icon_id", -1));
            }
            if (!(item instanceof ShortcutInfo)) {
                return;
            }
            ShortcutInfo info = (ShortcutInfo) item;
            info.title = intent.getStringExtra("icon_title");
            info.customIcon = intent.getBooleanExtra("isReset", false) ? null : intent.getParcelableExtra("icon_bitmap");
            LauncherModel.updateItemTitleAndIcon(mLauncher, info);
            mLauncher.refreshItemViews();
            if ((intent.getBooleanExtra("isApplyInDrawer", false) || intent.getBooleanExtra("isReset", false))
                    && info.componentName != null) {
                // The drawer takes the icon too: it is kept as the app's changed icon, which the
                // icon cache reads first, and the launcher starts again with it (Folder$9). A reset
                // drops it, drawer box or not: an edited icon hides the box, and the app's own comes back.
                String key = IconChangeStore.buildKey(info.componentName.getPackageName(), info.componentName.getClassName());
                SharedPreferences kept = mLauncher.getSharedPreferences("change_icon", Context.MODE_PRIVATE);
                SharedPreferences.Editor changed = kept.edit();
                if (info.customIcon == null) {
                    if (!kept.contains(key)) {
                        // No icon kept for the app (a reset of an icon edited for the desktop): no restart.
                        return;
                    }
                    changed.remove(key);
                } else {
                    EditInfoActivity.setAppContext(mLauncher);
                    File file = new File(EditInfoActivity.getChangeIconDir(), key.replace('/', '_') + ".png");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        info.customIcon.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    changed.putString(key, file.getPath());
                }
                changed.commit();
                mLauncher.mWorkspace.post(new Folder$9(new EditItemInfo(mLauncher, info), 3));
            }
        }
    }

    /** Checks the desktop's apps against the installed ones. */
    public static final class AppsManager {
        private final Launcher mLauncher;

        AppsManager(Launcher launcher) {
            mLauncher = launcher;
        }

        /** The desktop's items of an app that is no longer installed, or has no launcher activity left (disabled), leave it. */
        public void verityApplication() {
            HashSet<String> packages = new HashSet<>();
            List<AppWidgetProviderInfo> providers = AppWidgetManager.getInstance(mLauncher).getInstalledProviders();
            synchronized (LauncherModel.sBgLock) {
                for (ItemInfo item : LauncherModel.sBgDataModel.itemsIdMap.values()) {
                    if (item instanceof ShortcutInfo && ((ShortcutInfo) item).componentName != null) {
                        packages.add(((ShortcutInfo) item).componentName.getPackageName());
                    } else if (LauncherModel.isProviderGone(item, providers)) {
                        // An app's widget whose provider is no longer installed (an app without launcher activity, too).
                        packages.add(((LauncherAppWidgetInfo) item).providerName.getPackageName());
                    }
                }
            }
            // Each package is looked up once, outside the model's lock.
            for (String pkg : packages) {
                if (mLauncher.getPackageManager().getLaunchIntentForPackage(pkg) == null) {
                    mLauncher.mModel.removePackage(pkg);
                }
            }
        }
    }
}
