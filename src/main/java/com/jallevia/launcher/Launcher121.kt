/*
 * Compares items in one of two orders: caseId 0 compares ShortcutInfo ids, and any other value
 * compares FolderInfo titles.
 */
package com.jallevia.launcher

import java.text.Collator
import java.util.Comparator

class Launcher121(private var caseId: Int) : Comparator<Any>{
    override fun compare(o1: Any?, o2: Any?): Int {
        when(caseId){
            0 ->{
                return ((o1 as ShortcutInfo).id - (o2 as ShortcutInfo).id).toInt()
            }
            else ->{
                // Both ends are trimmed of characters up to a space before the default locale's
                // Collator compares the titles, so " Games" and "Games" compare equal.
                val s1 = (o1 as FolderInfo).title.toString().trim { it <= ' ' }
                val s2 = (o2 as FolderInfo).title.toString().trim { it <= ' ' }
                return Collator.getInstance().compare(s1, s2)
            }
        }
    }
}
