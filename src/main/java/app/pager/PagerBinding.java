package app.pager;

import androidx.viewpager.widget.ViewPager;

/** Views of a pager screen that its code looks up. */
public final class PagerBinding {
    public final ViewPager viewPager;

    public PagerBinding(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
