/*
 * Orders items by a letter key. Each title is trimmed, a null title counts as empty, and a label
 * not starting with an ASCII letter is replaced by the getFirstLetter result of WordLocaleUtils.
 * The Collator then compares the keys. Equal keys fall back to componentName via compareValues,
 * where null sorts first.
 */
package com.jallevia.launcher

import com.jallevia.launcher.util.WordLocaleUtils
import java.text.Collator
import java.util.Comparator

internal class LauncherModelTask18(private val collator: Collator) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        // Arguments that are not ItemInfo throw ClassCastException.
        a as ItemInfo
        b as ItemInfo
        var alabel =
            if (a.title == null) "" else java.lang.String.valueOf(a.title)
                .trim { it <= ' ' }
        if (alabel.isEmpty()) {
            alabel = ""
        } else if (!alabel.substring(0, 1).matches("[a-zA-Z]+".toRegex())) {
            alabel = WordLocaleUtils.getIntance().getFirstLetter(alabel)
        }
        var blabel =
            if (b.title == null) "" else java.lang.String.valueOf(b.title)
                .trim { it <= ' ' }
        blabel = if (blabel.isEmpty()) {
            ""
        } else if (!blabel.substring(0, 1).matches("[a-zA-Z]+".toRegex())) {
            WordLocaleUtils.getIntance().getFirstLetter(blabel)
        } else {
            blabel
        }
        val labelCompare = collator.compare(alabel, blabel)
        return if (labelCompare == 0) {
            // A folder has no component: two folders of one name compare equal.
            compareValues(a.componentName, b.componentName)
        } else {
            labelCompare
        }
    }
}
