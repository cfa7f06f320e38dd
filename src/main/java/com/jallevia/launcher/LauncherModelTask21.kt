package com.jallevia.launcher

import java.util.Comparator

internal class LauncherModelTask21 : Comparator<Any?> {
    override fun compare(itemInfo1: Any?, itemInfo2: Any?): Int {
        itemInfo1 as ItemInfo
        itemInfo2 as ItemInfo
        // Non-AppInfo items sort before AppInfo items, and compare equal among themselves.
        // AppInfo items are ordered by ascending colorhsb.
        return if (itemInfo1 is AppInfo) {
            if (itemInfo2 is AppInfo) {
                val a = itemInfo1.colorhsb
                val b = itemInfo2.colorhsb
                if (a > b) 1 else if (a < b) -1 else 0
            } else {
                1
            }
        } else if (itemInfo2 is AppInfo) {
            -1
        } else {
            0
        }
    }
}
