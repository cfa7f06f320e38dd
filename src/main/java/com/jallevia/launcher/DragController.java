package com.jallevia.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jallevia.launcher.folder.FolderSuperConfigActivity;
import com.jallevia.launcher.widget.QuickAction;
import com.welrovan.editlib.EditInfoActivity;
import com.model.x.launcher.R;

import r4.BitmapUtils;

/**
 * Follows a drag of an item from its source to a drop target: the item's image follows the
 * finger over the drag layer; holding it at a side edge turns the page; lifting the finger drops
 * it on the delete target or into the desktop's or dock's cell under it.
 */
public class DragController {
    private static final int ACTION_SUPER_FOLDER = 123;
    private static final int ACTION_WIDGET_SETTINGS = 124;
    private static final int ACTION_EDIT = 125;
    private boolean mDragging;
    private Launcher mLauncher;
    private DropTarget$DragObject mDragObject;
    private float mLastX;
    private float mLastY;
    /** -1 or 1 while the finger rests at a side edge, after that edge turned the page. */
    private int mEdge;
    /** The quick actions of a picked-up folder. */
    private QuickAction mQuickAction;
    private int mTouchSlop;
    private float mStartX;
    private float mStartY;
    /** The background of the folder that the held item is over, drawn at its cell. */
    private FolderIcon$PreviewBackground mDragOverBackground;
    /** Its drawing (Launcher13), posted by the last move over the folder. */
    private Runnable mShowDragOverBackground;

    public boolean isDragging() {
        return mDragging;
    }

    /** Picks up an item's view where the finger last touched the drag layer. */
    public void startDrag(Launcher launcher, View child, DragSource source) {
        startDrag(launcher, child, source, child);
    }

    /** Picks up an item's view, showing {@code image} (a view of it that is laid out) under the finger. */
    public void startDrag(Launcher launcher, View child, DragSource source, View image) {
        mLauncher = launcher;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, image.getWidth()), Math.max(1, image.getHeight()),
                Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        DropTarget$DragObject d = new DropTarget$DragObject();
        d.dragInfo = (ItemInfo) child.getTag();
        d.dragSource = source;
        d.originalView = child;
        d.dragView = new DragView(launcher, bitmap);
        d.x = mLastX;
        d.y = mLastY;
        mDragObject = d;
        mDragging = true;
        mEdge = 0;
        mTouchSlop = ViewConfiguration.get(launcher).getScaledTouchSlop();
        mStartX = mLastX;
        mStartY = mLastY;
        child.setVisibility(View.INVISIBLE);
        launcher.getDragLayer().addView(d.dragView);
        // Centred under the finger at once: its size is its bitmap's, before the next layout.
        d.dragView.measure(0, 0);
        moveDragView();
        // The picked-up item grows once its view is attached (Folder$9).
        d.dragView.post(new Folder$9(d.dragView, 2));
        launcher.getDeleteDropTarget().setVisibility(View.VISIBLE);
        Runnable settings = d.dragInfo instanceof LauncherAppWidgetInfo
                && d.dragInfo.itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET
                ? CustomWidgets.settings(launcher, (LauncherAppWidgetInfo) d.dragInfo, child) : null;
        if (settings != null) {
            // A widget with settings offers them, until the finger moves it away.
            mQuickAction = new QuickAction(launcher);
            mQuickAction.setOnActionClickListener((anchor, actionId, item) -> settings.run());
            mQuickAction.addActionItem(ACTION_WIDGET_SETTINGS, launcher.getString(R.string.widget_settings), null);
            mQuickAction.show(child);
        } else if (child instanceof BubbleTextView && d.dragInfo instanceof ShortcutInfo) {
            // An app's icon offers its edit screen (name and icon), until the finger moves it away.
            ShortcutInfo info = (ShortcutInfo) d.dragInfo;
            Drawable icon = ((BubbleTextView) child).getCompoundDrawables()[1];
            Drawable own = LauncherAppState.getInstance(launcher).getIconCache().getIcon(info.intent);
            mQuickAction = new QuickAction(launcher);
            mQuickAction.setOnActionClickListener((anchor, actionId, item) -> EditInfoActivity.start(launcher, info.id,
                    String.valueOf(info.title), BitmapUtils.scale(launcher, icon.getConstantState().newDrawable()),
                    BitmapUtils.scale(launcher, own.getConstantState().newDrawable()), info.componentName,
                    info.customIcon == null, false));
            mQuickAction.addActionItem(ACTION_EDIT, launcher.getString(R.string.item_edit), null);
            mQuickAction.show(child);
        } else if (child instanceof FolderIcon) {
            // A folder also offers its quick actions, until the finger moves it away.
            mQuickAction = new QuickAction(launcher);
            Launcher16 expand = new Launcher16(new Workspace25(child));
            mQuickAction.setOnActionClickListener((anchor, actionId, item) -> {
                if (actionId == ACTION_SUPER_FOLDER) {
                    FolderSuperConfigActivity.start(launcher, ((FolderIcon) child).mInfo.id);
                } else {
                    expand.onActionClick(anchor, actionId, item);
                }
            });
            mQuickAction.addActionItem(121, launcher.getString(R.string.folder_expand_small), null);
            mQuickAction.addActionItem(122, launcher.getString(R.string.folder_expand_large), null);
            if (((FolderIcon) child).mInfo.spanX > 1) {
                // An expanded folder can become a super folder.
                mQuickAction.addActionItem(ACTION_SUPER_FOLDER, launcher.getString(R.string.folder_super_settings), null);
            }
            mQuickAction.show(child);
        }
    }

    /** Back or Home: the quick actions that stood after the item was put back go; returns whether they stood. */
    boolean closeQuickAction() {
        boolean shown = mQuickAction != null && mQuickAction.isShowing();
        if (shown) {
            mQuickAction.dismiss();
        }
        return shown;
    }

    /**
     * Notes where the finger is; returns whether a drag takes the touch events, from this one
     * (handled here, since the drag layer only gets the ones after it) on.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mLastX = ev.getX();
        mLastY = ev.getY();
        return mDragging && onTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return false;
        }
        mDragObject.x = ev.getX();
        mDragObject.y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mQuickAction != null && Math.hypot(mDragObject.x - mStartX, mDragObject.y - mStartY) > mTouchSlop) {
                    mQuickAction.dismiss();
                    mQuickAction = null;
                }
                moveDragView();
                turnPageAtEdge();
                showFolderUnderFinger();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The item's finger (the first) lifts while another stays: the item is let go there.
                if (ev.getActionIndex() == 0) {
                    drop();
                }
                break;
            case MotionEvent.ACTION_UP:
                drop();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /** The touch was taken away (a call, the launcher left): the item goes back, and a shrunk desktop comes back to its size. */
    void cancelDrag() {
        if (mDragging) {
            mLauncher.mWorkspace.revertDrop(mDragObject);
            mLauncher.exitSpringLoadedDragModeDelayed(false, false);
            endDrag();
        }
    }

    private void moveDragView() {
        DragView view = mDragObject.dragView;
        view.setTranslationX(mDragObject.x - view.getMeasuredWidth() / 2f);
        view.setTranslationY(mDragObject.y - view.getMeasuredHeight() / 2f);
    }

    private void turnPageAtEdge() {
        Workspace workspace = mLauncher.mWorkspace;
        float edgeWidth = workspace.getWidth() * 0.05f;
        int edge = mDragObject.x < edgeWidth ? -1 : mDragObject.x > workspace.getWidth() - edgeWidth ? 1 : 0;
        if (edge != 0 && edge != mEdge) {
            workspace.moveToScreen(workspace.mCurrentPage + edge);
        }
        mEdge = edge;
    }

    private void drop() {
        DeleteDropTarget delete = mLauncher.getDeleteDropTarget();
        // Let go where it was picked up (for its quick actions), an item of the first row under the delete target stays.
        if (delete.getVisibility() == View.VISIBLE && mDragObject.y < delete.getBottom()
                && Math.hypot(mDragObject.x - mStartX, mDragObject.y - mStartY) > mTouchSlop) {
            delete.onDrop(mDragObject);
        } else {
            mLauncher.mWorkspace.onDrop(mDragObject);
        }
        // The desktop comes back to its size if a folder's item shrank it.
        mLauncher.exitSpringLoadedDragModeDelayed(true, false);
        endDrag();
    }

    /** Over a folder of the page shown or the dock, the folder's preview background stands at its cell (Launcher13). */
    private void showFolderUnderFinger() {
        int[] cell = new int[2];
        CellLayout page = mLauncher.mWorkspace.layoutUnder(mDragObject, cell);
        View under = page == null ? null : page.mShortcutsAndWidgets.getChildAt(cell[0], cell[1]);
        FolderIcon$PreviewBackground background = under instanceof FolderIcon ? ((FolderIcon) under).mDragOverBackground : null;
        if (mDragOverBackground != null && mDragOverBackground != background) {
            FolderIcon$PreviewBackground.hide(mDragOverBackground);
        }
        mDragOverBackground = background;
        if (background != null) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) under.getLayoutParams();
            page.post(mShowDragOverBackground = new Launcher13(background, page, lp.cellX, lp.cellY));
        }
    }

    private void endDrag() {
        mLauncher.getDragLayer().removeCallbacks(mShowDragOverBackground);
        if (mDragOverBackground != null) {
            FolderIcon$PreviewBackground.hide(mDragOverBackground);
            mDragOverBackground = null;
        }
        mDragging = false;
        if (!mDragObject.deferDragViewCleanupPostAnimation) {
            mLauncher.getDragLayer().removeView(mDragObject.dragView);
        }
        mLauncher.getDeleteDropTarget().setVisibility(View.GONE);
        mDragObject = null;
    }
}
