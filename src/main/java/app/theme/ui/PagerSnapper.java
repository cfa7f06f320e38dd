/*
 * Adds nothing to PagerSnapHelper, which snaps a scrolling RecyclerView to one item at a time.
 */
package app.theme.ui;

import androidx.recyclerview.widget.PagerSnapHelper;

public final class PagerSnapper extends PagerSnapHelper {
}
