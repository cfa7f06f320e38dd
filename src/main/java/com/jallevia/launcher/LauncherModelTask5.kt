/*
 * Writes values to the favorites row whose _id equals id, passing the id as a string selection
 * argument.
 */
package com.jallevia.launcher

import android.content.ContentResolver
import android.content.ContentValues

internal class LauncherModelTask5(
    private val cr: ContentResolver,
    private val values: ContentValues,
    private val id: Long
) : Runnable {
    override fun run() {
        cr.update(LauncherSettings.Favorites.CONTENT_URI, values, "_id = ? ", arrayOf("" + id))
    }
}
