/*
 * Forwards the removed package names, their item infos and the packageRemoved flag to the
 * launcher's bindComponentsRemoved.
 */
package com.jallevia.launcher

class Launcher104(private var launcher: Launcher?, private var packageNames: ArrayList<String>, private var appInfos: ArrayList<ItemInfo>, private var packageRemoved: Boolean) : Runnable{
    override fun run() {
        launcher!!.bindComponentsRemoved(packageNames, appInfos, packageRemoved)
    }
}
