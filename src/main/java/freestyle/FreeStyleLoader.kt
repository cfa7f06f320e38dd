/*
 * Turns NodeBean entries into FreeStyleItemBean items, copying each node's preview and name onto
 * its resources object in place, and swaps them into the activity's styles on the UI thread only
 * when the count differs from what is held.
 */
package freestyle

import com.lib.request.NodeBean
import com.liblauncher.freestyle.bean.FreeStyleItemBean

import java.util.ArrayList

object FreeStyleLoader {

    @JvmStatic
    fun applyNodeResources(list: ArrayList<NodeBean>, callback: LoadCallback) {
        val items = ArrayList<FreeStyleItemBean>()
        list.forEach {
            val resources = it.resources as FreeStyleItemBean
            resources.apply {
                preview_url = it.preview
                name = it.name
            }
            items.add(resources)
        }
        val context = (callback as ActivityCallback).activity
        if (context.styles.size != items.size) {
            context.runOnUiThread {
                callback.activity.styles.clear()
                callback.activity.styles.addAll(items)
            }
        }
    }

}
