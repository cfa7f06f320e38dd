/*
 * Bundles several listener interfaces into one class whose untyped target is cast, per callback,
 * to the object that callback drives. Apart from the first constructor, only onComplete reads
 * type. That constructor presets target for types 7 and 12 and leaves it null otherwise, while the
 * second sets target and type directly. Feed callbacks fill a live-wallpaper feed with up to 20
 * shuffled items. Billing callbacks forward results to a BillingManager, replace its retry list,
 * or send a failure broadcast for the sku. Video callbacks run their work on the UI thread.
 */
package app.click

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.analytics.Analytics
import app.animation.FadeListener
import app.click2.BillingManager
import app.click2.PurchaseUpdateListener
import app.click2.SkuQueryTask
import app.load.LoadCallback
import app.network.RequestConfig
import app.result.ResultCallback
import app.search.SearchListener
import app.task.TaskRunnable
import ripple.OnRippleCompleteListener
import util.CollectionUtils
import app.value.ValueListener
import app.video.VideoProgressTask
import com.android.billingclient.api.b_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.t_2
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.MineTabActivity
import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.picmotion.PicMotionActivity
import com.videoclip.VideoClipActivity
import com.jallevia.slidingmenu.lib.CustomViewAbove
import java.util.Collections

class MultiCallbackHolder : com.android.billingclient.api.v_2, com.android.billingclient.api.q_2, com.android.billingclient.api.o_2, SearchListener, ValueListener, OnRippleCompleteListener, LoadCallback, ResultCallback, videoclip.VideoClipListener {
    /**
     * A mutable Java field that can be replaced after construction; with type 7 it starts as the
     * pair 360, 640, which getValue returns as it is.
     */
    @JvmField
    var target: Any? = null
    val type: Int

    constructor(type: Int) {
        this.type = type
        when (type) {
            7 -> target = intArrayOf(360, 640)
            12 -> target = RequestConfig()
        }
    }

    constructor(target: Any?, type: Int) {
        this.target = target
        this.type = type
    }

    override fun getValue(): Any? {
        return target
    }

    /**
     * text must parse as an Int, or NumberFormatException is thrown before the activity is
     * touched; the id is stored before the effect is applied and the preview refreshed, and the
     * result is always true.
     */
    override fun onOptionSelected(text: String): Boolean {
        val effectId = text.toInt()
        val activity: PictureEffectSettingActivity = target as PictureEffectSettingActivity
        activity.selectedEffect = effectId
        activity.applyEffect()
        activity.refreshPreview()
        return true
    }

    override fun onItemsLoaded(list: ArrayList<Any?>?, list2: ArrayList<Any?>?) {
        val view: LiveWallpaperFeedView = target as LiveWallpaperFeedView
        // Nothing is done for a view whose activity is finishing, so a late load leaves a closing
        // screen alone.
        if (view.context is Activity && (view.context as Activity).isFinishing) {
            return
        }
        // A null or empty result keeps the current items; the loading view goes (onLoadFailed).
        if (CollectionUtils.isNotEmpty(list)) {
            val items: MutableList<Any?> = view.wallpapers
            items.clear()
            // Shuffles a copy rather than the passed list, then keeps at most 20: 35 loaded items
            // show 20 random ones, and 7 show all 7 in random order.
            val list3: MutableList<Any?> = list!!.toMutableList()
            Collections.shuffle(list3)
            val min = Math.min(20, list.size)
            items.addAll(list3.subList(0, min))
            if (items.size > 0) {
                view.binding.loadingView.visibility = View.GONE
            }
            view.adapter.notifyDataSetChanged()
        } else {
            onLoadFailed()
        }
    }

    override fun onMoreItemsLoaded(list: ArrayList<Any?>?, list2: ArrayList<Any?>?) {
    }

    override fun onLoadFailed() {
        // The list can't be had: the loading view goes, the feed stays as it is.
        (target as LiveWallpaperFeedView).binding.loadingView.visibility = View.GONE
    }

    override fun onComplete(rippleView: RippleView?) {
        when (type) {
            14 -> {
                val activity: LiveWallpaperActivity = target as LiveWallpaperActivity
                activity.binding.viewPager.setCurrentItem(0)
                activity.binding.tabBar.selectTab(0)
            }
            else -> {
                val activity: MineTabActivity = target as MineTabActivity
                // Reselects the tab that is already current, found by its index in tabs.
                activity.selectTab(activity.tabs.indexOf(activity.currentTab))
            }
        }
    }

    override fun onStarted() {
    }

    override fun onStopped() {
    }

    override fun c(billingResult: i_2?, list: List<Any?>?) {
        // target is a TaskRunnable whose own target is the BillingManager.
        val manager: BillingManager = (target as TaskRunnable).target as BillingManager
        BillingManager.handlePurchaseResult(manager, billingResult, list)
    }

    override fun onProductDetailsResponse(billingResult: i_2?, list: ArrayList<Any?>?) {
        val code = billingResult!!.a
        val updateListener = target as PurchaseUpdateListener
        val invoker = updateListener.manager
        // Clears and refills the manager's retry list while holding its lock, so code
        // synchronizing on the same list never sees it half replaced.
        synchronized(invoker.queuedRetries) {
            invoker.queuedRetries.clear()
            invoker.queuedRetries.addAll(list!!)
        }
        // The caller's listener gets the same result only after the list has been replaced.
        updateListener.listener.onProductDetailsResponse(billingResult, list)
    }

    override fun onSkuDetailsResponse(billingResult: i_2?, list: ArrayList<Any?>?) {
        val code = billingResult!!.a
        val task: SkuQueryTask = target as SkuQueryTask
        var success = false

        // Only the first entry is checked. Success needs code 0, a non-empty list, a first entry
        // matching task.sku through the null-tolerant TextUtils.equals, and a zero field in the
        // result of the billingClient call. A code 0 reply whose first entry doesn't match logs
        // nothing but still ends in the failure broadcast.
        if (code == 0 && list != null && list.size > 0) {
            val details: t_2 = list[0] as t_2
            if (TextUtils.equals(task.sku, details.a())) {
                val builder = b_2(0)
                val details_billing = ArrayList<t_2>()
                details_billing.add(details)
                builder.b = details_billing
                val result = task.manager.billingClient.c(task.manager.activity, builder.b())
                Analytics.logEvent(task.manager.activity, "click_pay_show_gpui_success")
                success = (result.a == 0)
                BillingManager.logProcessingResponse(task.manager, result)
            }
        } else {
            BillingManager.logNotShowResponse(task.manager, billingResult)
        }

        if (!success) {
            // The action is the activity's class name plus a fixed suffix, setPackage limits
            // delivery to one package, and the sku travels under the extra "key".
            val intent = Intent(task.manager.activity.javaClass.name + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT")
                .setPackage("com.model.x.launcher")
            intent.putExtra("key", task.sku)
            task.manager.activity.sendBroadcast(intent)
        }
    }

    override fun onPageSelected(i: Int) {
        val undo = target as CustomViewAbove
        // Pages 0 and 2 enable touch on the behind view, page 1 disables it, and other pages leave
        // it as it is; a null behind view skips everything.
        val undoBar = undo.viewBehind
        if (undoBar != null) {
            if (i != 0) {
                if (i == 1) {
                    undoBar.touchEnabled = false
                    return
                }
                if (i != 2) return
            }
            undoBar.touchEnabled = true
        }
    }

    fun fadeOutPreview() {
        val activity: PicMotionActivity = target as PicMotionActivity
        // Fades from opaque to transparent over 300 ms; the listener is added before start so it
        // sees the whole run.
        val oa = ObjectAnimator.ofFloat(activity.binding.fadeView, "alpha", 1.0f, 0.0f)
        oa.setDuration(300L).addListener(FadeListener())
        oa.start()
    }

    override fun runVideoClipTask() {
        val activity: Activity = target as VideoClipActivity
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise, so the work lands on the UI thread whichever thread calls.
        activity.runOnUiThread(androidx.activity.h(activity, 20))
    }

    override fun showVideoProgress(progress: Double) {
        val activity: VideoClipActivity = target as VideoClipActivity
        activity.runOnUiThread(VideoProgressTask(activity, progress))
    }

    override fun onVideoClipError(e: Exception?) {
        val activity: Activity = target as VideoClipActivity
        activity.runOnUiThread(androidx.activity.a_2(activity, 21))
    }
}
