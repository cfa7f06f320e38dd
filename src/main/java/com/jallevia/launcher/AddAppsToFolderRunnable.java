/*
 * Adds one batch of items to a folder in the launcher once this task runs. The same index selects
 * the folder id from ids and the matching item list from itemLists, so both lists must be aligned
 * and the index valid for each.
 */
package com.jallevia.launcher;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

public final class AddAppsToFolderRunnable implements Runnable {
    public final LauncherFolderCallback owner;
    public final ArrayList ids;
    public final int index;
    public final ArrayList itemLists;

    public AddAppsToFolderRunnable(final LauncherFolderCallback owner, final ArrayList ids, final int index, final ArrayList itemLists) {
        this.owner = owner;
        this.ids = ids;
        this.index = index;
        this.itemLists = itemLists;
    }

    @Override
    public final void run() {
        LauncherFolderCallback owner = this.owner;
        FolderInfo info = null;
        // Folder ids are stored as Integer and widened to long to key the background model's
        // folder map. An element of any other type throws ClassCastException.
        long folderId = (long) ((Integer) this.ids.get(this.index)).intValue();
        HandlerThread sWorkerThread = LauncherModel.sWorkerThread;
        LauncherAppState appState = LauncherAppState.getInstanceNoCreate();
        // Without an app state or model, info stays null, and addAppsToFolder still receives the
        // items, with a null folder.
        if (appState != null && (appState.getModel() != null)) {
            info = (FolderInfo) LauncherModel.sBgDataModel.folders.get(folderId);
        }
        List items = (List) this.itemLists.get(this.index);
        ((Launcher) owner.launcher).addAppsToFolder(info, items, false);
    }

}
