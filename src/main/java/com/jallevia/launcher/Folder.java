package com.jallevia.launcher;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.jallevia.launcher.widget.SimpleSpinner;

import java.util.ArrayList;

/**
 * An open folder: its pages of items, its name, and its menu. Its listeners and jobs are the
 * first commit's Folder$N classes; this class declares no anonymous or inner class.
 */
public class Folder extends LinearLayout implements DragSource {
    public static final int STATE_NONE = 0;
    public static final int STATE_ANIMATING = 1;
    public static final int STATE_OPEN = 2;

    /** Folders open in the iOS style (full screen, over a blurred desktop). */
    public static boolean IS_IOS_FOLDER;
    /** Folders open in the S10 style. */
    public static boolean IS_S10_FOLDER;
    /** Whether the user chose the S10 style folder. */
    public static boolean USE_S10_FOLDER;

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

    public Folder(Context context) {
        this(context, null);
    }

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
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

    /** Ends closing the folder: takes it off the drag layer and shows its icon again. */
    public static void finishClose(Folder folder) {
        throw new UnsupportedOperationException("pending");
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
        throw new UnsupportedOperationException("pending");
    }

    /** Lays the items out again in rank order. */
    public static void arrangeItems(Folder folder) {
        throw new UnsupportedOperationException("pending");
    }

    /** Updates the size of the items' pages after the items changed. */
    public static void updateItemsLayout(Folder folder) {
        throw new UnsupportedOperationException("pending");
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
        throw new UnsupportedOperationException("pending");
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
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onUninstallActivityReturned(boolean success) {
        throw new UnsupportedOperationException("pending");
    }
}
