/*
 * Handles three launcher menu buttons chosen by clickType. Type 0 shows the overview tips dialog,
 * type 1 schedules the settings runnable, and any other value opens all apps.
 */
package com.jallevia.launcher

import android.view.View
import com.model.x.launcher.R
import com.jallevia.launcher.dialog.MaterialDialog

class LauncherMenuClickListener(
    @JvmField val launcher: Launcher,
    private val clickType:Int
) : View.OnClickListener {
    // One runnable per button, so a second tap within the delay replaces the pending one.
    private val settingRunnable by lazy { StartSettingRunnable(this, 0) }

    override fun onClick(v: View?) {

        when(clickType){
            0->{
                val dialog = MaterialDialog(launcher);
                dialog.setTitle(R.string.overview_tips_title);
                dialog.setMessage(R.string.overview_tips_content);
                // Type 0 of LauncherActionClickListener only closes the dialog, so the button
                // needs no other handling.
                dialog.setPositiveButton(R.string.got_it, LauncherActionClickListener(dialog, 0))
                dialog.show();
                // The launcher keeps a reference to the shown dialog in mShownDialog.
                launcher.mShownDialog = dialog.mDialog
            }
            1->{
                val runnable = settingRunnable;
                // Removing before posting keeps at most one settings start pending, delayed by the
                // launcher's scale-animation time.
                launcher.window.decorView.handler.removeCallbacks(runnable);
                launcher.window.decorView.handler.postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
            }
            else->{
                launcher.showAllApps(true, true)
            }
        }
    }
}
