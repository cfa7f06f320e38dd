/*
 * Three comparators chosen by branch: items by newest install first, FolderInfo by title, and map
 * entries by the title of their FolderInfo value.
 */
package com.jallevia.launcher

import java.text.Collator
import java.util.Comparator

internal class LauncherModelTask19(private val branch: Int) : Comparator<Any?> {
    override fun compare(itemInfo1: Any?, itemInfo2: Any?): Int {
        when (branch) {
            0 -> {
                itemInfo1 as ItemInfo
                itemInfo2 as ItemInfo
                val a = itemInfo1.firstInstallTime
                val b = itemInfo2.firstInstallTime
                // The comparison is reversed, so a later firstInstallTime comes first: 200 against
                // 100 gives -1.
                return if (a < b) 1 else if (a > b) -1 else 0
            }

            1 -> {
                itemInfo1 as FolderInfo
                itemInfo2 as FolderInfo
                // Titles are trimmed and compared with a default-locale Collator, fetched on each
                // call.
                return Collator.getInstance().compare(
                    itemInfo1.title.toString().trim { it <= ' ' },
                    itemInfo2.title.toString().trim { it <= ' ' })
            }

            else -> {
                // Any other branch expects map entries and compares their FolderInfo values the
                // same way.
                itemInfo1 as MutableMap.MutableEntry<*, *>
                itemInfo2 as MutableMap.MutableEntry<*, *>
                return Collator.getInstance().compare(
                    (itemInfo1.value as FolderInfo).title.toString().trim { it <= ' ' },
                    (itemInfo2.value as FolderInfo).title.toString().trim { it <= ' ' })
            }
        }
    }
}
