package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.notificationtoolbar.OverlayService;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

import graphics.BitmapUtils;
import prefs.PrefsHelper;

/** The desktop: its pages of icons and widgets, in screen order. */
public class Workspace extends SmoothPagedView implements DragSource {
    /** Whether the two-finger up/down gesture is on. */
    public static boolean sTwoFingersUpDownOn;
    /** Whether the swipe gestures are on. */
    public static boolean mSwipeGestureOn;

    public Launcher mLauncher;
    /** The screen ids of the pages, in page order. */
    public final ArrayList<Long> mScreenOrder = new ArrayList<>();
    private float mBackgroundAlpha;
    private static final float OVERVIEW_SCALE = 0.7f;
    private boolean mOverviewMode;
    private final GestureDetector mGestureDetector;
    /** Whether the gesture under way has two fingers. */
    private boolean mTwoFingers;
    static final int REQUEST_HIDDEN_APPS = 1001;
    /** The view of the app whose uninstall screen is open. */
    View mUninstallingView;

    public Workspace(Context context) {
        this(context, null);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
        sTwoFingersUpDownOn = "13".equals(context.getSharedPreferences(PrefsHelper.getPrefs(context), Context.MODE_PRIVATE)
                .getString("pref_guesture_two_fingers_up", ""));
        // On while the settings' notice box (pref_swipe_down_notice) is checked: unchecking it leaves the "1".
        mSwipeGestureOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_swipe_down_notice", false)
                && "1".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down", ""));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityY) < Math.abs(velocityX)) {
                    return false;
                }
                if (mTwoFingers) {
                    return velocityY > 0 ? runGesture(getContext(), "pref_guesture_two_fingers_down") : showHiddenApps();
                }
                if (velocityY > 0 && mSwipeGestureOn && OverlayService.instance != null
                        && PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("pref_swipe_down_notice", false)) {
                    // The swipe down that the settings' notice turned on (and has not turned off
                    // since) opens the launcher's notification center (OverlayService).
                    OverlayService.instance.showNotificationCenter();
                    return true;
                }
                if (velocityY < 0 && "4".equals(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_guesture_swipe_up", ""))) {
                    // The drawer settings' swipe switch (LauncherSetting$83) stores "4": a swipe up opens the drawer.
                    mLauncher.showAllApps(true, false);
                    return true;
                }
                return runGesture(getContext(), velocityY > 0 ? "pref_guesture_swipe_down" : "pref_guesture_swipe_up");
            }

            private long mSecondTapBefore;
            private float mTapX;
            private float mTapY;

            /**
             * A tap soon after a tap and near it is the double tap. Not GestureDetector's, which takes
             * any second touch so soon, a swipe too, and gives a swipe so taken no fling.
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                boolean second = e.getDownTime() <= mSecondTapBefore
                        && Math.hypot(e.getX() - mTapX, e.getY() - mTapY) <= ViewConfiguration.get(getContext()).getScaledDoubleTapSlop();
                mSecondTapBefore = second ? 0 : e.getEventTime() + ViewConfiguration.getDoubleTapTimeout();
                mTapX = e.getX();
                mTapY = e.getY();
                return second && runGesture(getContext(), "pref_guesture_double_tap");
            }
        });
        mGestureDetector.setOnDoubleTapListener(null);
        mGestureDetector.setIsLongpressEnabled(false);
    }

    /** The desktop's gestures on its empty space (a swipe up or down with one or two fingers, a double tap), beside the page swipes. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getPointerCount() > 1) {
            mTwoFingers = ev.getPointerCount() > 1;
        }
        // The overview (page editing) takes no gesture, nor the finger of its long-press. A swipe
        // that acted as a gesture turns no page: the pages go back, as at a cancel.
        if (!mOverviewMode && mGestureDetector.onTouchEvent(ev) && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(ev);
            ev.setAction(MotionEvent.ACTION_UP);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Two fingers up show the hidden apps, where the hidden apps' settings turned that on (DrawerPrefActivity$4). */
    private boolean showHiddenApps() {
        if (sTwoFingersUpDownOn) {
            // Locked with a pattern, they open once it is drawn (Launcher.onActivityResult), as from their settings.
            HideAppsShowActivity.startBehindPattern(mLauncher);
        }
        return sTwoFingersUpDownOn;
    }

    /** Starts the app that the settings chose for a gesture (its key + "_string"); returns whether it started. */
    static boolean runGesture(Context context, String key) {
        String app = PreferenceManager.getDefaultSharedPreferences(context).getString(key + "_string", null);
        if (app == null) {
            return false;
        }
        // The chosen app may have been uninstalled since.
        return BitmapUtils.startActivitySafely(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(ComponentName.unflattenFromString(app)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Dims the desktop's background (e.g. behind an open folder). */
    public void setBackgroundAlpha(float alpha) {
        if (alpha != mBackgroundAlpha) {
            mBackgroundAlpha = alpha;
            invalidate();
        }
    }

    /** Gives the pages hardware layers while they animate. */
    public void buildPageHardwareLayers() {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            page.buildLayer();
        }
    }

    /** The screen id of a page, or -1 when there is no such page. */
    public long getScreenIdForPageIndex(int index) {
        if (index >= 0 && index < mScreenOrder.size()) {
            return mScreenOrder.get(index);
        }
        return -1;
    }

    /** Adds an empty page for a screen at the end. */
    public CellLayout insertNewWorkspaceScreen(long screenId) {
        CellLayout page = new CellLayout(getContext());
        page.setGridSize(SettingData.getDesktopGridColumn(getContext()), SettingData.getDesktopGridRow(getContext()));
        mScreenOrder.add(screenId);
        addView(page);
        return page;
    }

    /** The page of a screen, or null. */
    public CellLayout getScreenWithId(long screenId) {
        int index = mScreenOrder.indexOf(screenId);
        return index < 0 ? null : (CellLayout) getChildAt(index);
    }

    /** Puts an item's view at its cell on its desktop page or in the dock. */
    public void addInScreen(View child, ItemInfo info) {
        CellLayout layout = info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT
                ? mLauncher.getHotseat().mContent : getScreenWithId(info.screenId);
        if (layout != null) {
            layout.addViewToCellLayout(child, info.cellX, info.cellY, info.spanX, info.spanY);
        }
    }

    /** The view on the desktop or in the dock whose tag is {@code tag}, or null. */
    public View getViewForTag(Object tag) {
        for (int i = 0; i <= getChildCount(); i++) {
            View page = i < getChildCount() ? getChildAt(i) : mLauncher.getHotseat().mContent;
            if (page instanceof CellLayout) {
                ViewGroup items = ((CellLayout) page).mShortcutsAndWidgets;
                for (int j = 0; j < items.getChildCount(); j++) {
                    View child = items.getChildAt(j);
                    if (child.getTag() == tag) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /** Takes an item's view off its page. */
    public void removeWorkspaceItem(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A resize frame left over the cells would put a removed widget back at its next touch.
        mLauncher.getDragLayer().clearResizeFrame();
    }

    /** Shakes the items of the current page up and to the left into the free cells. */
    public void tidyByShakeLeftUp() {
        CellLayout cl = (CellLayout) getChildAt(mCurrentPage);
        if (cl == null) {
            return;
        }
        for (boolean[] column : cl.mOccupied) {
            Arrays.fill(column, false);
        }
        int[] cell = new int[2];
        int delay = 0;
        // In reading order each item takes the first free area that fits it.
        for (View child : cl.getAllChildInReadingOrder()) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            ItemInfo info = (ItemInfo) child.getTag();
            if (!cl.findCellForSpan(lp.cellHSpan, lp.cellVSpan, cell)) {
                cell[0] = lp.cellX;
                cell[1] = lp.cellY;
            }
            if (cell[0] != lp.cellX || cell[1] != lp.cellY) {
                info.requiresDbUpdate = true;
                delay += 30;
            }
            // Its new cells are taken; its old ones may already be another item's.
            cl.animateChildToPosition(child, cell[0], cell[1], 150, delay, true, false);
            cl.markCells(cell[0], cell[1], lp.cellHSpan, lp.cellVSpan, true);
        }
        updateItemLocationsInDatabase(cl);
    }

    /** Writes the cells of a page's items to the database. */
    public void updateItemLocationsInDatabase(CellLayout layout) {
        boolean hotseat = layout == mLauncher.getHotseat().mContent;
        long screenId = hotseat ? -1 : getScreenIdForPageIndex(indexOfChild(layout));
        for (int i = 0; i < layout.mShortcutsAndWidgets.getChildCount(); i++) {
            View child = layout.mShortcutsAndWidgets.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            ItemInfo info = (ItemInfo) child.getTag();
            if (!info.requiresDbUpdate) {
                continue;
            }
            info.requiresDbUpdate = false;
            info.container = hotseat ? LauncherSettings.Favorites.CONTAINER_HOTSEAT : LauncherSettings.Favorites.CONTAINER_DESKTOP;
            info.screenId = hotseat ? lp.cellX : screenId;
            info.cellX = lp.cellX;
            info.cellY = lp.cellY;
            LauncherModel.updateItemInDatabase(getContext(), info);
        }
    }

    /** Leaves the overview (page editing) mode and shows page {@code page} (-1: the current one). */
    public void exitOverviewMode(int page, boolean animated) {
        mOverviewMode = false;
        mLauncher.findViewById(R.id.overview_panel).setVisibility(GONE);
        mLauncher.mOverviewDragPageTip.setVisibility(GONE);
        animate().scaleX(1f).scaleY(1f).setDuration(animated ? 200 : 0);
        moveToScreen(page < 0 ? mCurrentPage : page);
        showPageIndicator(true);
    }

    /** Shrinks the pages and shows the overview's buttons (long-press on the empty desktop). */
    public void enterOverviewMode() {
        mOverviewMode = true;
        ((EditModePagedView) mLauncher.findViewById(R.id.overview_panel)).show(200);
        mLauncher.mOverviewDragPageTip.setVisibility(VISIBLE);
        animate().scaleX(OVERVIEW_SCALE).scaleY(OVERVIEW_SCALE).setDuration(200);
        showPageIndicator(false);
    }

    public boolean isInOverviewMode() {
        return mOverviewMode;
    }

    /**
     * Puts a dropped item into the free cell under the finger, on the page shown or in the dock,
     * and saves where it went; an item dropped onto a taken cell goes back where it was.
     */
    public void onDrop(DropTarget$DragObject d) {
        Hotseat hotseat = mLauncher.getHotseat();
        int[] cell = new int[2];
        CellLayout target = layoutUnder(d, cell);
        if (target == null) {
            revertDrop(d);
            return;
        }
        boolean toHotseat = target == hotseat.mContent;
        int cellX = cell[0];
        int cellY = cell[1];
        ItemInfo info = d.dragInfo;
        View child = d.originalView;
        ((ViewGroup) child.getParent()).removeView(child);
        View under = target.mShortcutsAndWidgets.getChildAt(cellX, cellY);
        if (under != null && info instanceof ShortcutInfo
                && FolderIcon.acceptDrop(mLauncher, target, under, (ShortcutInfo) info, d)) {
            // An app dropped on an app makes a folder of the two; on a folder, it joins it.
            return;
        }
        if (cellX < 0 || cellY < 0 || cellX + info.spanX > target.mCountX || cellY + info.spanY > target.mCountY
                || !target.isRegionVacant(cellX, cellY, info.spanX, info.spanY)) {
            cellX = info.cellX;
            cellY = info.cellY;
            target = info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT ? hotseat.mContent
                    : getScreenWithId(info.screenId);
        }
        target.addViewToCellLayout(child, cellX, cellY, info.spanX, info.spanY);
        child.setVisibility(VISIBLE);
        info.requiresDbUpdate = true;
        updateItemLocationsInDatabase(target);
        if (info instanceof LauncherAppWidgetInfo && !toHotseat) {
            // A dropped widget can be resized.
            AppWidgetResizeFrame frame = info.itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET
                    ? new KKWidgetResizeFrame(getContext()) : new AppWidgetResizeFrame(getContext());
            frame.attach(mLauncher, child, target);
        }
    }

    /**
     * The dock or the page shown under a drag's finger, with the cell under the finger put in
     * {@code cell}; null when there is no page.
     */
    CellLayout layoutUnder(DropTarget$DragObject d, int[] cell) {
        Hotseat hotseat = mLauncher.getHotseat();
        boolean toHotseat = d.y >= hotseat.getTop();
        CellLayout target = toHotseat ? hotseat.mContent : (CellLayout) getChildAt(mCurrentPage);
        if (target != null) {
            View parent = toHotseat ? hotseat : this;
            // The desktop may be shrunk around its pivot (an item dragged out of a folder); the
            // dock's cells start after its side margin.
            float x = parent.getPivotX() + (d.x - parent.getLeft() - parent.getPivotX()) / parent.getScaleX()
                    - (toHotseat ? target.getLeft() : 0);
            float y = parent.getPivotY() + (d.y - parent.getTop() - parent.getPivotY()) / parent.getScaleY();
            // A widget's image stands centred under the finger: the cell is that of its top-left corner.
            cell[0] = (int) Math.floor(x * target.mCountX / Math.max(1, target.getWidth()) + (1 - d.dragInfo.spanX) / 2f);
            cell[1] = (int) Math.floor(y * target.mCountY / Math.max(1, target.getHeight()) + (1 - d.dragInfo.spanY) / 2f);
        }
        return target;
    }

    /** Past the desktop's last page lies the app library. */
    @Override
    protected void onSwipePastLastPage() {
        mLauncher.showAppLibrary();
    }

    /** Shows a dragged item in its cell again. */
    public void revertDrop(DropTarget$DragObject d) {
        d.originalView.setVisibility(VISIBLE);
    }

    /** The uninstall screen of an item dropped on the delete target returned: a kept app shows again. */
    @Override
    public void onUninstallActivityReturned(boolean success) {
        if (!success && mUninstallingView != null) {
            mUninstallingView.setVisibility(VISIBLE);
        }
        mUninstallingView = null;
    }
}
