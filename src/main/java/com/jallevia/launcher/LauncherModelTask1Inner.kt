/*
 * Main-thread follow-up work in three branches. Branch 0 hands the items placed by
 * LauncherModelTask1 to the launcher, split by whether they share the last item's screen. Branch 1
 * tells the drag source whether an uninstalled package has no activities left. Branch 2 removes a
 * ShortcutInfo from its folder and the database, deletes the folder once it is empty and
 * broadcasts a library refresh.
 */
package com.jallevia.launcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import java.util.ArrayList

@Suppress("KotlinConstantConditions", "UNCHECKED_CAST")
internal class LauncherModelTask1Inner : Runnable {
    /**
     * What these fields hold depends on branch. run casts each back to the type its branch
     * expects, so the constructor arguments must match the branch given.
     */
    private val outer: Any?
    private val addedShortcutsFinal: Any?
    private val addedWorkspaceScreensFinal: Any?
    private val branch: Int

    constructor(
        outerInstance: Any?, addedShortcutsFinal: Cloneable?,
        addedWorkspaceScreensFinal: Any?, branch: Int
    ) {
        this.outer = outerInstance
        this.addedShortcutsFinal = addedShortcutsFinal
        this.addedWorkspaceScreensFinal = addedWorkspaceScreensFinal
        this.branch = branch
    }

    override fun run() {
        when (branch) {
            0 -> {
                val oi = outer as LauncherModelTask1
                val currentCallbacks = LauncherModel.getCallbacksRef(oi.owner)?.get()

                // Check that the same callbacks are in use.
                if (oi.callbacks === currentCallbacks && currentCallbacks != null) {
                    val addAnimated = ArrayList<ItemInfo>()
                    val addNotAnimated = ArrayList<ItemInfo>()
                    val addedShortcutsFinal = addedShortcutsFinal as ArrayList<ItemInfo>
                    if (!addedShortcutsFinal.isEmpty()) {
                        // Items on the last item's screen are animated and the rest are not. For
                        // example, screens [3, 3, 5] give one animated item and two plain ones. An
                        // empty list still binds, with both lists empty.
                        val topActivity = addedShortcutsFinal.last()
                        val addedWorkspaceScreensFinal = topActivity.screenId
                        for (info in addedShortcutsFinal) {
                            if (info.screenId == addedWorkspaceScreensFinal) {
                                addAnimated.add(info)
                            } else {
                                addNotAnimated.add(info)
                            }
                        }
                    }
                    (oi.callbacks as Launcher).bindAppsAdded(
                        addedWorkspaceScreensFinal as ArrayList<Long>?,
                        addNotAnimated,
                        addAnimated,
                        oi.allAppsApps as ArrayList<AppInfo>?
                    )
                }
            }

            1 -> {
                val delete = outer as DeleteDropTarget
                DeleteDropTarget.resetUninstallState(delete)
                // flag is true when the component's package has no activities left.
                val flag =
                    AllAppsList.findActivitiesForPackage(
                        delete.getContext(),
                        (addedShortcutsFinal as ComponentName).packageName
                    ).isEmpty()
                // Drag sources other than Folder and Workspace are not told.
                val origin = addedWorkspaceScreensFinal as DragSource?
                if (origin is Folder) {
                    origin.onUninstallActivityReturned(flag)
                } else if (origin is Workspace) {
                    origin.onUninstallActivityReturned(flag)
                }
            }

            else -> {
                val context = outer as Context
                val item = addedWorkspaceScreensFinal as ShortcutInfo
                val containingFolder = addedShortcutsFinal as FolderInfo?

                // Remove the item from its folder first, if it has one
                if (containingFolder != null) {
                    containingFolder.remove(item, false)
                    item.title.toString().trim().let { android.util.Log.i("XIconActionF", it) }

                    containingFolder.title.toString().trim().let { android.util.Log.i("XIconActionFolder", it) }

                    // If the folder is now empty, delete it
                    if (containingFolder.contents.size < 1) {
                        // Just delete the entire folder.
                        LauncherModel.sAppLibraryFolders.remove(containingFolder.id)
                        // An emptied folder is removed from sAppLibraryFolders and from the
                        // database. If it still has a view, Folder.finishClose is posted to the
                        // main thread.
                        LauncherModel.deleteFolderContentsFromDatabase(
                            context, containingFolder
                        )
                        // Open (its last app uninstalled while it showed), it closes with it.
                        containingFolder.folder?.let { LauncherModel.runOnMainThread(LauncherAppState.getInstance(context).model) { Folder.finishClose(it) } }
                    }

                    // send broadcast to app library to reload
                    val broadcast = Intent("action_refresh_library")
                    // setPackage limits the refresh broadcast to this app's own receivers.
                    broadcast.setPackage(context.packageName)
                    context.sendBroadcast(broadcast)
                }
                // The item row is deleted whether or not the item had a folder.
                LauncherModel.deleteItemFromDatabase(context, item)
                item.title.toString().trim().let { android.util.Log.i("XIconActionD", it) }
            }
        }
    }

    /**
     * This constructor fixes branch 2. The context, the folder (which may be null) and the item go
     * into outer, addedShortcutsFinal and addedWorkspaceScreensFinal.
     */
    constructor(info: FolderInfo?, appInfo: ShortcutInfo, context: Context) {
        this.outer = context
        this.addedShortcutsFinal = info
        this.addedWorkspaceScreensFinal = appInfo
        this.branch = 2
    }
}
