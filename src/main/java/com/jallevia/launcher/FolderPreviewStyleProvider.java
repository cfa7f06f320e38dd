package com.jallevia.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

/** Draws a folder icon's preview of its items in one style (grid, stack, ...). */
public abstract class FolderPreviewStyleProvider {
    public static final int STYLE_GRID2 = 0;
    public static final int STYLE_GRID3 = 1;
    public static final int STYLE_STACK = 2;
    public static final int STYLE_GRID2X3 = 3;
    public static final int STYLE_CLIPPED = 4;

    /** How much smaller than the icon the preview items are drawn. */
    public static float ADJUST_SCALE_SIZE = 1.0f;
    /** How far the current page's items slide when the preview moves to the next page. */
    private static int sSlideDistance;

    public final FolderIcon mFolderIcon;
    /** Whether the preview shows the folder's first page. */
    public boolean isFirstPage = true;
    /** The item views of the page the preview shows. */
    public ArrayList<View> mCurrentPageView = new ArrayList<>();
    /** The x offset of the current page's items while they slide away. */
    public float mCurrentPageItemsTransX;

    public FolderPreviewStyleProvider(FolderIcon folderIcon) {
        mFolderIcon = folderIcon;
    }

    /** The provider of a folder preview style. */
    public static FolderPreviewStyleProvider create(FolderIcon folderIcon, int style) {
        switch (style) {
            case STYLE_GRID3:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider(folderIcon);
            case STYLE_STACK:
                return new FolderPreviewStyleProvider$FolderPreviewStyleStackProvider(folderIcon);
            case STYLE_GRID2X3:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider(folderIcon);
            case STYLE_CLIPPED:
                return new FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider(folderIcon);
            default:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider(folderIcon);
        }
    }

    public static void setSlideDistance(int distance) {
        sSlideDistance = distance;
    }

    public static float getSlideDistance() {
        return sSlideDistance;
    }

    /** Computes the drawing params for an item drawable of the preview's current size. */
    public void computePreviewDrawingParams(Drawable drawable) {
        computePreviewDrawingParams(drawable.getIntrinsicWidth(), mFolderIcon.getMeasuredWidth());
    }

    public abstract void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, Runnable onComplete);

    public abstract void computePreviewDrawingParams(int iconSize, int totalWidth);

    public abstract void drawPreviewItems(Canvas canvas);

    public abstract void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter listener);

    public abstract int getPreviewBackground();

    public abstract int getStyle();
}
