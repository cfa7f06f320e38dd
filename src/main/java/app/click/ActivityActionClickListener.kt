/*
 * Maps a click to one of four actions chosen when the listener is built: finishing an activity,
 * opening the sidebar editor, finishing the clock settings screen, or showing the live wallpaper
 * sort dialog. Every branch casts target to the type it needs. A listener built with a mismatched
 * target therefore throws ClassCastException on click, not at construction.
 */
package app.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.theme.ui.SortOptionAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrovan.theme.store.LiveWallpaperActivity
import com.model.x.launcher.R
import com.jallevia.slidingmenu.custom.SidebarEditActivity
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom
import com.jallevia.widget.clock.ClockSettingActivity
import sort.SortItemClickListener
import wallpaper.ViewBindingHost

/**
 * Click listener whose behaviour is selected by [action]:
 * - 0 — finish the activity given as [target].
 * - 1 — open the sidebar edit screen from a [SidebarLayoutCustom].
 * - 2 — finish a [ClockSettingActivity].
 * - other — show the live wallpaper sort dialog.
 */
internal class ActivityActionClickListener(
    private val target: Any?,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // A null target passes this nullable cast but fails the cast to Activity on the
                // next line.
                val context = target as Context?
                (context as Activity).finish()
            }

            1 -> {
                val layout = target as SidebarLayoutCustom
                val context = layout.context
                val intent = Intent(context, SidebarEditActivity::class.java).apply {
                    // This path always passes false for isDark.
                    putExtra("isDark", false)
                }
                context.startActivity(intent)
            }

            2 -> {
                val view = target as ClockSettingActivity
                view.finish()
            }

            else -> {
                val host = target as ViewBindingHost
                val builder = MaterialAlertDialogBuilder(host.requireContext(), R.style.Lib_M3_Light_Dialog)
                    .setTitle(R.string.theme_sort)
                // The sort codes 0, 1 and 2 are paired by position with the strings of
                // live_wallpaper_sort_array. The code returned by getSortType marks the selected
                // row.
                val list = intArrayOf(0, 1, 2)
                val listStr = host.resources.getStringArray(R.array.live_wallpaper_sort_array)
                val selected = LiveWallpaperActivity.getSortType(host.requireContext())
                val adapter = SortOptionAdapter(builder, list, selected, listStr, 1)
                val listView = ListView(host.context)
                // -1 is MATCH_PARENT, so the list fills the dialog's custom view area.
                listView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                listView.adapter = adapter
                listView.dividerHeight = 0
                val dialog = builder.setView(listView).show()
                // The item listener is attached after show() because it needs the created dialog,
                // which it receives together with the same codes list.
                listView.onItemClickListener = SortItemClickListener(list, host, dialog)
            }
        }
    }
}
