/*
 * Calls finishBindingItems on the launcher with the stored upgradePath flag.
 */
package com.jallevia.launcher

class Launcher101(private var launcher: Launcher?, private var upgradePath: Boolean) : Runnable {

    override fun run() = launcher!!.finishBindingItems(upgradePath)
}
