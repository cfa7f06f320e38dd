package com.jallevia.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jallevia.launcher.setting.data.SettingData;

/**
 * The background behind a folder icon's preview, drawn once and cached. While an item is held
 * over a cell, the page it is on draws it there (in the page's overlay).
 */
public class FolderIcon$PreviewBackground {
    private final FolderIcon mIcon;
    private Bitmap mBackgroundCache;
    private CellLayout mDrawingDelegate;
    private BitmapDrawable mDrawable;

    public FolderIcon$PreviewBackground(FolderIcon icon) {
        mIcon = icon;
    }

    /** Drops the cached background, so it is drawn again. */
    public static void invalidateBackgroundCache(FolderIcon$PreviewBackground background) {
        background.mBackgroundCache = null;
    }

    /**
     * Has layout draw the background at its cell (cellX, cellY), sized and placed as a folder
     * icon's preview there, in the folder colour; it leaves the page that drew it before.
     */
    public static void updatePreview(FolderIcon$PreviewBackground background, CellLayout layout, int cellX, int cellY) {
        int size = FolderIcon$FolderRingAnimator.sPreviewSize;
        if (background.mBackgroundCache == null) {
            Drawable shape = background.mIcon.getContext().getDrawable(background.mIcon.mPreviewProvider.getPreviewBackground()).mutate();
            shape.setColorFilter(SettingData.getFolderPreviewBackgroundColor(background.mIcon.getContext()), PorterDuff.Mode.MULTIPLY);
            background.mBackgroundCache = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            shape.setBounds(0, 0, size, size);
            shape.draw(new Canvas(background.mBackgroundCache));
        }
        if (background.mDrawingDelegate != null) {
            background.mDrawingDelegate.getOverlay().remove(background.mDrawable);
        }
        int cellWidth = layout.getWidth() / Math.max(1, layout.mCountX);
        int cellHeight = layout.getHeight() / Math.max(1, layout.mCountY);
        int left = cellX * cellWidth + (cellWidth - size) / 2;
        int top = cellY * cellHeight + size / 8;
        background.mDrawable = new BitmapDrawable(layout.getResources(), background.mBackgroundCache);
        background.mDrawable.setBounds(left, top, left + size, top + size);
        layout.getOverlay().add(background.mDrawable);
        background.mDrawingDelegate = layout;
    }

    /** Takes the background off the page that draws it. */
    public static void hide(FolderIcon$PreviewBackground background) {
        if (background.mDrawingDelegate != null) {
            background.mDrawingDelegate.getOverlay().remove(background.mDrawable);
            background.mDrawingDelegate = null;
        }
    }
}
