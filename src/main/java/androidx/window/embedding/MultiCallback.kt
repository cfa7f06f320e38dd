package androidx.window.embedding

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.window.extensions.core.util.function.Predicate
import navigation.NavigationController
import navigation.PagerController
import navigation.TabController
import navigation.ViewBindingHost
import app.theme.ui.OnResultListener
import com.gallery.imageselector.VideoSelectorActivity
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.ironsource.AdListenerHost
import com.ironsource.AdMessage
import com.ironsource.sdk.controller.ControllerBridge
import com.welrovan.theme.store.RippleView

/**
 * One instance serves whichever interface it is registered under. Each override casts owner to its
 * own type, so an owner of another type throws ClassCastException only when that callback fires.
 */
class MultiCallback(val owner: Any, val kind: Int) :
    Predicate<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    AdListenerHost.AdEventListener,
    ActivityResultCallback<Any?>,
    OnResultListener {
    override fun onMessage(message: AdMessage) {
        ControllerBridge.handleMessage(owner as ControllerBridge, message)
    }

    override fun execute(): Any? {
        return (owner as EventStore).cleanUp()
    }

    override fun onActivityResult(o: Any?) {
        // A null result closes the activity instead of passing an empty list on.
        val uri = o as Uri?
        val activity = owner as VideoSelectorActivity
        if (uri != null) {
            val list = ArrayList<Uri>()
            list.add(uri)
            activity.onVideosSelected(list)
        } else {
            activity.finish()
        }
    }

    /**
     * Any kind other than 4, 5 or 6 falls back to NavigationController.show(1), so owner must
     * match its kind.
     */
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
                if (host.currentPage != 2) {
                    host.requireBinding().viewPager.setCurrentItem(2)
                }
            }

            else -> {
                (owner as NavigationController).show(1)
            }
        }
    }

    override fun test(t: Any?): Boolean {
        // t must be a non-null Intent, or the cast throws instead of returning false.
        return EmbeddingAdapter.ruleMatchesIntent(owner as ActivityRule, t as Intent)
    }
}
