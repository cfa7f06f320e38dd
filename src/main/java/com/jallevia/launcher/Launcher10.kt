/*
 * Dismisses the given dialog on click, and for any caseId other than 0 it first raises the
 * launcher's shared click count by one.
 */
package com.jallevia.launcher

import android.view.View
import com.jallevia.launcher.dialog.MaterialDialog

class Launcher10(private var dialog: MaterialDialog?, private var caseId: Int) : View.OnClickListener{


    override fun onClick(v: View?) {
        when(caseId){
            0->{
                dialog!!.dismiss()
            }
            else ->{
                Launcher.setClickCount(Launcher.getClickCount().plus(1))
                dialog!!.dismiss()
            }
        }
    }
}
