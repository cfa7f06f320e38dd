/*
 * Handles three click kinds by type: 0 downloads a folder background for
 * FolderSuperConfigActivity, 1 starts a shortcut from an ItemData, and any other value binds a
 * ComposeWidgetView to an ImageView. What data and activity hold changes with type.
 */
package folder

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.lib.request.Request
import com.jallevia.launcher.folder.FolderSuperConfigActivity
import com.jallevia.launcher.folder.FolderSuperConfigActivity.BgItem
import com.jallevia.launcher.folder.FolderSuperConfigActivity.CfgItem
import com.jallevia.launcher.folder.CfgDownloadCallback
import com.jallevia.launcher.widget.ComposeWidgetView

import java.io.File

import widgetitem.ItemData

import shortcut.ShortcutLauncher

class FolderClickListener(private val data: Any, private val activity: KeyEvent.Callback, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val item = data as CfgItem
                with(item as BgItem) {
                    val downloadUrl = superFolderBgItem.download_url!!
                    // The name is the text between the last slash and the last dot, e.g.
                    // .../bg/blue_01.png gives blue_01, so the saved file has no extension; a URL
                    // with no dot after its last slash makes substring throw.
                    val fileName = downloadUrl.substring(
                        downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf(".")
                    )
                    val configActivity = activity as FolderSuperConfigActivity
                    // Target is <external files dir>/res/super_folder_bg/<name>;
                    // CfgDownloadCallback gets the item and this file.
                    val downloadPath = File(
                        configActivity.applicationContext.getExternalFilesDir(null), "res"
                    ).absoluteFile.toString() + "/super_folder_bg/" + fileName
                    val download = File(downloadPath)
                    Request.download(
                        configActivity, superFolderBgItem.download_url!!,
                        download, CfgDownloadCallback(configActivity, item, download)
                    )
                }


            }

            1 -> {
                // Here the activity argument holds the ItemData and data holds the Context.
                val itemData = activity as ItemData
                ShortcutLauncher.start(data as Context, itemData.id, itemData.title)
            }

            else -> {
                ComposeWidgetView.bindResolver(data as ImageView, activity as ComposeWidgetView)
            }
        }

    }

}
