package com.jallevia.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jallevia.launcher.data.DrawerResortManager;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import recents.RecentApp;
import recents.RecentAppsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** The pages of the app drawer. */
public class AppsCustomizePagedView extends PagedView {
    /** Whether the drawer is in edit mode (icons can be moved and removed). */
    public boolean mIsEditMode;
    private Launcher mLauncher;
    /** The installed apps as the model bound them (the Launcher's list). */
    private ArrayList<AppInfo> mApps = new ArrayList<>();
    /** The drawer's folders, shown before the apps. */
    private final ArrayList<FolderInfo> mFolders = new ArrayList<>();
    /** The icon tapped last, pressed-looking while its app starts. */
    private PagedViewIcon mPressedIcon;

    public AppsCustomizePagedView(Context context) {
        this(context, null);
    }

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
    }

    /** The order of the drawer's apps for the sort the user chose. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Comparator<AppInfo> getComparator(Context context) {
        switch (SettingData.getAppsSort(context)) {
            case 1:
                return (Comparator) new LauncherModelTask19(0);
            case 2:
                return (Comparator) new LauncherModelTask20(0);
            case 3:
                return getCustomComparator(context);
            case 5:
                return (Comparator) new LauncherModelTask21();
            default:
                return (Comparator) LauncherModel.getAppNameComparator();
        }
    }

    /** The custom order of the sort screen; apps it has not placed go last, by name. */
    public static Comparator<AppInfo> getCustomComparator(Context context) {
        DrawerResortManager resort = DrawerResortManager.getInstance(context);
        return Comparator.comparingInt((AppInfo app) -> resort.getIndex(app.componentName.flattenToString()))
                .thenComparing(LauncherModel.getAppNameComparator());
    }

    public static Launcher getLauncher(AppsCustomizePagedView view) {
        return view.mLauncher;
    }

    public static Context getLauncherContext(AppsCustomizePagedView view) {
        return view.getContext();
    }

    /** Takes the installed apps (the Launcher's list, kept up to date by its binds) and shows them. */
    public void setApps(ArrayList<AppInfo> apps) {
        mApps = apps;
        refreshAppsView();
    }

    /** The apps the drawer shows: the installed ones but the hidden ones, in the chosen sort. */
    public ArrayList<AppInfo> getShownApps() {
        ArrayList<App> hidden = SettingData.getHideApps(getContext());
        ArrayList<AppInfo> shown = new ArrayList<>();
        for (AppInfo app : mApps) {
            if (hidden.stream().noneMatch(h -> h.equal(app))) {
                shown.add(app);
            }
        }
        Collections.sort(shown, getComparator(getContext()));
        return shown;
    }

    /** The apps the drawer settings picked for a new drawer folder (their broadcast). */
    private final BroadcastReceiver mAddFolderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<ComponentName> picked = intent.getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS);
            FolderInfo folder = new FolderInfo();
            folder.title = context.getString(R.string.drawer_folder_name);
            mFolders.add(folder);
            addAppsToFolder(folder, picked);
        }
    };

    /** Puts the picked apps that a drawer folder lacks into it (a new folder's, or its "Add apps"). */
    public void addAppsToFolder(FolderInfo folder, ArrayList<ComponentName> picked) {
        // An app is in one folder: the picked ones leave the other folders that held them.
        mFolders.forEach(other -> other.contents.removeIf(item -> other != folder && picked.contains(item.componentName)));
        for (AppInfo app : mApps) {
            if (picked.contains(app.componentName) && folder.contents.stream().noneMatch(item -> item.componentName.equals(app.componentName))) {
                folder.contents.add(new ShortcutInfo(app));
            }
        }
        refreshAppsView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ContextCompat.registerReceiver(getContext(), mAddFolderReceiver,
                new IntentFilter("com.model.x.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mAddFolderReceiver);
        super.onDetachedFromWindow();
    }

    /** Takes a folder off the drawer. */
    public void removeFolder(FolderInfo info) {
        mFolders.remove(info);
        refreshAppsView();
    }

    /**
     * Lays the drawer's apps out again: pages of the drawer grid side by side ("Horizontal"), or
     * one long page for the vertical styles.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void refreshAppsView() {
        Context context = getContext();
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int rows = land ? SettingData.getDrawerLandscapeGridRow(context) : SettingData.getDrawerGridRow(context);
        int cols = land ? SettingData.getDrawerLandscapeGridColumn(context) : SettingData.getDrawerGridColumn(context);
        float scale = land ? SettingData.getDrawerIconScaleLand(context) : SettingData.getDrawerIconScalePort(context);
        int iconSize = (int) (Utilities.getIconSize(context, 1) * scale);
        ArrayList<View> items = new ArrayList<>();
        ArrayList<ComponentName> inFolders = new ArrayList<>();
        mFolders.sort((Comparator) new LauncherModelTask19(1));
        ArrayList<AppInfo> shown = getShownApps();
        for (FolderInfo folder : mFolders) {
            // An app uninstalled or hidden since leaves the folder; one updated since shows its new name there.
            folder.contents.removeIf(item -> shown.stream().noneMatch(app -> app.componentName.equals(item.componentName)));
            folder.contents.forEach(item -> mApps.stream().filter(app -> app.componentName.equals(item.componentName))
                    .findFirst().ifPresent(app -> item.title = app.title));
            // Open meanwhile, it shows the apps left, or closes emptied (as a desktop folder does).
            DragLayer layer = mLauncher.getDragLayer();
            for (int i = layer.getChildCount() - 1; i >= 0; i--) {
                if (layer.getChildAt(i) instanceof Folder && ((Folder) layer.getChildAt(i)).mInfo == folder) {
                    Folder open = (Folder) layer.getChildAt(i);
                    if (folder.contents.isEmpty()) {
                        Folder.finishClose(open);
                    } else {
                        Folder.arrangeItems(open);
                        Folder.updateItemsLayout(open);
                    }
                }
            }
            if (folder.contents.isEmpty()) {
                // Emptied so, it stands no more, as a desktop folder that an uninstall emptied.
                continue;
            }
            FolderIcon icon = FolderIcon.fromInfo(mLauncher, folder);
            // Its name reads like the drawer's labels beside it (no shadow either).
            applyLabelStyle(icon.mFolderName);
            icon.mFolderName.setShadowLayer(0f, 0f, 0f, 0);
            icon.setOnClickListener(v -> mLauncher.openFolder(icon));
            // In edit mode, a long-press takes the folder off the drawer once it faded out
            // (Folder$10); its apps show again.
            icon.setOnLongClickListener(v -> {
                if (!mIsEditMode) {
                    return setEditMode(true);
                }
                v.animate().alpha(0f).setDuration(200).setListener(new Folder$10(folder, mLauncher));
                return true;
            });
            items.add(icon);
            folder.contents.forEach(item -> inFolders.add(item.componentName));
        }
        IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
        for (AppInfo app : shown) {
            if (inFolders.contains(app.componentName)) {
                continue;
            }
            PagedViewIcon icon = newIcon(app.title, iconCache.getIcon(app.intent), iconSize);
            icon.setTag(app);
            icon.setOnClickListener(v -> {
                if (!mIsEditMode) {
                    mPressedIcon = icon;
                    icon.lockDrawableState();
                    v.getContext().startActivity(app.intent);
                }
            });
            icon.setOnLongClickListener(v -> mIsEditMode ? addToDesktop(app) : setEditMode(true));
            items.add(icon);
        }
        if (SettingData.getDrawerEnableAppSuggestions(context)) {
            // The recommended apps that are not installed; tapping one opens its store page.
            synchronized (RecentAppsStore.recentApps) {
                for (RecentApp recent : RecentAppsStore.recentApps) {
                    // Nor one installed since the list was loaded (while the drawer showed it, say).
                    if (mApps.stream().anyMatch(app -> app.componentName.getPackageName().equals(recent.packageName))) {
                        continue;
                    }
                    SuggestAppInfo info = new SuggestAppInfo();
                    info.title = recent.appName;
                    info.mMarketUrl = recent.trackLink;
                    PagedViewIcon icon = newIcon(info.title, context.getPackageManager().getDefaultActivityIcon(), iconSize);
                    icon.setTag(info);
                    icon.setOnClickListener(new Launcher110(1, this, info));
                    items.add(icon);
                }
            }
        }
        // A vertical page shown keeps its place, as the paged drawer keeps its page.
        int scrollY = isShown() && getChildCount() > 0 ? getChildAt(0).getScrollY() : 0;
        removeAllViews();
        boolean paged = !SettingData.getIsVerticalOrientation(context) && !"N Style".equals(SettingData.getDrawerOrientation(context));
        int perPage = paged ? rows * cols : Math.max(1, items.size());
        for (int i = 0; i < items.size() || i == 0; i += perPage) {
            CellLayout page = paged ? new CellLayout(context) : new AppsCustomizeCellLayoutNVertical(context, rows);
            page.setGridSize(cols, paged ? rows : Math.max(rows, (items.size() + cols - 1) / cols));
            for (int j = i; j < Math.min(i + perPage, items.size()); j++) {
                page.addViewToCellLayout(items.get(j), (j - i) % cols, (j - i) / cols, 1, 1);
            }
            addView(page);
            page.setScrollY(paged ? 0 : scrollY);
        }
        moveToScreen(mCurrentPage);
    }

    /** A label of the drawer takes the drawer's text size and label colour, and the chosen font. */
    private void applyLabelStyle(TextView label) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.getTextSize() * SettingData.getDrawerTextSize(getContext()));
        label.setTextColor(SettingData.getDrawerIconLabelColor(getContext()));
        label.setTypeface(BubbleTextView.themeFont(getContext()));
    }

    private PagedViewIcon newIcon(CharSequence title, Drawable drawable, int iconSize) {
        PagedViewIcon icon = new PagedViewIcon(getContext());
        // A label too long for its cell ends in dots on one line, centred under the icon, as on the desktop.
        icon.setGravity(Gravity.CENTER_HORIZONTAL);
        icon.setSingleLine();
        icon.setEllipsize(TextUtils.TruncateAt.END);
        icon.setText(title);
        applyLabelStyle(icon);
        if (drawable != null) {
            // A copy: the desktop shows the same icon at its own size.
            drawable = drawable.getConstantState().newDrawable(getResources());
            drawable.setBounds(0, 0, iconSize, iconSize);
            icon.setCompoundDrawables(null, drawable, null, null);
        }
        return icon;
    }

    /** Enters or leaves edit mode; the tab strip hides while editing. Returns true. */
    public boolean setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        if (getParent() != null) {
            post(new Folder$7(mLauncher.mAppsCustomizeTabHost, 3));
        }
        return true;
    }

    /**
     * In edit mode, a long-press puts the app in the first free cell of the desktop's page: the
     * drawer gives way to the shrunk desktop, which takes the app, then any open folder closes
     * and the desktop comes back to its size (Folder$9 case 1). Returns whether a cell was free.
     */
    private boolean addToDesktop(AppInfo app) {
        if (mLauncher.askToUnlockDesktop()) {
            return true;
        }
        Workspace workspace = mLauncher.mWorkspace;
        CellLayout page = (CellLayout) workspace.getChildAt(workspace.mCurrentPage);
        int[] cell = new int[2];
        if (page == null || !page.findCellForSpan(1, 1, cell)) {
            Toast.makeText(getContext(), R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return false;
        }
        ShortcutInfo info = new ShortcutInfo(app);
        LauncherModel.addItemToDatabase(getContext(), info, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                workspace.getScreenIdForPageIndex(workspace.mCurrentPage), cell[0], cell[1]);
        setEditMode(false);
        mLauncher.mAppsCustomizeTabHost.close();
        mLauncher.enterSpringLoadedDragMode();
        ArrayList<ItemInfo> added = new ArrayList<>();
        added.add(info);
        mLauncher.bindItems(added);
        post(new Folder$9(this, 1));
        return true;
    }

    /** The launcher is back: the icon tapped last lets its pressed look go. */
    public void resetDrawableState() {
        if (mPressedIcon != null) {
            mPressedIcon.resetDrawableState();
            mPressedIcon = null;
        }
    }

    public void refreshAppsViewAfterChangeOrientation() {
        mCurrentPage = 0;
        refreshAppsView();
    }

    public void refreshAppsViewAfterChangeSort() {
        refreshAppsView();
    }
}
