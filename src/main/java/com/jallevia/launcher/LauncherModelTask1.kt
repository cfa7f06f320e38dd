/*
 * Places a batch of shortcuts and apps on the desktop, then hands the result to the main thread.
 * It reads the saved screen ids and picks the screens to search. For each item that survives the
 * filters and is not already present, it finds a free cell (adding one screen when none is free),
 * writes the item to the database and collects it. New screen ids are merged into the saved order
 * before a LauncherModelTask1Inner bind is posted.
 */
package com.jallevia.launcher

import android.content.Context
import com.jallevia.launcher.setting.data.SettingData
import java.util.ArrayList

/**
 * The main-thread bind reads owner and callbacks again, to check that the callbacks are still
 * current. allAppsApps is passed on to that bind and also decides whether it runs.
 */
@Suppress("KotlinConstantConditions")
internal class LauncherModelTask1(
    val owner: LauncherModel,
    val context: Context?,
    val allAppsApps: ArrayList<*>?,
    private val workspaceApps: ArrayList<*>,
    val callbacks: `LauncherModel$Callbacks`?
) : Runnable {
    override fun run() {
        val itemsAdded = ArrayList<ItemInfo>()
        val anyPageRemoved = ArrayList<Long>()
        val workspaceScreenIds = ArrayList<Long>()
        LauncherModel.loadWorkspaceScreensDb(context).values.forEach { workspaceScreenIds.add(it) }
        // Searching and screen creation use this copy, so workspaceScreenIds keeps the original
        // order and the merge below can tell which ids are new.
        val allWorkspaceScreenIds = ArrayList(workspaceScreenIds)

        // With IS_IOS_LAUNCHER set and more than one screen, the search is limited to the last two
        // entries.
        if (Utilities.IS_IOS_LAUNCHER && allAppsApps != null && allWorkspaceScreenIds.size > 1) {
            // With exactly two screens and IS_OS14_LAUNCHER unset, a new screen is appended first,
            // e.g. [5, 6] becomes [5, 6, 7] and is then cut to [6, 7]. The new id is also recorded
            // for the bind.
            if (!Utilities.IS_OS14_LAUNCHER && allWorkspaceScreenIds.size == 2) {
                val launcherProvider = LauncherAppState.getLauncherProvider()
                if (launcherProvider != null) {
                    val screenId = launcherProvider.generateNewScreenId()
                    allWorkspaceScreenIds.add(screenId)
                    anyPageRemoved.add(screenId)
                }
            }
            // Keep only the last two screens
            val appScreenId = allWorkspaceScreenIds[allWorkspaceScreenIds.size - 2]
            val libraryScreenId = allWorkspaceScreenIds[allWorkspaceScreenIds.size - 1]
            allWorkspaceScreenIds.clear()
            allWorkspaceScreenIds.add(appScreenId)
            allWorkspaceScreenIds.add(libraryScreenId)
        }
        synchronized(LauncherModel.sBgLock) {
            for (entry in workspaceApps) {
                // Null entries are skipped. A non-null entry that is not an ItemInfo throws
                // ClassCastException.
                val item = entry as ItemInfo? ?: continue
                if (item is ShortcutInfo) {
                    val shortcutInfo = (item)
                    if (shortcutInfo.intent.component != null) {
                        // Components whose short string is in this set are never placed. Items
                        // with no component skip the check.
                        if (SettingData.getOS14RemoveAppsComponentName(context)
                                .contains(shortcutInfo.intent.component!!.toShortString())
                        ) {
                            continue
                        }
                    }
                } else if (item is AppInfo) {
                    val shortcutInfo = (item)
                    if (shortcutInfo.intent.component != null) {
                        if (SettingData.getOS14RemoveAppsComponentName(context)
                                .contains(shortcutInfo.intent.component!!.toShortString())
                        ) {
                            continue
                        }
                    }
                }
                val item_name = item.title ?: continue

                // Short-circuit this logic if the icon exists somewhere on the workspace
                if (LauncherModel.shortcutExists(context, item_name.toString(), item.getIntent())) {
                    continue
                }
                if (LauncherAppState.getInstance(context).dynamicGrid == null) {
                    continue
                }
                // The search starts at the last screen, or at 0 when the list is empty, e.g. [6,
                // 7] gives index 1.
                val startSearchPageIndex: Int = try {
                    if (allWorkspaceScreenIds.isEmpty()) {
                        0
                    } else {
                        allWorkspaceScreenIds.size - 1
                    }
                } catch (e: Exception) {
                    0
                }
                var pos = LauncherModel.findNextAvailableIconSpace(
                    startSearchPageIndex, context, allWorkspaceScreenIds
                )
                if (pos == null) {
                    // Try adding to the workspace screens incrementally, but we need to allow
                    // for the case where we do not have any screens there at all
                    val launcherProvider = LauncherAppState.getLauncherProvider()
                    // startSearchPageIndex is size - 1 or 0, so this is 1 for both empty and
                    // non-empty lists. At most one screen is added per item, and none when the
                    // provider is null.
                    var addScreenCount: Int = Math.max(
                        1, (startSearchPageIndex + 1) - allWorkspaceScreenIds.size
                    )
                    if (launcherProvider != null) {
                        while (addScreenCount > 0) {
                            val screenId = launcherProvider.generateNewScreenId()
                            allWorkspaceScreenIds.add(screenId)
                            anyPageRemoved.add(screenId)
                            addScreenCount--
                        }
                    }
                    pos = LauncherModel.findNextAvailableIconSpace(
                        startSearchPageIndex, context, allWorkspaceScreenIds
                    )
                    // This leaves run entirely. Later items are skipped, no screen order is saved
                    // and no bind is posted, but items already written stay in the database.
                    if (pos == null) {
                        // still no position found?
                        return
                    }
                }
                // AppInfo is wrapped in a new ShortcutInfo, and any other type throws.
                val shortcutInfo: ShortcutInfo = when (item) {
                    is ShortcutInfo -> {
                        item
                    }

                    is AppInfo -> {
                        ShortcutInfo(item)
                    }

                    else -> {
                        throw RuntimeException("Unexpected info type")
                    }
                }
                LauncherModel.addItemToDatabase(
                    context,
                    shortcutInfo,
                    LauncherSettings.Favorites.CONTAINER_DESKTOP,
                    pos.first,
                    pos.second[0],
                    pos.second[1]
                )
                itemsAdded.add(shortcutInfo)
            }
        }

        // Save the updated workspace screens
        for (j in allWorkspaceScreenIds.indices) {
            val screenId = allWorkspaceScreenIds[j]
            if (!workspaceScreenIds.contains(screenId)) {
                workspaceScreenIds.add(screenId)
            }
        }
        LauncherModel.updateWorkspaceScreenOrder(context, workspaceScreenIds)
        val added = try {
            // Update the model if we found workspace items previously
            !itemsAdded.isEmpty()
        } catch (e: Exception) {
            false
        }
        // removed is true only for an empty allAppsApps. A null list throws inside the try and
        // leaves it false.
        var removed = false
        try {
            if (allAppsApps!!.isEmpty()) {
                removed = true
            }
        } catch (e: Exception) {
        }

        // The bind is skipped only when nothing was added and allAppsApps is empty. A null
        // allAppsApps with nothing added still posts it.
        if (added || !removed) {
            LauncherModel.runOnMainThread(owner, LauncherModelTask1Inner(this, itemsAdded, anyPageRemoved, 0))
        }

    }
}
