/*
 * Pairs a view pager with a map from tab views to page positions, filled by its users.
 */
package tabs;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import java.util.HashMap;
import java.util.Map;

/** Tabs over a view pager. */
public final class TabHolder {

    public final ViewPager pager;
    public final Map<View, Integer> positions = new HashMap<>();

    public TabHolder(ViewPager pager) {
        this.pager = pager;
    }
}
