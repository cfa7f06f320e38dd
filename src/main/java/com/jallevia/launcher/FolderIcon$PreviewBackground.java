package com.jallevia.launcher;

import android.graphics.Bitmap;

/** The background behind a folder icon's preview, drawn once and cached. */
public class FolderIcon$PreviewBackground {
    private Bitmap mBackgroundCache;

    /** Drops the cached background, so it is drawn again. */
    public static void invalidateBackgroundCache(FolderIcon$PreviewBackground background) {
        background.mBackgroundCache = null;
    }

    /** Sizes the background to a folder icon's cell on a page. */
    public static void updatePreview(FolderIcon$PreviewBackground background, CellLayout layout, int cellX, int cellY) {
        throw new UnsupportedOperationException("pending");
    }
}
