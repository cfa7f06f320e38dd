/*
 * Dismisses a cling by cleaning it up, storing its flag key as true in the launcher's shared
 * preferences, then running the optional callback.
 */
package com.jallevia.launcher

import android.content.SharedPreferences

class Launcher108(private var launcher: Launcher, private var cling: Cling, private var flag: String, private var postAnimationCb: Runnable?): Runnable{
    internal class DismissClingThread(private var owner: Launcher108) : Thread("dismissClingThread")  {
        override fun run() {
            val editor: SharedPreferences.Editor = Launcher.getSharedPrefs (owner.launcher).edit()
            editor.putBoolean (owner.flag, true)
            editor.commit()
        }
    }


    override fun run() {
        cling.cleanup()


        // The write runs on its own thread, so the callback does not wait for it and may run
        // before the flag is stored.
        DismissClingThread(this).start()

        if (postAnimationCb != null) postAnimationCb!!.run()
    }
}
