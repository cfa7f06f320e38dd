/*
 * Replaces the stored screen order with screensCopy. All rows at uri are deleted, then each id is
 * bulk-inserted with its index as rank, e.g. [9, 4] gives 9 rank 0 and 4 rank 1. The in-memory
 * workspaceScreens list then takes the same ids under sBgLock.
 */
package com.jallevia.launcher

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import java.util.ArrayList

internal class LauncherModelTask11(
    private val cr: ContentResolver,
    private val uri: Uri,
    private val screensCopy: ArrayList<Long>
) : Runnable {
    override fun run() {
        cr.delete(uri, null, null)

        // Add the new screens
        val N = screensCopy.size
        val valuesArray = Array(N) {
            ContentValues()
                .apply {
                    put(LauncherSettings.WorkspaceScreens._ID, screensCopy[it])
                    put(LauncherSettings.WorkspaceScreens.SCREEN_RANK, it)
                }
        }
        cr.bulkInsert(uri, valuesArray)
        synchronized(LauncherModel.sBgLock) {
            LauncherModel.sBgDataModel.workspaceScreens.clear()
            LauncherModel.sBgDataModel.workspaceScreens.addAll(screensCopy)
        }
    }
}
