/*
 * Leaves spring-loaded mode with a delay, passing true unless the result code is RESULT_CANCELED.
 */
package com.jallevia.launcher

import android.app.Activity

class Launcher14(private var launcher: Launcher, private var resultCode:Int): Runnable{
    override fun run() {
        launcher.exitSpringLoadedDragModeDelayed(resultCode != Activity.RESULT_CANCELED,false)

    }
}
