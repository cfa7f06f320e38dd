package com.jallevia.launcher;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.widget.SimpleDropDownAdapter$DropDownItem;
import com.jallevia.launcher.widget.SimpleSpinner;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An open folder: its pages of items, its name, and its menu. Its listeners and jobs are the
 * Folder$N classes; this class declares no anonymous or inner class.
 */
public class Folder extends LinearLayout implements DragSource {
    public static final int STATE_NONE = 0;
    public static final int STATE_ANIMATING = 1;
    public static final int STATE_OPEN = 2;
    /** The columns and rows of a folder page. */
    public static final int COUNT_X = 3;
    public static final int COUNT_Y = 3;

    /** Folders open in the iOS style (full screen, over a blurred desktop). */
    public static boolean IS_IOS_FOLDER;
    /** Folders open in the S10 style. */
    public static boolean IS_S10_FOLDER;

    public Launcher mLauncher;
    public FolderInfo mInfo;
    public FolderIcon mFolderIcon;
    public FolderPagedView mFolderPagedView;
    /** The page of items shown. */
    public CellLayout mContent;
    public boolean isOSAppLibraryFolder;
    public Folder$updateAppLibraryFolderListener updateAppLibraryFolderListener;
    /** The rank of the empty cell while an item is dragged inside the folder. */
    public int mEmptyCellRank;
    /** The rank under the dragged item. */
    public int mTargetRank;
    public boolean mItemsInvalidated;
    /** The side of the scroll hint while an item is dragged at a page edge (0 left, 1 right, -1 none). */
    public int mScrollHintDir = -1;
    public final Alarm mScrollPauseAlarm = new Alarm();

    private int mState = STATE_NONE;
    private SimpleSpinner mDropDownList;
    private Runnable mOnOpenComplete;
    ValueAnimator mCloseAnimator;
    private View mBackgroundPreview;
    private View mAnimatingView;
    private final int[] mEmptyCell = new int[2];
    private final int[] mTargetCell = new int[2];
    private final TimeInterpolator mOpenInterpolator = new DecelerateInterpolator(1.5f);
    private final TimeInterpolator mCloseInterpolator = new DecelerateInterpolator(1.5f);
    private float mStartScaleX = 1.0f;
    private float mStartScaleY = 1.0f;
    private float mStartTranslationX;
    private float mStartTranslationY;
    private float mPreviewStartScaleX = 1.0f;
    private float mPreviewStartScaleY = 1.0f;
    private float mPreviewStartTranslationX;
    private float mPreviewStartTranslationY;
    public FolderEditText mFolderName;
    private View mPanel;
    private boolean mIsEditingName;
    /** The item dragged inside the open folder, while one is. */
    View mDragItem;
    private DropTarget$DragObject mDragObject;
    private float mDragX;
    private float mDragY;
    private final Alarm mReorderAlarm = new Alarm();
    private final Alarm mOnExitAlarm = new Alarm();
    private final Alarm mOnScrollHintAlarm = new Alarm();

    public Folder(Context context) {
        this(context, null);
    }

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
    }

    /** A closed folder, from its layout. */
    public static Folder fromXml(Launcher launcher) {
        return (Folder) LayoutInflater.from(launcher).inflate(R.layout.user_folder, launcher.getDragLayer(), false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPanel = findViewById(R.id.folder_panel);
        mFolderPagedView = findViewById(R.id.folder_content);
        mFolderPagedView.mGridCountX = COUNT_X;
        mFolderPagedView.mGridCountY = COUNT_Y;
        mFolderName = findViewById(R.id.folder_name);
        mFolderName.setFolder(this);
        mFolderName.setOnClickListener(v -> startEditingFolderName());
        mFolderName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                doneEditingFolderName();
                return true;
            }
            return false;
        });
        Folder$5 menuListener = new Folder$5(this);
        mDropDownList = findViewById(R.id.folder_menu);
        mDropDownList.setDropDownItems(Arrays.asList(
                new SimpleDropDownAdapter$DropDownItem(0, getContext().getString(R.string.folder_add_apps)),
                new SimpleDropDownAdapter$DropDownItem(1, getContext().getString(R.string.folder_sort_by_name)),
                new SimpleDropDownAdapter$DropDownItem(2, getContext().getString(R.string.folder_color))), menuListener);
        Folder$1 menuButton = new Folder$1(this, 0);
        mDropDownList.setOnClickListener(v -> menuButton.onComplete());
        findViewById(R.id.folder_add_apps).setOnClickListener(new Folder$2(this, 0));
        findViewById(R.id.folder_color).setOnClickListener(new Folder$3(this, 0));
        mOnExitAlarm.setOnAlarmListener(menuListener);
        mReorderAlarm.setOnAlarmListener(new Folder$12(this));
        // A tap beside the folder's panel closes it.
        setOnClickListener(v -> mLauncher.closeFolder());
    }

    /** Shows a folder's name and items. */
    public void bind(FolderInfo info) {
        mInfo = info;
        info.folder = this;
        // The items' cells are their ranks, row by row.
        info.contents.sort((a, b) -> a.cellY != b.cellY ? a.cellY - b.cellY : a.cellX - b.cellX);
        mFolderName.setText(info.title);
        arrangeItems(this);
    }

    private View createItemView(ShortcutInfo item) {
        BubbleTextView view = new BubbleTextView(getContext());
        view.applyFromShortcutInfo(item, LauncherAppState.getInstance(getContext()).getIconCache());
        view.setTextColor(SettingData.getFolderIconLabelColor(getContext()));
        view.setShadowLayer(0f, 0f, 0f, 0);
        view.setOnClickListener(mLauncher);
        view.setOnLongClickListener(this::startItemDrag);
        return view;
    }

    /** The panel, the name and the items' labels in the folders' colours of the settings. */
    void applyColors() {
        int label = SettingData.getFolderIconLabelColor(getContext());
        mPanel.setBackgroundColor(SettingData.getFolderBackgroundColor(getContext()));
        mFolderName.setTextColor(label);
        getItemsInReadingOrder().forEach(item -> ((BubbleTextView) item).setTextColor(label));
    }

    /** Opens the folder over the desktop: it grows out of its icon. */
    public void animateOpen() {
        if (mCloseAnimator != null) {
            // Home takes the folder off at once; its close, still running, would take this opening off too.
            mCloseAnimator.removeAllListeners();
            mCloseAnimator.cancel();
        }
        applyColors();
        arrangeItems(this);
        DragLayer dragLayer = mLauncher.getDragLayer();
        measure(MeasureSpec.makeMeasureSpec(dragLayer.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dragLayer.getHeight(), MeasureSpec.EXACTLY));
        int[] icon = new int[2];
        int[] layer = new int[2];
        mFolderIcon.getLocationInWindow(icon);
        dragLayer.getLocationInWindow(layer);
        if (mPanel.getMeasuredWidth() > 0) {
            mStartScaleX = (float) mFolderIcon.getWidth() / mPanel.getMeasuredWidth();
            mStartScaleY = (float) mFolderIcon.getHeight() / mPanel.getMeasuredHeight();
        }
        mStartTranslationX = icon[0] - layer[0] + mFolderIcon.getWidth() / 2f - getMeasuredWidth() / 2f;
        mStartTranslationY = icon[1] - layer[1] + mFolderIcon.getHeight() / 2f - getMeasuredHeight() / 2f;
        // The icon's background grows towards the panel and fades while the folder opens.
        mBackgroundPreview = mFolderIcon.mPreviewBackground;
        mPreviewStartScaleX = (float) mPanel.getMeasuredWidth() / Math.max(1, mBackgroundPreview.getWidth());
        mPreviewStartScaleY = (float) mPanel.getMeasuredHeight() / Math.max(1, mBackgroundPreview.getHeight());
        mPreviewStartTranslationX = -mStartTranslationX;
        mPreviewStartTranslationY = -mStartTranslationY;
        setLayerType(LAYER_TYPE_HARDWARE, null);
        mFolderIcon.setLayerType(LAYER_TYPE_HARDWARE, null);
        // The page shown draws from a hardware layer while the folder grows; the end of the
        // opening drops it (Folder$9 case 0, which takes it as the folder's content). A paged
        // folder keeps no content page otherwise (its pages are mFolderPagedView).
        CellLayout page = mFolderPagedView.getCurrentCellLayout();
        if (page != null) {
            page.setLayerType(LAYER_TYPE_HARDWARE, null);
        }
        mOnOpenComplete = () -> {
            if (page != null) {
                mContent = page;
                new Folder$9(this, 0).run();
                mContent = null;
            }
            // The iOS launcher's opening keeps the folder's layer (Folder$10): it is dropped after the frame.
            post(new Folder$7(this, 0));
        };
        ValueAnimator open = ValueAnimator.ofFloat(0f, 1f);
        open.addUpdateListener(new Folder$16(this, 0));
        open.addListener(new Folder$10(0, this, mLauncher));
        open.addListener(new Folder$6(this, 0));
        open.setDuration(300);
        open.start();
    }

    /** Closes the folder: it shrinks back into its icon. */
    public void animateClosed() {
        if (mIsEditingName) {
            doneEditingFolderName();
        }
        ValueAnimator close = mCloseAnimator = ValueAnimator.ofFloat(1f, 0f);
        close.addUpdateListener(new Folder$18(this, 0));
        // The folder draws from a layer while it closes (Folder$6), which Folder$11 leaves to it.
        close.addListener(new Folder$11(this, true, 0));
        close.addListener(new Folder$6(this, 1));
        close.setDuration(250);
        close.start();
    }

    public boolean isOpen() {
        return mState == STATE_OPEN;
    }

    private void startEditingFolderName() {
        mIsEditingName = true;
        mFolderName.showSoftInputFromWindow(mLauncher);
    }

    /** A long-press on an item starts dragging it inside the folder. */
    private boolean startItemDrag(View item) {
        if (mLauncher.askToUnlockDesktop()) {
            return true;
        }
        mDragItem = item;
        mDragObject = new DropTarget$DragObject();
        mEmptyCellRank = getItemsInReadingOrder().indexOf(item);
        mTargetRank = mEmptyCellRank;
        item.setAlpha(0.5f);
        return true;
    }

    /** A drag takes the touch from the held item; the event taken is handled here (onTouchEvent gets those after it). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragItem != null && onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragItem == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mDragX = ev.getX() - mPanel.getLeft() - mFolderPagedView.getLeft();
            mDragY = ev.getY() - mPanel.getTop() - mFolderPagedView.getTop();
            onDragOver();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_POINTER_UP) { // the item's finger (index 0) lifts, another stays
            onDrop();
        }
        return true;
    }

    /** The dragged item is over (x, y) of the pages: reorders, scrolls at an edge, or leaves the folder. */
    void onDragOver() {
        float x = mDragX;
        float y = mDragY;
        int width = mFolderPagedView.getWidth();
        int height = mFolderPagedView.getHeight();
        if (y < -mFolderPagedView.getTop() || y > height + mPanel.getPaddingBottom()) {
            if (!mOnExitAlarm.alarmPending()) {
                mOnExitAlarm.setAlarm(400);
            }
            return;
        }
        mOnExitAlarm.cancelAlarm();
        int edge = width / 10;
        int dir = x < edge ? 0 : x > width - edge ? 1 : -1;
        if (dir != mScrollHintDir) {
            mScrollHintDir = dir;
            mOnScrollHintAlarm.cancelAlarm();
            if (dir != -1) {
                mOnScrollHintAlarm.setOnAlarmListener(new Folder$OnScrollHintListener(this, mDragObject));
                mOnScrollHintAlarm.setAlarm(500);
            }
        }
        int cellX = Math.max(0, Math.min(COUNT_X - 1, (int) (x * COUNT_X / Math.max(1, width))));
        int cellY = Math.max(0, Math.min(COUNT_Y - 1, (int) (y * COUNT_Y / Math.max(1, height))));
        int rank = Math.min(getItemCount() - 1, mFolderPagedView.mCurrentPage * COUNT_X * COUNT_Y + cellY * COUNT_X + cellX);
        if (rank != mTargetRank) {
            mTargetRank = rank;
            mReorderAlarm.setAlarm(250);
        }
    }

    /** The dragged item is let go: the items keep the order they show and are saved. */
    private void onDrop() {
        if (mReorderAlarm.alarmPending()) {
            mReorderAlarm.cancelAlarm();
            new Folder$12(this).onAlarm();
        }
        mOnScrollHintAlarm.cancelAlarm();
        mOnExitAlarm.cancelAlarm();
        mScrollPauseAlarm.cancelAlarm();
        mScrollHintDir = -1;
        mDragItem.setAlpha(1f);
        mDragItem = null;
        ArrayList<ShortcutInfo> order = new ArrayList<>();
        for (View item : getItemsInReadingOrder()) {
            order.add((ShortcutInfo) item.getTag());
        }
        mInfo.contents.clear();
        mInfo.contents.addAll(order);
        arrangeItems(this);
        updateItemsLayout(this);
    }

    public static SimpleSpinner getDropDownList(Folder folder) {
        return folder.mDropDownList;
    }

    /** 0 closed, 1 animating, 2 open. */
    public static void setState(Folder folder, int state) {
        folder.mState = state;
    }

    public static Runnable getOnOpenComplete(Folder folder) {
        return folder.mOnOpenComplete;
    }

    public static View getFolderIcon(Folder folder) {
        return folder.mFolderIcon;
    }

    /** Reads a folder state out to accessibility services. */
    public static void announceState(Folder folder, String text) {
        folder.announceForAccessibility(text);
    }

    /** Ends closing the folder: takes it off the drag layer (LauncherActionRunnable's default) and shows its icon again. */
    public static void finishClose(Folder folder) {
        if (folder.getParent() instanceof DragLayer) {
            new LauncherActionRunnable(2, folder, folder.getParent()).run();
        }
        folder.mFolderIcon.setVisibility(VISIBLE);
        folder.mFolderIcon.invalidate();
        if (folder.isOSAppLibraryFolder) {
            // The app library that opened it shows it as it was left: its name, its items' order.
            folder.getContext().sendBroadcast(new Intent("action_refresh_library").setPackage(folder.getContext().getPackageName()));
        }
        // Closed on a later page, a grid preview slides that page away to the first one; at once
        // when the folder was closed without its animation (still open: a drag took an item out).
        if (folder.mFolderPagedView.mCurrentPage > 0) {
            folder.mFolderIcon.mPreviewProvider.slideAwayPage(
                    folder.mFolderPagedView.getCurrentCellLayout().getAllChildInReadingOrder(), folder.isOpen());
            folder.mFolderPagedView.moveToScreen(0);
        }
    }

    public static int[] getEmptyCellPosition(Folder folder) {
        return folder.mEmptyCell;
    }

    public static int[] getTargetCellPosition(Folder folder) {
        return folder.mTargetCell;
    }

    public static TimeInterpolator getOpenInterpolator(Folder folder) {
        return folder.mOpenInterpolator;
    }

    public static TimeInterpolator getCloseInterpolator(Folder folder) {
        return folder.mCloseInterpolator;
    }

    public static float getStartScaleX(Folder folder) {
        return folder.mStartScaleX;
    }

    public static float getStartScaleY(Folder folder) {
        return folder.mStartScaleY;
    }

    public static float getStartTranslationX(Folder folder) {
        return folder.mStartTranslationX;
    }

    public static float getStartTranslationY(Folder folder) {
        return folder.mStartTranslationY;
    }

    public static float getPreviewStartScaleX(Folder folder) {
        return folder.mPreviewStartScaleX;
    }

    public static float getPreviewStartScaleY(Folder folder) {
        return folder.mPreviewStartScaleY;
    }

    public static float getPreviewStartTranslationX(Folder folder) {
        return folder.mPreviewStartTranslationX;
    }

    public static float getPreviewStartTranslationY(Folder folder) {
        return folder.mPreviewStartTranslationY;
    }

    /** The copy of the folder icon's background that grows into the open folder's background. */
    public static View getBackgroundPreview(Folder folder) {
        return folder.mBackgroundPreview;
    }

    /** The view that animates while the folder opens or closes. */
    public static View getAnimatingView(Folder folder) {
        return folder.mAnimatingView;
    }

    /** Sorts the folder's items by the sort the user chose in the folder menu. */
    public static void sortItems(Folder folder, ArrayList<ShortcutInfo> items) {
        items.sort(LauncherModel.getAppNameComparator());
    }

    /** Lays the items out again in rank order. */
    public static void arrangeItems(Folder folder) {
        FolderPagedView pages = folder.mFolderPagedView;
        pages.removeAllViews();
        CellLayout page = null;
        ArrayList<ShortcutInfo> items = folder.mInfo.contents;
        for (int rank = 0; rank < items.size(); rank++) {
            if (rank % (COUNT_X * COUNT_Y) == 0) {
                page = new CellLayout(folder.getContext());
                page.setGridSize(COUNT_X, COUNT_Y);
                pages.addView(page);
            }
            ShortcutInfo item = items.get(rank);
            // An item's cell in the database is its rank: the rows run on over the pages.
            if (item.container != folder.mInfo.id || item.cellX != rank % COUNT_X || item.cellY != rank / COUNT_X) {
                item.container = folder.mInfo.id;
                item.cellX = rank % COUNT_X;
                item.cellY = rank / COUNT_X;
                LauncherModel.updateItemInDatabase(folder.getContext(), item);
            }
            page.addViewToCellLayout(folder.createItemView(item), item.cellX, item.cellY % COUNT_Y, 1, 1);
        }
        folder.mItemsInvalidated = false;
    }

    /** Updates the size of the items' pages after the items changed. */
    public static void updateItemsLayout(Folder folder) {
        folder.mFolderPagedView.moveToScreen(folder.mFolderPagedView.mCurrentPage);
        folder.mFolderPagedView.requestLayout();
        folder.mFolderIcon.invalidate();
        if (folder.mInfo.spanX > 1) {
            folder.mFolderIcon.showExpanded();
        }
    }

    public static int getScrollHintDir(Folder folder) {
        return folder.mScrollHintDir;
    }

    /** Ends a scroll hint: the hint direction is cleared. */
    public static void afterScrollHint(Folder folder) {
        folder.mScrollHintDir = -1;
    }

    /** Ends a drag out of the folder. */
    public void completeDragExit() {
        View item = mDragItem;
        if (item == null) {
            return;
        }
        mReorderAlarm.cancelAlarm();
        mOnScrollHintAlarm.cancelAlarm();
        mDragItem = null;
        // The item leaves the folder for the first free cell of the desktop's page.
        CellLayout page = (CellLayout) mLauncher.mWorkspace.getChildAt(mLauncher.mWorkspace.mCurrentPage);
        int[] cell = new int[2];
        if (page == null || !page.findCellForSpan(1, 1, cell)) {
            Toast.makeText(mLauncher, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            mLauncher.closeFolder();
            item.setAlpha(1f);
            return;
        }
        ShortcutInfo info = (ShortcutInfo) item.getTag();
        mInfo.remove(info, false);
        info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        info.screenId = mLauncher.mWorkspace.getScreenIdForPageIndex(mLauncher.mWorkspace.mCurrentPage);
        info.cellX = cell[0];
        info.cellY = cell[1];
        if (info.id == ItemInfo.NO_ID) {
            // An app of a drawer folder has no row yet.
            LauncherModel.addItemToDatabase(getContext(), info, info.container, info.screenId, info.cellX, info.cellY);
        } else {
            synchronized (LauncherModel.sBgLock) {
                LauncherModel.sBgDataModel.workspaceItems.add(info);
            }
            LauncherModel.updateItemInDatabase(getContext(), info);
        }
        if (mInfo.contents.isEmpty()) {
            // Its last item gone, the folder leaves the desktop and the database, as one emptied by an uninstall does.
            LauncherModel.deleteFolderContentsFromDatabase(getContext(), mInfo);
        }
        arrangeItems(this);
        updateItemsLayout(this);
        ArrayList<ItemInfo> moved = new ArrayList<>();
        moved.add(info);
        mLauncher.bindItems(moved);
        // A drawer folder's app goes onto the desktop: the drawer gives way, as for an app its edit mode puts there;
        // so does the app library that opened the folder.
        mLauncher.mAppsCustomizeContent.setEditMode(false);
        mLauncher.mAppsCustomizeTabHost.close();
        mLauncher.closeAppLibrary();
        // The finger goes on dragging it over the desktop, which shrinks while the folder closes.
        item.setAlpha(1f);
        mLauncher.getDragController().startDrag(mLauncher, mLauncher.mWorkspace.getViewForTag(info), mLauncher.mWorkspace, item);
        post(new Folder$13(mLauncher, 0));
    }

    /** The item views of all pages, in reading order. */
    public ArrayList<View> getItemsInReadingOrder() {
        ArrayList<View> items = new ArrayList<>();
        if (mFolderPagedView != null) {
            for (int i = 0; i < mFolderPagedView.getChildCount(); i++) {
                items.addAll(((CellLayout) mFolderPagedView.getChildAt(i)).getAllChildInReadingOrder());
            }
        } else if (mContent != null) {
            items.addAll(mContent.getAllChildInReadingOrder());
        }
        return items;
    }

    public int getItemCount() {
        return mInfo == null ? 0 : mInfo.contents.size();
    }

    /** Saves the edited folder name. */
    public void doneEditingFolderName() {
        mIsEditingName = false;
        String name = mFolderName.getText().toString().trim();
        mInfo.setTitle(getContext(), name);
        mFolderIcon.mFolderName.setText(name);
        // The open folder's name shows it as saved too, without the spaces typed around it.
        mFolderName.setText(name);
        // A super folder's cell of the folder shows the name too: it is laid out again.
        updateItemsLayout(this);
        mFolderName.setFocusableInTouchMode(false);
        mFolderName.setFocusable(false);
        mFolderName.clearFocus();
    }

    /** A name being typed is kept when the folder goes without its close (a recreation, a drag out of it). */
    @Override
    protected void onDetachedFromWindow() {
        if (mIsEditingName) {
            doneEditingFolderName();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onUninstallActivityReturned(boolean success) {
        // The app stayed: its item is shown in the folder again.
        if (!success) {
            arrangeItems(this);
        }
    }
}
