/*
 * Implements several listener interfaces, and each callback casts the stored dialog field to the
 * type it needs. The item filter needs a ComponentName, the quick action a Workspace25 and the
 * preference callback a LauncherSetting. A callback run with a different object in dialog throws a
 * ClassCastException.
 */
package com.jallevia.launcher

import android.content.ComponentName
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.model.x.launcher.R
import com.jallevia.launcher.setting.data.SettingData
import com.jallevia.launcher.setting.sub.CustomPreference
import com.jallevia.launcher.widget.QuickAction

class Launcher16(@JvmField var dialog:Any?):CryptoObjectCreator.ICryptoObjectCreateListener,
        ParallelSpaceTipsDialog.OnGoButtonOnclickListener,
        `LauncherModel$ItemInfoFilter`,
        CustomPreference.OnPreferenceVisibleListener,
        QuickAction.onActionListener{
    /**
     * Matches an item only when its component equals the stored one; a null cn throws at the !!.
     */
    override fun filterItem(v: FolderInfo?, info: ItemInfo?, cn: ComponentName?)= cn!! == dialog as ComponentName

    override fun onActionClick(anchor: View?, actionId: Int, item: Any?) {
        val workspaceAction = dialog as Workspace25
        // Action 121 expands the folder with argument 0 and 122 with argument 1; any other id does
        // nothing.
        when(actionId) {
            121 -> {
                (workspaceAction.view as FolderIcon).expandFolder(0)
            }
            122 -> {
                (workspaceAction.view as FolderIcon).expandFolder(1)
            }
        }
    }

    override fun onPreferenceVisible() {
        val launcher = this.dialog as LauncherSetting
        val themeIcon = ImageView(launcher)
        val packname = SettingData.getThemePackageName(launcher)
        try {
            // The listed theme package names and "native" use the launcher's own icon, and any
            // other name loads that package's icon. If the package is not found, the empty icon
            // view still goes into the header.
            if (TextUtils.equals(packname, "com.model.x.launcher.androidL") || TextUtils.equals(packname, "native")||TextUtils.equals(packname, "com.model.x.launcher.colortheme")||TextUtils.equals(packname, "com.model.x.launcher")) {
                themeIcon.setImageResource(R.mipmap.ic_launcher_home)
            } else
                themeIcon.setImageDrawable(launcher.packageManager.getApplicationIcon(packname))
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        LauncherSetting.getSettingHeader(launcher)!!.setWidgetLayout(themeIcon)
    }
}
