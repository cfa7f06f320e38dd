/*
 * One class implements many listener and callback interfaces, and the `kind` value chosen at
 * construction decides which behaviour a shared callback runs. `target` holds the object that
 * behaviour acts on. Each method casts `target` to the type it expects, so the holder must be
 * built with a target that matches the callbacks it will receive. The behaviours include caching
 * billing product details, reading unsigned values from a byte buffer, storing file records in
 * shared preferences by id, selecting tabs after a ripple, refilling a category fragment's lists,
 * opening and clearing a notification, and delivering billing or image-pick activity results.
 */
package app.click2

import ads.RewardAdListener
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.UserManager
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import breathlight.ColorSlot
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.r_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.MineTabActivity
import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.ThemeTabActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.WallpaperTabActivity
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.colorpicker.OnColorChangedListener
import com.liveeffectlib.edit.EditActivity
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.search.SearchActivity
import com.weather.widget.ThemeSearchHolder
import com.jallevia.launcher.Launcher
import com.jallevia.launcher.Utilities
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService
import com.jallevia.notificationtoolbar.NotificationCenterView
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom
import fragments.FragmentTreeNode
import fragments.HolderFragment
import intents.PendingIntentSender
import launcherbase.BaseLauncher
import launcherbase.ImagePickRequest
import photoframe.FileRecord
import reader.ByteReader
import reader.EndOfBufferException
import ripple.OnRippleCompleteListener
import searchresult.SearchResultListener
import searchresult.SearchUpdateListener
import settings.ValueChangeListener
import sidebar.BackListener
import util.CollectionUtils
import wallpapers.CategoryFragment
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet

open class StorageHolder : SkuDetailsResponseListener, ActivityResultCallback<Any?>, RewardAdListener,
    BackListener, OnColorChangedListener, ByteReader, SearchResultListener, SearchUpdateListener,
    FragmentTreeNode, ValueChangeListener, OnRippleCompleteListener {

    // Selects which of the shared callbacks' behaviours applies to this instance
    @JvmField
    var kind = 0

    // Object the callbacks of the current kind work on
    @JvmField
    var target: Any? = null

    /**
     * Yields kind 24 with a new ValueAnimator as target; no method here branches on 24, so the
     * kind-switching methods take their default branch for it.
     */
    constructor() {
        kind = 24
        target = ValueAnimator()
    }


    /**
     * The byte parameter is ignored and only keeps this overload apart from the (target, kind)
     * one. Target stays null until a method such as setProducts assigns it.
     */
    constructor(kind: Int, unused: Byte) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Sets the order on the caller's own buffer object, so any other holder of that buffer sees
     * the change. readUnsignedShort builds its value from single bytes, so its result does not
     * depend on this order.
     */
    constructor(buffer: ByteBuffer) {
        this.kind = 13
        this.target = buffer
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Only kinds 7 and 12 are kept. Any other value is replaced, so passing 5 gives an instance
     * with kind 6 and a UserManager as target.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                this.target = ThemeSearchHolder(context)
            }
            12 -> {
                // This preferences file backs saveEntry, loadEntry and removeEntry.
                this.target = context.getSharedPreferences("rahmen_share_pre", Context.MODE_MULTI_PROCESS)
            }
            else -> {
                this.kind = 6
                this.target = context.getSystemService(Context.USER_SERVICE) as UserManager?
            }
        }
    }

    /**
     * The request's own listener always gets the response first. Caching comes second and only
     * happens for a non-empty list. The matching cache is cleared and refilled while locked on
     * that list, so readers that lock on it never see a half-replaced cache. An empty or null
     * list, or a sku type other than inapp or subs, leaves both caches as they were.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: ArrayList<Any?>?) {
        val request = this.target as SkuDetailsQuery
        request.listener.onSkuDetailsResponse(billingResult, list)
        if (CollectionUtils.isNotEmpty(list)) {
            if (TextUtils.equals(request.skuType, "inapp")) {
                synchronized(request.billing.inAppSkuDetails) {
                    request.billing.inAppSkuDetails.clear()
                    request.billing.inAppSkuDetails.addAll(list!!)
                }
            } else if (TextUtils.equals(request.skuType, "subs")) {
                synchronized(request.billing.subsSkuDetails) {
                    request.billing.subsSkuDetails.clear()
                    request.billing.subsSkuDetails.addAll(list!!)
                }
            }
        }
    }

    /**
     * This flag is the only condition openEditor checks before opening the editor.
     */
    override fun onAdReward() {
        val previewActivity = this.target as PreviewActivity
        previewActivity.rewarded = true
    }

    /**
     * Kind 14 reselects the tab that is already current by looking up its index; if currentTab is
     * not in tabs, indexOf gives -1 and that is what gets passed. Kind 15 and every other kind
     * select index 1.
     */
    override fun onComplete(rippleView: RippleView) {
        when (kind) {
            14 -> {
                val mineTabActivity = this.target as MineTabActivity
                mineTabActivity.selectTab(mineTabActivity.tabs.indexOf(mineTabActivity.currentTab))
            }
            15 -> {
                val themeTabActivity = this.target as ThemeTabActivity
                themeTabActivity.selectTab(1)
            }
            else -> {
                val wallpaperTabActivity = this.target as WallpaperTabActivity
                wallpaperTabActivity.selectTab(1)
            }
        }
    }

    /**
     * Never moves past the limit. For example, with 3 bytes remaining and a request of 10, the
     * position advances by 3 and 3 is returned.
     */
    override fun skip(l: Long): Long {
        val byteBuffer = this.target as ByteBuffer
        val remaining = byteBuffer.remaining().toLong()
        val id = Math.min(l, remaining)
        (byteBuffer as Buffer).position(byteBuffer.position() + id.toInt())
        return id
    }

    /**
     * The first byte becomes the high half. For example, bytes 0x01 then 0x02 give 258. If only
     * one byte remains, that byte is consumed before the second read throws.
     */
    override fun readUnsignedShort(): Int {
        return readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt()
    }

    override fun readUnsignedByte(): Short {
        val byteBuffer = this.target as ByteBuffer?
        if (byteBuffer!!.remaining() >= 1) {
            // Masking with 255 turns the signed byte -1 into 255, so results stay in 0..255.
            return (byteBuffer.get().toInt() and 255).toShort()
        }
        throw EndOfBufferException()
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 20 adds the held fragment to the default description.
            20 -> {
                val fragment = this.target as HolderFragment?
                "${super.toString()}{fragment=$fragment}"
            }
            else -> super.toString()
        }
    }

    override fun onColorChanged(color: Int) {
        // The slot stores the colour at its own index in the shared colours array. If the light
        // view has no renderer yet, the new colour is kept in the array but not pushed to any
        // renderer.
        val slot = this.target as ColorSlot
        slot.preview.setImageDrawable(ColorDrawable(color))
        slot.colors[slot.index] = color
        val activity = slot.activity
        if (activity.lightView.getRenderer() != null) {
            activity.lightView.getRenderer().setColors(slot.colors)
        }
    }

    override fun refresh() {
        val activity = this.target as WallpaperSetActivity
        activity.setWallpaper()
    }

    override fun setIntensity(progress: String?): Boolean {
        // Parsing runs before the activity is touched, so a null or non-numeric progress throws
        // without changing the intensity. After a good parse, the intensity is set before the
        // effect is applied and the views are updated.
        val parsed = Integer.parseInt(progress)
        val activity = this.target as PictureEffectSettingActivity?
        activity!!.intensity = parsed
        activity.applyEffect()
        activity.updateViews()
        return true
    }

    /**
     * Both fragment lists are cleared and refilled as the same list objects, so anything already
     * holding them sees the new contents. If the fragment has no context, the lists are still
     * updated but the item state and recycler data are not refreshed.
     */
    override fun updateResults(results: ArrayList<Any?>?, original: ArrayList<Any?>?) {
        val fragment = this.target as CategoryFragment?
        val listCategory = fragment!!.categoryList
        listCategory.clear()
        val listOriginal = fragment.originalList
        listOriginal.clear()
        listCategory.addAll(results!!)
        // SearchActivity.allItems is appended to, so each call adds the new list again; the search
        // shows each wallpaper once.
        SearchActivity.allItems.addAll(listCategory)
        listOriginal.addAll(original!!)
        val context = fragment.context
        if (context != null) {
            CategoryFragment.updateItems(fragment, listCategory, LiveWallpaperActivity.getDownloadedWallpapers(context))
            fragment.recycleView!!.setData(listCategory, listOriginal)
        }
    }

    /**
     * Intentionally does nothing for dismiss events.
     */
    override fun onDismiss() {}

    /**
     * The string argument is ignored. The work is posted to run 500 ms later on the sidebar view's
     * queue rather than at once.
     */
    override fun back(s: String?) {
        val sidebar = this.target as SidebarLayoutCustom?
        val task: Runnable = androidx.constraintlayout.helper.widget.a_2(this, 25)
        sidebar!!.postDelayed(task, 500L)
    }

    override fun openEditor() {
        val obj = this.target as PreviewActivity?
        if (obj!!.rewarded) {
            val wallpaperItem = obj.wallpaperItem
            val intent = Intent(obj, EditActivity::class.java)
            intent.putExtra("extra_wallpaper_item", wallpaperItem)
            obj.startActivity(intent)
        }
    }

    /**
     * Writes "|" plus each file name followed by "|", then the extra value. For example, files [a,
     * b] with extra t are stored as "|a|b|t" under the key "id". An existing entry with the same
     * id is overwritten, and commit writes synchronously.
     */
    fun saveEntry(file: FileRecord) {
        val files = file.files
        val timeString = file.extra
        val hierarchyId = file.id
        var stringBuilder = "|"
        for (fileName in files) {
            stringBuilder += "$fileName|"
        }
        stringBuilder += timeString
        (this.target as SharedPreferences).edit().putString("$hierarchyId", stringBuilder).commit()
    }

    /**
     * Entries whose value equals play_pass_subs are left out of the check. If the rest hold more
     * than one distinct value, it throws and target keeps its old value. An empty list is rejected
     * before any check.
     */
    fun setProducts(list: ArrayList<Any?>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val hashSet: HashSet<String> = HashSet()
        for (product in list as ArrayList<r_2>) {
            if ("play_pass_subs" != product.b) {
                hashSet.add(product.b)
            }
        }
        if (hashSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        this.target = zzai.zzj(list)
    }

    /**
     * If reading the KitKat flag throws, the method returns before closing the view or cancelling
     * anything. After that, the view closes whether or not there was a content intent, and any
     * later failure is only printed.
     */
    fun openNotification(notification: StatusBarNotification) {
        val atLeastKitKat: Boolean
        try {
            atLeastKitKat = Utilities.ATLEAST_KITKAT
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        val view = this.target as NotificationCenterView
        try {
            if (atLeastKitKat && notification.notification.contentIntent != null) {
                val options = androidx.privacysandbox.ads.adservices.measurement.c_2.toOptions(
                    androidx.privacysandbox.ads.adservices.measurement.c_2.toObject(ActivityOptions.makeBasic())
                )
                // One that its app has let go (CanceledException) opens nothing; the tap still closes and clears.
                try {
                    PendingIntentSender.send(notification.notification.contentIntent, view.context, options.toBundle())
                } catch (e: android.app.PendingIntent.CanceledException) {
                    e.printStackTrace()
                }
            }
            view.close(false)
            // The cancel-by-key call is made on Lollipop and later, and it returns there. Only
            // older KitKat devices fall through to cancelling by package, tag and id.
            if (Utilities.ATLEAST_LOLLIPOP) {
                ShowBadgeListenerService.myService.cancelNotification(notification.key)
                return
            }
            if (atLeastKitKat) {
                ShowBadgeListenerService.myService.cancelNotification(
                    notification.packageName,
                    notification.tag, notification.id
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun removeEntry(context: Context, hierarchyId: Int) {
        // The entry is read before its key is removed, because the stored string is the only list
        // of files to delete. An entry with no file list is removed from preferences and nothing
        // else is deleted.
        val file = loadEntry(hierarchyId)
        (this.target as SharedPreferences).edit().remove("" + "$hierarchyId").commit()
        if (file != null) {
            val fileList = file.files?.toMutableList() ?: return
            var index = 0
            while (index < fileList.size) {
                // Each name is deleted from the app's private files directory through the context.
                context.deleteFile(fileList[index] as String)
                index++
            }
        }
    }

    fun loadEntry(hierarchyId: Int): FileRecord? {
        val str = "$hierarchyId"
        // The empty-string default stands for a missing key, so an id that was never saved gives
        // null.
        val timeString = (this.target as SharedPreferences).getString(str, "")
        if (timeString != "") {
            val entry = FileRecord()
            entry.id = hierarchyId
            // Stored as "|file|file|...|extra"; the part after the last '|' is the extra value
            val separator = timeString?.lastIndexOf("|") ?: 0
            val extra: String
            // When the value has a '|' only at position 0, or none at all, only the extra is set
            // and files is left unset. For example, "|t" gives extra "t", and "t" with no
            // separator gives extra "t".
            if (separator <= 0) {
                extra = timeString?.substring(separator + 1).toString()
            } else {
                extra = timeString?.substring(separator + 1).toString()
                // For "|a|b|t" the separator is at 4. The prefix "|a|b" splits into ["", "a",
                // "b"], and the loop starts at index 1 to skip the empty part before the leading
                // '|', which gives files [a, b].
                val parts = timeString?.substring(0, separator)?.split("\\|".toRegex())
                    ?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                val list = ArrayList<String>()
                var index = 1
                while (index < parts!!.size) {
                    list.add(parts[index])
                    index++
                }
                entry.files = list
            }
            entry.extra = extra
            return entry
        }
        return null
    }

    /**
     * Works the same way as updateResults, including appending the new category list to
     * SearchActivity.allItems on every call.
     */
    override fun refreshResults(results: ArrayList<Any?>?, original: ArrayList<Any?>?) {
        val fragment = this.target as CategoryFragment?
        val listCategory = fragment!!.categoryList
        listCategory.clear()
        val listOriginal = fragment.originalList
        listOriginal.clear()
        listCategory.addAll(results!!)
        SearchActivity.allItems.addAll(listCategory)
        listOriginal.addAll(original!!)
        val context = fragment.context
        if (context != null) {
            CategoryFragment.updateItems(fragment, listCategory, LiveWallpaperActivity.getDownloadedWallpapers(context))
            fragment.recycleView!!.setData(listCategory, listOriginal)
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // A result code of -1 is Activity.RESULT_OK. A log line is written unless both the
            // result is OK and the billing response code is 0. The proxy activity is finished in
            // every case, after the receiver, if it exists, has been given the response code and
            // the result extras.
            3 -> {
                val activityResult = result as ActivityResult
                val proxyBillingActivityV2 = this.target as ProxyBillingActivityV2
                val data = activityResult.data
                val overriddenResultCode: Int = zzb.zze(data, "ProxyBillingActivityV2").a
                val billingSuspensionReceiver = proxyBillingActivityV2.c
                if (billingSuspensionReceiver != null) {
                    billingSuspensionReceiver.send(overriddenResultCode, data?.extras)
                }
                if (activityResult.resultCode != -1 || overriddenResultCode != 0) {
                    zzb.zzk(
                        "ProxyBillingActivityV2",
                        "Alternative billing only dialog finished with resultCode " + activityResult.resultCode + " and billing's responseCode: " + overriddenResultCode
                    )
                }
                proxyBillingActivityV2.finish()
            }
            else -> {
                // Any kind other than 3 treats the result as a possibly null Uri. It passes the
                // Uri to the image-pick request stored for this launcher, if there is one. The
                // request stays in the map afterwards, and with no request the result is ignored.
                val uri = result as Uri?
                val launcher = this.target as Launcher
                val hashMap = BaseLauncher.imagePickRequests
                val request = hashMap.get(launcher) as ImagePickRequest?
                if (request != null) {
                    val onImagePickedCallback = request.callback
                    onImagePickedCallback?.onImagePicked(uri)
                }
            }
        }
    }
}
