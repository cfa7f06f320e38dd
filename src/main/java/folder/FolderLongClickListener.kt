/*
 * Forwards a long press to the Launcher as one on the folder layout's parent, and always reports
 * it consumed, even outside a Launcher.
 */
package folder

import android.view.View

import com.jallevia.launcher.Launcher
import com.jallevia.launcher.folder.FolderSuperLayout

class FolderLongClickListener(private val folderLayout: FolderSuperLayout) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        if (folderLayout.context is Launcher) {
            (folderLayout.context as Launcher).onLongClick(folderLayout.parent as View)
        }
        return true
    }

}
