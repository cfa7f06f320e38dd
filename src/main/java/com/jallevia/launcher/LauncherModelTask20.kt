/*
 * Three comparators chosen by branch: items by install time ascending, folders by title, and
 * shortcuts by install time descending.
 */
package com.jallevia.launcher

import java.text.Collator
import java.util.Comparator

@Suppress("KotlinConstantConditions")
internal class LauncherModelTask20(private val branch: Int) : Comparator<Any?> {
    override fun compare(itemInfo1: Any?, itemInfo2: Any?): Int {
        when (branch) {
            0 -> {
                itemInfo1 as ItemInfo
                itemInfo2 as ItemInfo
                val a = itemInfo1.firstInstallTime
                val b = itemInfo2.firstInstallTime
                // Older comes first: 100 against 200 gives -1.
                return if (a > b) 1 else if (a < b) -1 else 0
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
                itemInfo1 as ShortcutInfo
                itemInfo2 as ShortcutInfo
                val a = itemInfo1.firstInstallTime
                val b = itemInfo2.firstInstallTime
                // Newer comes first: 200 against 100 gives -1.
                return if (a > b) -1 else if (a < b) 1 else 0
            }
        }
    }
}
