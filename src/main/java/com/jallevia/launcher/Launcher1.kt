/*
 * Runs one of several launcher actions chosen by caseId: building page layers, binding pending
 * package updates, binding common items, or, for any other id, laying out the workspace again in
 * the database and ending the process. The layout keeps first-page items that fit the grid and
 * hotseat items where they are. It places the other folders in name order from the second page on,
 * then the remaining items after them. Cells are taken row by row from a running index x over
 * numColumns * numRows cells, and each one is checked by a query on the favorites provider. A
 * screen row is inserted whenever x passes the end of a page.
 */
package com.jallevia.launcher

import android.content.ContentValues
import android.database.Cursor
import android.os.Process
import com.umeng.analytics.MobclickAgent
import java.util.Collections

/**
 * Every branch dereferences launcher with !!, so it must be non-null when run() executes.
 */
class Launcher1 (private var launcher: Launcher?, private var caseId: Int) : Runnable{

    override fun run () {
        when(caseId){
            0 -> {
                launcher!!.mWorkspace?.buildPageHardwareLayers()
            }
            1 -> {
                // The pending list is read before it is cleared on the next line.
                launcher!!.bindPackagesUpdated (Launcher.getPendingPackages (launcher))
                Launcher.clearPendingPackages (launcher!!)
            }
            2 -> {
                launcher!!.bindCommonItems (LauncherProvider.mCommonFavorite)
                Launcher.getAppsManager (launcher!!)!!.verityApplication()
            }
            else ->{
                val uri = LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION
                val resolver = launcher!!.contentResolver
                var page = launcher!!.mWorkspace!!.getScreenIdForPageIndex(0)
                val numColumns = launcher!!.deviceProfile!!.numColumns.toInt()
                // With 4 columns and 5 rows a page holds 20 cells, and index x maps to cellX = x %
                // 4 and cellY = x / 4, so x = 7 is cell (3, 1).
                val numRows = launcher!!.deviceProfile!!.numRows.toInt()
                Launcher.getAppsManager(launcher!!)
                val dataModel = LauncherModel.sBgDataModel.workspaceItems
                val workspaceItems = ArrayList(dataModel)
                val folders = ArrayList<ItemInfo>()

                // Items on the first page that fit the new grid, and those in the hotseat, stay
                // in place; folders elsewhere are collected to be laid out first, other items remain in the list.
                var j: Int
                // Walking from the end means a removal never shifts an element not yet visited.
                j = workspaceItems.size - 1
                while (j >= 0) {
                    val info = workspaceItems[j]
                    if ((info.screenId != page || info.cellX + info.spanX > numColumns || info.cellY + info.spanY > numRows)
                        && info.container != LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                        if (info !is FolderInfo) {
                            j--
                            continue
                        }
                        folders.add(info)
                    }
                    workspaceItems.remove(info)
                    j--
                }
                Collections.sort(folders, LauncherModel.getAppNameComparator())


                var x=  0
                page = launcher!!.mWorkspace!!.getScreenIdForPageIndex(1)
                if (page < 0) {
                    // No second page yet: the first item placed adds it after the first page.
                    page = launcher!!.mWorkspace!!.getScreenIdForPageIndex(0)
                    // Setting x to a full page (20 on a 4 by 5 grid) makes the first search step
                    // insert a screen with id page + 1.
                    x = numColumns * numRows
                }
                var i = 0
                while (i < folders.size) {
                    val folder = folders[i]
                    var cellX = 0
                    var y = 0
                    var position: Cursor? = null
                    // Find the next cell, adding a screen when the current one is full
                    // and skipping cells taken by items of type 5.
                    while (true) {
                        // The new screen gets id page + 1 and screenRank page, and x restarts at 0
                        // on it.
                        if (x >= numColumns * numRows) {
                            val values = ContentValues()
                            val newPage = page + 1
                            values.put("_id", newPage)
                            values.put("screenRank", page)
                            resolver.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, values)
                            page = newPage
                            x = 0
                        }
                        cellX = x % numColumns
                        y = x / numColumns
                        position = resolver.query(uri, null, "screen= ? and cellX = ? and cellY = ?", arrayOf(page
                                .toString(), cellX.toString(), y.toString()), null)
                        // The search stops at an empty cell or at one whose occupant is not type
                        // 5; otherwise x jumps ahead by the occupant's spanX, and the cursor is
                        // closed before the next query.
                        if (!position!!.moveToNext() || position.getInt(position.getColumnIndexOrThrow("itemType")) != 5) {
                            break
                        }
                        x += position.getInt(position.getColumnIndexOrThrow("spanX"))
                        position.close()
                    }
                    val values = ContentValues()
                    values.put("screen", page)
                    values.put("cellX", cellX)
                    values.put("cellY", y)

                    resolver.update(uri, values, "_id= ?", arrayOf(folder.id.toString()))
                    // The cursor from the stopping query is closed only after the update, and x++
                    // then moves past the cell just filled.
                    position!!.close()
                    i++
                    x++
                }
                if (workspaceItems.size > 0) {
                    Collections.sort(workspaceItems, LauncherModel.getAppNameComparator())
                    i = 0
                    // These items continue from the page and x where the folders stopped.
                    while (i < workspaceItems.size) {
                        val item = workspaceItems[i]
                        var screen = page
                        var position = 0
                        var y = 0
                        var c: Cursor? = null
                        // Same search as above, also skipping cells taken by items of type 2, -4 and -2.
                        while (true) {
                            if (x >= numColumns * numRows) {
                                val values = ContentValues()
                                // screen holds the new id while page keeps the old one until a
                                // step ends, either by skipping a cell or after the placement.
                                screen = page + 1
                                values.put("_id", screen)
                                values.put("screenRank", page)
                                resolver.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, values)
                                x = 0
                            } else {
                                screen = page
                            }
                            position = x % numColumns
                            y = x / numColumns
                            c = resolver.query(uri, null, "screen= ? and cellX = ? and cellY = ?", arrayOf(screen.toString(), position.toString(), y.toString()), null)
                            if (!c!!.moveToNext() || c.getInt(c.getColumnIndexOrThrow("itemType")) != 5 && c.getInt(c.getColumnIndexOrThrow("itemType")) != 2 && c.getInt(c.getColumnIndexOrThrow("itemType")) != -4 && c.getInt(c.getColumnIndexOrThrow("itemType")) != -2) {
                                break
                            }
                            x += c.getInt(c.getColumnIndexOrThrow("spanX"))
                            c.close()
                            page = screen
                        }
                        val values = ContentValues()
                        values.put("screen", screen)
                        values.put("cellX", position)
                        values.put("cellY", y)
                        // container is written only when it is nonzero; otherwise the row keeps
                        // its stored one.
                        if (item.container != 0L) {
                            values.put("container", item.container)
                        }
                        resolver.update(uri, values, "_id= ?", arrayOf(item.id.toString()))
                        c!!.close()
                        x++
                        i++
                        page = screen
                    }
                }
                // Only database rows were changed above; the analytics agent is told before the
                // process kills itself.
                MobclickAgent.onKillProcess(launcher)
                Process.killProcess(Process.myPid())
            }
        }
    }
}
