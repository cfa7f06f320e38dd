/*
 * Packs a deferred call into a Runnable: a FrameLayout plus four untyped arguments, read by
 * taskId. 0 places a folder icon in the workspace through FolderIcon.placeInWorkspace, and any
 * other id applies an image to a compose widget through ComposeWidgetView.applyImage.
 */
package com.jallevia.launcher;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jallevia.launcher.widget.ComposeWidgetView;

public final class LauncherTaskRunnable implements Runnable {
    public final int taskId;
    public final FrameLayout layout;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Argument order must match the casts in run for the given taskId; a mismatch throws
     * ClassCastException only when the runnable runs, not here.
     */
    public LauncherTaskRunnable(FrameLayout layout, Object arg1, Object arg2, Object arg3, Object arg4, int taskId) {
        this.taskId = taskId;
        this.layout = layout;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                FolderIcon folder = (FolderIcon) layout;
                CellLayout group = (CellLayout) arg1;
                Workspace workspace = (Workspace) arg2;
                FolderInfo info = (FolderInfo) arg3;
                int[] cords = (int[]) arg4;
                FolderIcon.placeInWorkspace(folder, group, workspace, info, cords);
                break;
            default:
                ComposeWidgetView widgetView = (ComposeWidgetView) layout;
                Uri uri = (Uri) arg1;
                Bitmap bitmap = (Bitmap) arg2;
                String str = (String) arg3;
                ImageView view = (ImageView) arg4;
                // All five values go through unchanged, in the order the static method takes them.
                ComposeWidgetView.applyImage(widgetView, uri, bitmap, str, view);
                break;
        }
    }
}
