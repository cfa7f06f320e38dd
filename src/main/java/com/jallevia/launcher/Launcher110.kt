/*
 * Handles a click according to caseId, with host and the stored view cast to a different type in
 * each case. The cases hide the hide-app notice, open a suggested app's market URL, remove a
 * center setting guide from its parent, or rate the app and close a dialog. A cast throws if the
 * arguments do not match the case chosen.
 */
package com.jallevia.launcher

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.jallevia.launcher.dialog.MaterialDialog
import com.jallevia.launcher.setting.data.SettingData
import com.jallevia.launcher.util.AppUtil

class Launcher110(caseId:Int, host:Any?, currentView: Any?) : View.OnClickListener{

    private var host: Any? = null
    private var caseId: Int = 0
    private var checkBox: Any? = null

    init {
        this.caseId = caseId
        this.host = host
        this.checkBox = currentView
    }

    // The flag only tells this argument order apart from the primary constructor.
    constructor(currentView: Any?, caseId: Int, host: Any?, flag: Boolean) : this(caseId, host, currentView)

    override fun onClick(v: View?){
        when(caseId){
            0 ->{
                val launcher = host as Launcher
                // The notice is removed and its field cleared only while a drag layer exists, but
                // the checkbox is read either way, and a checked box turns the notice setting off.
                if(Launcher.getDragLayer(launcher) != null) {
                    Launcher.getDragLayer(launcher).removeView(launcher.hideAppNotice)
                    launcher.hideAppNotice = null
                }
                if ((checkBox as CheckBox).isChecked) {
                    SettingData.setIsShowHideAppNotice(launcher, false)
                }
            }
            1 ->{
                AppUtil.gotoGooglePlayByUrl(AppsCustomizePagedView.getLauncherContext((host as AppsCustomizePagedView)),
                        (checkBox as SuggestAppInfo).mMarketUrl)
            }
            2 ->{
                (checkBox as ViewGroup).removeView(host as CenterSettingGuide)
            }
            else ->{
                // In this case the stored view is the Context used for rating, and host is the
                // dialog dismissed afterwards.
                LauncherSetting.rate(checkBox as Context)
                (host as MaterialDialog).dismiss()
            }
        }
    }



}
