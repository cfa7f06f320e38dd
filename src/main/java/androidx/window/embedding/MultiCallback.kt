/*
 * Routes two kinds of callback through one object, casting owner to whatever type each path
 * expects. An activity result is read as an optional Uri. A picked Uri is wrapped in a one-element
 * list for the owning video selector, and no Uri finishes that activity. A finished ripple is
 * dispatched on kind, so kind must match owner's real type or the cast throws.
 */
package androidx.window.embedding

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import navigation.NavigationController
import navigation.PagerController
import navigation.TabController
import navigation.ViewBindingHost
import ripple.OnRippleCompleteListener
import com.gallery.imageselector.VideoSelectorActivity
import com.welrovan.theme.store.RippleView

class MultiCallback(val owner: Any, val kind: Int) :
    ActivityResultCallback<Any?>,
    OnRippleCompleteListener {
    override fun onActivityResult(result: Any?) {
        val uri = result as Uri?
        val activity = owner as VideoSelectorActivity
        if (uri != null) {
            val list = ArrayList<Uri>()
            list.add(uri)
            activity.onVideosSelected(list)
        } else {
            activity.finish()
        }
    }

    override fun onComplete(view: RippleView?) {
        // kind decides which owner type handles the finished ripple
        when (kind) {
            4 -> {
                (owner as ViewBindingHost).binding.viewPager.setCurrentItem(1)
            }

            5 -> {
                (owner as PagerController).select(3)
            }

            6 -> {
                val host = owner as TabController
                // Skips the page change when page 2 is already showing, so only a different
                // current page triggers setCurrentItem(2).
                if (host.currentPage != 2) {
                    host.requireBinding().viewPager.setCurrentItem(2)
                }
            }

            else -> {
                (owner as NavigationController).show(1)
            }
        }
    }
}
