/*
 * Handles two overview buttons chosen by clickType. Type 0 acts only while the drag-page tip is
 * visible, and it alternates through the first overview drag flag. One tap packs the current page
 * toward the top-left with tidyByShakeLeftUp; the next pushes items toward the bottom-right with
 * staggered animations and marks them for saving. Any other type schedules the widgets runnable
 * after the scale-animation delay.
 */
package com.jallevia.launcher

import android.view.View
import android.widget.Toast
import com.model.x.launcher.R
import com.jallevia.widget.ShortcutStyleWidgetView

/**
 * clickType 0 tidies the current workspace page from the overview tip; any other value posts the
 * overview menu's widgets entry (Folder$7 case 8).
 */
class OverviewClickListener(
    @JvmField val launcher: Launcher,
    private val clickType: Int
) : View.OnClickListener {
    // One runnable per button, so a second tap within the delay replaces the pending one.
    private val widgetsRunnable by lazy { `Folder$7`(`Launcher$41`(launcher), 8) }

    override fun onClick(v: View?) {


        when(clickType){
            0->{
                if (launcher.askToUnlockDesktop()) {
                    // A locked desktop asks to be unlocked before its items are moved, as before one is dragged.
                    return
                }
                val mOverviewDragPageTip:View = launcher.mOverviewDragPageTip
                if (mOverviewDragPageTip.visibility == View.VISIBLE) {
                    // Flag true means the last action was a push to the right, so this tap tidies
                    // toward the top-left and clears the flag.
                    if (Launcher.getOverviewDragFlags(launcher)[0]) {
                        launcher.mWorkspace.tidyByShakeLeftUp()
                        Launcher.getOverviewDragFlags(launcher)[0] = false
                    } else {
                        //向右移动
                        val workspace: Workspace = launcher.mWorkspace
                        // The current page counts only if it exists and its first child is a
                        // ShortcutAndWidgetContainer; otherwise nothing moves, but the flag is
                        // still set below.
                        val cl: CellLayout? =
                            workspace.getChildAt(workspace.mCurrentPage) as CellLayout?
                        if (cl != null && cl.getChildAt(0) is ShortcutAndWidgetContainer) {
                            // A page with no free 1x1 cell has no room to shift anything, so the
                            // user gets the out-of-space toast.
                            if (!cl.findCellForSpan(1, 1, null)) {
                                Toast.makeText(
                                    workspace.mLauncher,
                                    R.string.out_of_space,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {

                                val children = cl.getAllChildInReadingOrder()
                                var delay = 0
                                var delayTime = 30f
                                val count = children.size
                                // Children are visited last to first in reading order, so items
                                // nearest the bottom-right claim the free cells at the end before
                                // earlier items are placed.
                                for (i in count - 1 downTo 0) {
                                    val child = children[i]
                                    if (child is BubbleTextView || child is FolderIcon || child is ShortcutStyleWidgetView) {
                                        val targetXY = intArrayOf(-1, -1)
                                        val lp =
                                            child.layoutParams as CellLayout.LayoutParams
                                        val info = child.tag as ItemInfo
                                        val spanX = info.spanX
                                        val spanY = info.spanY
                                        val mOccupied = cl.mOccupied
                                        // The last start column or row a span can use: on a
                                        // 4-column grid a 2-wide item can start at x 0 to 2, so x
                                        // + xi never leaves the grid.
                                        val cellXCount = cl.mCountX - (spanX - 1)
                                        val cellYCount = cl.mCountY - (spanY - 1)
                                        var hasTrue = false
                                        // Scans rows from bottom to top and columns from right to
                                        // left, stopping at the first origin whose whole span is
                                        // free in mOccupied. That gives the latest free position
                                        // in reading order.
                                        for (y in cellYCount - 1 downTo 0) {
                                            if (hasTrue) {
                                                break
                                            }
                                            for (x in cellXCount - 1 downTo 0) {
                                                var hasTemp = false
                                                for (xi in 0 until spanX) {
                                                    for (yi in 0 until spanY) {
                                                        // mOccupied is indexed [x][y]; one occupied cell
                                                        // rules out this origin.
                                                        if (mOccupied[x + xi][y + yi]) {
                                                            hasTemp = true
                                                            break
                                                        }
                                                    }
                                                    if (hasTemp) {
                                                        break
                                                    }
                                                }
                                                if (!hasTemp) {
                                                    targetXY[0] = x
                                                    targetXY[1] = y
                                                    hasTrue = true
                                                    break
                                                }
                                            }
                                        }
                                        val targetX = targetXY[0]
                                        val targetY = targetXY[1]
                                        // Cell positions are compared as reading-order indexes: on
                                        // a 4-column grid, cell (1,2) is 1 + 2*4 = 9. When no spot
                                        // was found, targetXY stays (-1,-1), the index is
                                        // negative, and the item is skipped.
                                        val curXy = targetX + targetY * cl.mCountX
                                        val lastXy = lp.cellX + lp.cellY * cl.mCountX
                                        if (curXy >= 0) {
                                            // Items move only forward in reading order; a free
                                            // spot earlier than the item's cell leaves it where it
                                            // is.
                                            if (curXy > lastXy) {
                                                cl.animateChildToPosition(
                                                    child,
                                                    targetX,
                                                    targetY,
                                                    150,
                                                    delay,
                                                    true,
                                                    true
                                                )
                                                // Each moved item starts later by a shrinking gap:
                                                // start delays run 0, 30, 57, 81 ms as the step
                                                // falls from 30 by a factor of 0.9.
                                                delay = (delay + delayTime).toInt()
                                                delayTime = (delayTime.toDouble() * 0.9).toFloat()
                                                // Marks the item so that the
                                                // updateItemLocationsInDatabase call below covers
                                                // its new cell.
                                                info.requiresDbUpdate = true
                                            }
                                        }
                                    }
                                }
                                workspace.updateItemLocationsInDatabase(cl)
                            }
                        }
                        // Set after every push attempt, including out-of-space cases, so the next
                        // tap tidies toward the top-left.
                        Launcher.getOverviewDragFlags(launcher)[0] = true
                    }
                }


            }
            else->{
                val runnable = widgetsRunnable;
                // Removing first replaces any pending widgets runnable, so repeated taps within
                // the delay run it once.
                launcher.window.decorView.handler.removeCallbacks(runnable);
                launcher.window.decorView.handler.postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
            }
        }
    }
}
