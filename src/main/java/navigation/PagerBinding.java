package navigation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The views of a paged screen that the callbacks read.
 */
public final class PagerBinding {
    public final View root;
    public final ViewPager viewPager;

    public PagerBinding(View root, ViewPager viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }
}
