/*
 * Runs one of two jobs chosen by branch. Branch 0 binds a WidgetsModel to the launcher only while
 * the callbacks captured here are still the model's current ones, so a result for a replaced
 * launcher is dropped. Any other branch sets a label on PrimeSubsectionActivity, picking the view
 * by matching callbacks against four product ids.
 */
package com.jallevia.launcher

import com.jallevia.launcher.mode.WidgetsModel

@Suppress("KotlinConstantConditions")
internal class LauncherModelTask13 : Runnable {
    private val callbacks: Any?
    private val model: Any?
    private val owner: Any?
    private val branch: Int

    /**
     * For branch 0, owner is the LauncherModel, callbacks the expected callbacks and model the
     * WidgetsModel. Otherwise owner is the activity, callbacks the id string and model the label.
     */
    constructor(owner: Any?, branch: Int, callbacks: Any?, model: Any?) {
        this.owner = owner
        this.callbacks = callbacks
        this.model = model
        this.branch = branch
    }

    override fun run() {
        when (branch) {
            0 -> {
                val currentCallbacks = LauncherModel.getCallbacksRef(owner as LauncherModel).get()

                // Check that the same callbacks are in use.
                val pattern = callbacks as `LauncherModel$Callbacks`?
                if (pattern === currentCallbacks && currentCallbacks != null) {
                    (callbacks as Launcher).bindWidgetsModel(model as WidgetsModel?)
                }
            }

            else -> {
                val activity = owner as PrimeSubsectionActivity
                // An id matching none of the four leaves every label unchanged. A null label still
                // yields text, because String?.plus renders null as "null".
                if ((callbacks as String) == "os14_prime_remove_ad") {
                    activity.activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.text =
                        model as String? + "  Remove AD forever"
                } else if (callbacks == "x_launcher_pro_onetime_buy") {
                    activity.activityPrimeSubSectionBinding.primeSubAll.primeSubAll.text =
                        model as String? + "  VIP forever"
                } else if (callbacks == "os14_prime_theme_wp") {
                    activity.activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.text =
                        model as String? + "  Themes & Live WP"
                } else if (callbacks == "os14_prime_settings") {
                    activity.activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.text =
                        model as String? + "  Unlock pro settings"
                }
            }
        }
    }
}
