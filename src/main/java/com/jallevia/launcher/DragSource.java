package com.jallevia.launcher;

/** A view that items are dragged out of (Folder, Workspace). */
public interface DragSource {
    void onUninstallActivityReturned(boolean success);
}
