/*
 * Runs one of two unrelated jobs, chosen by the constructor used. Branch 0 deletes a folder: its
 * own row and saved extras go first, then it leaves the in-memory maps under sBgLock. After that,
 * every row whose container is the folder id is deleted, and those contents leave the id map and
 * icon cache. Branch 1 sets one label on a PrimeSubsectionActivity.
 */
package com.jallevia.launcher

import android.content.ContentResolver
import android.content.Context

@Suppress("KotlinConstantConditions")
internal class LauncherModelTask12 : Runnable {
    /**
     * These untyped fields hold different things per branch. Branch 0 stores a ContentResolver, a
     * FolderInfo and a Context; branch 1 stores a product object, a label string and the activity.
     * run casts them back to the types its branch expects.
     */
    private val cr: Any?
    private val info: Any?
    private val context: Any?
    private val branch: Int

    constructor(cr: ContentResolver, folderInfo: FolderInfo, context: Context, model: LauncherModel) {
        this.cr = cr
        this.info = folderInfo
        this.context = context
        this.branch = 0
    }

    constructor(primeSubsectionActivity: PrimeSubsectionActivity, product: com.android.billingclient.api.t_2, label: String) {
        this.cr = product
        this.info = label
        this.context = primeSubsectionActivity
        this.branch = 1
    }

    override fun run() {
        when (branch) {
            0 -> {
                val folderInfo = info as FolderInfo
                val context = context as Context
                val ctr = cr as ContentResolver

                // The folder's own row is deleted through its id URI before any of its contents.
                ctr.delete(LauncherSettings.Favorites.getContentUri(folderInfo.id), null, null)
                LauncherModel.checkRemoveSmallGuestureSave(context, folderInfo.id)

                LauncherModel.removeFolderKey(context, folderInfo)
                synchronized(LauncherModel.sBgLock) {
                    // Remove the folder from the in-memory model
                    LauncherModel.sBgDataModel.itemsIdMap.remove(folderInfo.id)
                    LauncherModel.sBgDataModel.folders.remove(folderInfo.id)
                    LauncherModel.sBgDbIconCache.remove(folderInfo)
                    LauncherModel.sBgDataModel.workspaceItems.remove(folderInfo)
                }

                // Remove the folder's contents from the database
                ctr.delete(
                    LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                    "container=" + folderInfo.id, null
                )

                // The contents leave memory under a second lock. Between the two locked blocks the
                // folder is already gone from the maps while its items are still mapped.
                synchronized(LauncherModel.sBgLock) {
                    for (info in folderInfo.contents) {
                        LauncherModel.sBgDataModel.itemsIdMap.remove(info.id)
                        LauncherModel.sBgDbIconCache.remove(info)
                    }
                }
            }

            1 -> {
                // The value from a() picks which of four labels gets info plus a fixed suffix. Any
                // other value changes nothing.
                val sku = (cr as com.android.billingclient.api.t_2).a()
                val activity = context as PrimeSubsectionActivity
                if (sku == "os14_prime_remove_ad") {
                    activity.activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.text =
                        (info as String?) + "  Remove AD forever"
                } else if (sku == "x_launcher_pro_onetime_buy") {
                    activity.activityPrimeSubSectionBinding.primeSubAll.primeSubAll.text =
                        (info as String?) + "  VIP forever"
                } else if (sku == "os14_prime_theme_wp") {
                    activity.activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.text =
                        (info as String?) + "  Themes & Live WP"
                } else if (sku == "os14_prime_settings") {
                    activity.activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.text =
                        (info as String?) + "  Unlock pro settings"
                }
            }
        }
    }
}
