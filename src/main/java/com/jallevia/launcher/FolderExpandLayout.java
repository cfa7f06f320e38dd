package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.click.MultiActionClickListener;

/**
 * A folder expanded in place on the desktop: its first items in a grid of its cells, the last
 * cell standing for the folder itself.
 */
public class FolderExpandLayout extends FrameLayout {
    public FolderExpandLayout(Context context) {
        super(context);
    }

    public FolderExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mTargetView;
    private CellLayout mGrid;

    public static Object getLauncher(FolderExpandLayout layout) {
        return layout.getContext();
    }

    /** The view that was tapped in the expanded folder. */
    public static View getTargetView(FolderExpandLayout layout) {
        return layout.mTargetView;
    }

    /** Shows the folder of {@code icon} expanded over {@code span} by {@code span} cells. */
    public static FolderExpandLayout expand(FolderIcon icon, int span) {
        FolderExpandLayout layout = new FolderExpandLayout(icon.getContext());
        layout.mGrid = new CellLayout(icon.getContext());
        layout.mGrid.setGridSize(span, span);
        layout.addView(layout.mGrid);
        Adapter adapter = new Adapter(layout);
        int count = Math.min(icon.mInfo.contents.size(), span * span - 1);
        for (int i = 0; i < count; i++) {
            BubbleTextView item = new BubbleTextView(icon.getContext());
            item.applyFromShortcutInfo(icon.mInfo.contents.get(i), LauncherAppState.getInstance(icon.getContext()).getIconCache());
            item.setOnClickListener(new LauncherActionClickListener(adapter, 1));
            // The cells take the touch: their long-press picks up the folder, as the folder's own would.
            item.setOnLongClickListener(v -> icon.performLongClick());
            layout.mGrid.addViewToCellLayout(item, i % span, i / span, 1, 1);
        }
        ImageView folder = new ImageView(icon.getContext());
        folder.setImageResource(icon.mPreviewProvider.getPreviewBackground());
        folder.setOnClickListener(new MultiActionClickListener(3, layout, icon));
        folder.setOnLongClickListener(v -> icon.performLongClick());
        layout.mGrid.addViewToCellLayout(folder, span - 1, span - 1, 1, 1);
        return layout;
    }

    /** A touch on the grid: the item under it is the one its tap opens. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getWidth() > 0 && getHeight() > 0) {
            mTargetView = mGrid.mShortcutsAndWidgets.getChildAt((int) (ev.getX() * mGrid.mCountX / getWidth()),
                    (int) (ev.getY() * mGrid.mCountY / getHeight()));
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Opens the folder of an expanded folder icon. */
    public static void onFolderIconClicked(FolderExpandLayout layout, FolderIcon icon) {
        ((Launcher) getLauncher(layout)).openFolder(icon);
    }

    /** The adapter of the expanded folder's items. */
    public static class Adapter {
        public final FolderExpandLayout expandLayout;

        public Adapter(FolderExpandLayout expandLayout) {
            this.expandLayout = expandLayout;
        }
    }
}
