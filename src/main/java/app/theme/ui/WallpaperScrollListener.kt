/*
 * On every scroll of the header list, each visible card is scaled between 0.9425 and 1.0, and a
 * progress value is derived from the first visible child. The listener reads shared state from the
 * activity: orientationHelper, headerAdapter, wpHeaderLayoutManager, hasMore, pagerScrollX and dm.
 * scrollData is null, and nothing is synced, when fewer than two children are attached, the helper
 * is missing or the list has exactly two items. While the list is not idle, the progress is turned
 * into a pixel travel for fake drags, and a target page is passed to updatePosition.
 */
package app.theme.ui

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.WallpaperDetailPagerActivity

/**
 * Scales the header items by their distance from the center and keeps the
 * wallpaper pagers in step with the header list through fake drags.
 */
class WallpaperScrollListener(
    private val activity: WallpaperDetailPagerActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Layout direction 0 is LTR; 1, checked further down, is RTL.
        val isLtr: Boolean = ViewCompat.getLayoutDirection(recyclerView) == 0
        // First visible position and the scroll progress of the first child
        val scrollData: Pair<Int, Float>? = activity.run {
            if (binding.headerList.getChildCount() > 1) {
                orientationHelper?.let { helper ->
                    val startAfterPadding = helper.getStartAfterPadding()
                    // For example, a total space of 1000 with a start padding of 40 puts the
                    // center at 540.
                    val center = helper.getTotalSpace() / 2 + startAfterPadding
                    // With a single item it is pinned at full size and reported as (1, 0f).
                    if (headerAdapter.getItemCount() == 1) {
                        val child = binding.headerList.getChildAt(0)
                        child.setPivotX(headerAdapter.itemWidth.toFloat() / 2)
                        child.setPivotY(headerAdapter.itemHeight.toFloat())
                        child.setScaleX(1.0f)
                        child.setScaleY(1.0f)
                        Pair(1, 0.0f)
                    } else if (headerAdapter.getItemCount() == 2) {
                        // Two items produce neither scaling nor sync.
                        null
                    } else {
                        val firstVisibleItem = wpHeaderLayoutManager.findFirstVisibleItemPosition()
                        val displayMetrics = resources.displayMetrics
                        val childCount = binding.headerList.getChildCount()
                        var firstItemScale = 0.0f
                        for (index in 0 until childCount) {
                            val child = binding.headerList.getChildAt(index)
                            val childStart = helper.getDecoratedStart(child).toFloat()
                            val childMeasurement = helper.getDecoratedMeasurement(child)
                            // The target is the child's floored decorated center, for example a
                            // start of 100 and a width of 301 give 250.
                            var target = Math.floor((childMeasurement / 2.0f + childStart).toDouble()).toFloat().toInt()
                            // Only the first attached child sets firstItemScale, the progress
                            // later used for the pagers.
                            if (index == 0) {
                                val hasMore = activity.hasMore
                                var baseOffset: Float
                                if (firstVisibleItem == 0) {
                                    // Example: itemWidth 600, itemGap 20 and edgePadding 40 give a
                                    // threshold of 330. A startOffset of 200 then gives a
                                    // baseOffset of 200 - 20 - 330 = -150.
                                    val threshold = (headerAdapter.itemWidth + headerAdapter.itemGap +
                                        headerAdapter.edgePadding) / 2.0f
                                    baseOffset = headerAdapter.startOffset - headerAdapter.itemGap.toFloat() - threshold
                                    if (isLtr) {
                                        val targetF = target.toFloat()
                                        // Progress is linear and reaches 0 at baseOffset and 1 at
                                        // threshold. With the numbers above, a target of 90 gives
                                        // (90 + 150) / 480 = 0.5.
                                        val distance = (targetF - baseOffset) * 1.0f
                                        firstItemScale = distance / (threshold - baseOffset)
                                        // Past baseOffset the negative distance is divided by
                                        // three gaps plus a width, so the value falls slowly.
                                        if (targetF < baseOffset) {
                                            firstItemScale = distance /
                                                (headerAdapter.itemGap * 3 + headerAdapter.itemWidth)
                                        } else if (!hasMore &&
                                            firstVisibleItem == headerAdapter.getItemCount() - 3 &&
                                            !(firstItemScale > 0.0f)
                                        ) {
                                            firstItemScale = 0.0f
                                        }
                                    } else {
                                        // RTL mirrors the same curve from the right edge of the
                                        // screen.
                                        val screenWidth = displayMetrics.widthPixels.toFloat()
                                        val endBoundary = screenWidth - baseOffset
                                        val targetF = target.toFloat()
                                        firstItemScale = (targetF - endBoundary) / (screenWidth - threshold - baseOffset)
                                        if (targetF > endBoundary) {
                                            firstItemScale = (endBoundary - targetF) /
                                                (headerAdapter.itemGap * 3 + headerAdapter.itemWidth)
                                        }
                                    }
                                } else {
                                    val halfWidth = displayMetrics.widthPixels / 2
                                    // The halving uses integer division, for example gap 20 and
                                    // width 600 give 320. With a startOffset of 200 the baseOffset
                                    // is -140, and progress reaches 1 at half the screen width.
                                    baseOffset = headerAdapter.startOffset - headerAdapter.itemGap.toFloat() -
                                        (headerAdapter.itemGap * 2 + headerAdapter.itemWidth) / 2
                                    // When only two children remain and the first is the
                                    // second-to-last item with no more to load, the baseline is
                                    // measured back from the right edge.
                                    if (activity.binding.headerList.getChildCount() == 2 &&
                                        !hasMore &&
                                        firstVisibleItem == headerAdapter.getItemCount() - 2
                                    ) {
                                        baseOffset = (displayMetrics.widthPixels - headerAdapter.edgePadding -
                                            headerAdapter.itemGap - headerAdapter.itemWidth -
                                            (headerAdapter.itemGap * 2 + headerAdapter.itemWidth) / 2).toFloat()
                                    }
                                    if (!isLtr) {
                                        baseOffset = displayMetrics.widthPixels - baseOffset
                                    }
                                    firstItemScale = ((target - baseOffset).toDouble() /
                                        (halfWidth - baseOffset).toDouble()).toFloat()
                                }
                                // For the third-from-last item with no more to load, a negative
                                // progress is rescaled by ratio against the right-aligned
                                // baseline.
                                if (!hasMore &&
                                    firstVisibleItem == headerAdapter.getItemCount() - 3 &&
                                    firstItemScale < 0.0f
                                ) {
                                    val rightAlign = displayMetrics.widthPixels - headerAdapter.edgePadding -
                                        headerAdapter.itemGap - headerAdapter.itemWidth -
                                        (headerAdapter.itemGap * 2 + headerAdapter.itemWidth) / 2
                                    val ratio = ((headerAdapter.itemGap * 2 + headerAdapter.itemWidth).toFloat() / 2 -
                                        rightAlign) / (displayMetrics.widthPixels / 2 - rightAlign) - 1.0f
                                    val offset = Math.abs(target - baseOffset) * ratio
                                    firstItemScale = offset / (headerAdapter.startOffset - headerAdapter.itemGap.toFloat())
                                }
                            }
                            // For the last adapter item the center uses its actual width and is
                            // not floored.
                            if (headerAdapter.getItemCount() == wpHeaderLayoutManager.getPosition(child) + 1) {
                                val left = helper.getDecoratedStart(child)
                                target = child.getWidth() / 2 + left
                            }
                            val distance = Math.abs(target - center).toFloat()
                            // Items scale between 0.9425 and 1.0 by their distance from the center
                            val scale: Float = if (wpHeaderLayoutManager.getPosition(child) == 0) {
                                // Example: a center of 540 and a width of 600 give a midPoint of
                                // 240. A distance of 240 yields 1.0, and a distance of 0 yields
                                // 0.2, which scales to 0.954.
                                val midPoint = Math.abs(center - helper.getDecoratedMeasurement(child) / 2)
                                val progress = 1.0f - Math.abs(distance - midPoint) /
                                    Math.abs(center - midPoint)
                                progress * 0.0575f + 0.9425f
                            } else if (distance > center) {
                                0.9425f
                            } else {
                                // Example: a distance of 270 with a center of 540 gives 0.5, which
                                // maps to 0.97125.
                                val ratio = 1.0f - distance / center
                                ratio * 0.057500005f + 0.9425f
                            }
                            // The clamps keep every scale within 0.9425 and 1.0, since the
                            // position-0 curve can fall outside that range.
                            val clampedScale = if (scale > 0.9425f) scale else 0.9425f
                            val finalScale = if (1.0f > clampedScale) clampedScale else 1.0f
                            child.setScaleX(finalScale)
                            child.setScaleY(finalScale)
                            // With the pivot at bottom center, cards shrink toward their bottom
                            // edge.
                            child.setPivotX((headerAdapter.itemWidth / 2).toFloat())
                            child.setPivotY(headerAdapter.itemHeight.toFloat())
                        }
                        Pair(firstVisibleItem, firstItemScale)
                    }
                }
            } else {
                null
            }
        }
        // State 0 is idle, so the pagers follow only while the list is being dragged or is
        // settling.
        if (scrollData != null && recyclerView.getScrollState() != 0) {
            val scale = scrollData.second
            val scaleFloat = scale - 1.0f
            // Example: a progress of 0.75 on a 1080-pixel screen gives -270.
            val fullWidth = (scaleFloat * activity.dm.widthPixels).toInt()
            if (activity.binding.wallpaperPager.isFakeDragging()) {
                val currentPos = scrollData.first
                // Example: pagerScrollX 2000 at position 2 gives 2000 - 2160 - 270 = -430, which
                // is negated under RTL.
                var travel = (activity.pagerScrollX - currentPos * activity.dm.widthPixels) + fullWidth
                if (ViewCompat.getLayoutDirection(recyclerView) == 1) {
                    travel = -travel
                }
                if (!activity.binding.wallpaperPager.isFakeDragging()) {
                    activity.binding.wallpaperPager.beginFakeDrag()
                }
                activity.binding.wallpaperPager.fakeDragBy(travel.toFloat())
                // The linked pager is started if needed and given the same travel, so both pagers
                // move together.
                if (!activity.binding.linkedPager.isFakeDragging()) {
                    activity.binding.linkedPager.beginFakeDrag()
                }
                activity.binding.linkedPager.fakeDragBy(travel.toFloat())
            }
            val absScale = Math.abs(scale)
            val targetPage: Int
            // A progress near 0 means the next page has arrived. For example, gap 20 and width 600
            // give a limit of about 0.0031, and first + 1 is then reported. A progress of exactly
            // ±1 reports first itself, and any other value leaves the position unchanged.
            if (absScale < 2f / (activity.headerAdapter.itemGap * 2 + activity.headerAdapter.itemWidth)) {
                targetPage = scrollData.first + 1
            } else {
                if (Math.abs(scale) != 1.0f) {
                    return
                }
                targetPage = scrollData.first
            }
            activity.updatePosition(targetPage)
        }
    }
}
