package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A folder on the desktop or dock: a preview of its items over a background, and its name. */
public class FolderIcon extends FrameLayout {
    public FolderInfo mInfo;
    public Folder mFolder;
    /** The view that draws the preview background (the folder's square or circle). */
    public View mPreviewBackground;
    public TextView mFolderName;

    public FolderIcon(Context context) {
        super(context);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How much the folder icon is scaled against an app icon on this desktop. */
    public float getFolderIconScale(Context context, FolderInfo info) {
        throw new UnsupportedOperationException("pending");
    }

    /** Expands the folder in place on the desktop (0: small, 1: large). */
    public void expandFolder(int size) {
        throw new UnsupportedOperationException("pending");
    }

    /** Puts a folder icon onto a desktop page at the folder's cell. */
    public static void placeInWorkspace(FolderIcon icon, CellLayout layout, Workspace workspace, FolderInfo info, int[] cell) {
        throw new UnsupportedOperationException("pending");
    }
}
