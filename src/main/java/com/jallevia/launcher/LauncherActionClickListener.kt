/*
 * Routes clicks from many launcher screens through one View.OnClickListener. The constructor pairs
 * an untyped target with an integer clickType, and onClick casts target to the type that branch
 * expects, then runs one action on it. Callers must pass a matching pair, because a mismatched
 * target fails its cast with a ClassCastException at click time. Any clickType outside 0 to 8
 * falls through to the last branch.
 */
package com.jallevia.launcher

import android.view.View
import android.widget.Toast
import com.model.x.launcher.R
import com.jallevia.launcher.dialog.MaterialDialog
import java.util.Collections

// Click listener shared by several screens; clickType selects the action applied to target
class LauncherActionClickListener(
    private val target: Any?,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            // Type 0 closes a MaterialDialog; LauncherMenuClickListener wires it to the tips
            // dialog's positive button.
            0 -> (target as MaterialDialog).dismiss()
            1 -> {
                // Hands the layout's target view to the launcher's own onClick, so the tap behaves
                // like a direct tap on that view.
                val adapter = target as FolderExpandLayout.Adapter
                (FolderExpandLayout.getLauncher(adapter.expandLayout) as Launcher)
                    .onClick(FolderExpandLayout.getTargetView(adapter.expandLayout))
            }
            2 -> {
                val activity = target as IOSSelectUsedAppsActivity
                // Result code 0 is Activity.RESULT_CANCELED, so the caller sees the selection as
                // abandoned.
                activity.setResult(0)
                activity.finish()
            }
            3 -> LauncherLoadingTermsView.getActivity(target as LauncherLoadingTermsView).finish()
            4 -> {
                val setting = target as LauncherSetting
                // Prime users get only a toast; everyone else is taken to the prime features
                // screen.
                if (LauncherSetting.isPrimeUser(setting)) {
                    Toast.makeText(setting, R.string.prime_user, Toast.LENGTH_SHORT).show()
                } else {
                    PrimeFeaturesPrefActivity.startFrom(setting)
                }
            }
            5 -> {
                val tag = v.tag
                // Taps on views whose tag is not an AppInfo are ignored.
                if (tag is AppInfo) {
                    val mCallback = (target as MostUsedListAdapter).mCallback
                    val info = tag
                    val activity = mCallback as IOSSelectUsedAppsActivity
                    // The set removal gates the whole update: an app not in select, such as on a
                    // repeated tap, leaves the lists, the counter and both adapters untouched.
                    if (activity.select.remove(info.componentName)) {
                        val selectedInfos = activity.selectedInfos
                        selectedInfos.indexOf(info)
                        activity.unselectedInfos.add(info)
                        selectedInfos.remove(info)
                        val string = activity.resources
                            .getString(R.string.guide_select_most_used_apps_select)
                        // The string is a format pattern filled with the new selected count; for
                        // example, removing one of 6 selected apps shows 5.
                        activity.selectAppsNumber.text = String.format(string, selectedInfos.size)
                        // Red while fewer than the minimum number of apps is selected
                        val color = if (selectedInfos.size < IOSSelectUsedAppsActivity.mMinSelected) {
                            -65536
                        } else {
                            -12409355
                        }
                        activity.selectAppsNumber.setTextColor(color)
                        // The app was appended to the end of the list above, so re-sorting by app
                        // name restores the list's order.
                        Collections.sort(activity.unselectedInfos, LauncherModel.getAppNameComparator())
                        activity.selectedAdapter.notifyDataSetChanged()
                        activity.unselectedAdapter.notifyDataSetChanged()
                    }
                }
            }
            6 -> (target as OSAppLibraryLayout).showSearch(true)
            7 -> {
                val indicator = target as PageIndicator
                // The old page is read before it is overwritten, so setActiveMarker receives both
                // the tapped marker's index and the previous page.
                val mCurrentPage = PageIndicator.getPagedView(indicator).mCurrentPage
                PageIndicator.getPagedView(indicator).mCurrentPage = PageIndicator.getMarkers(indicator).indexOf(v)
                indicator.setActiveMarker(PageIndicator.getMarkers(indicator).indexOf(v), mCurrentPage)
                PageIndicator.getPagedView(indicator).moveToScreen(PageIndicator.getMarkers(indicator).indexOf(v))
            }
            8 -> (target as PrimeActivityShow).finish()
            else -> {
                val dialog = target as SetDefaultLauncherDialog
                // With no stats object the click does nothing; otherwise its mIntents dialog is
                // closed before the launcher is handed to makeDefaultLauncherPre.
                if (SetDefaultLauncherDialog.getStats(dialog) != null) {
                    val stats = SetDefaultLauncherDialog.getStats(dialog)
                    (stats.mIntents as SetDefaultLauncherDialog).dismiss()
                    LauncherSetting.makeDefaultLauncherPre(stats.mHistogram as Launcher)
                }
            }
        }
    }
}
