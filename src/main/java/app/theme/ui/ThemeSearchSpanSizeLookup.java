/*
 * Gives grid span sizes for the search results, one span per result; for example, with 10 results
 * positions 0 to 9 get 1 and position 10 gets 2.
 */
package app.theme.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.ThemeSearchMainActivity;

public final class ThemeSearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeSearchMainActivity activity;

    public ThemeSearchSpanSizeLookup(ThemeSearchMainActivity themeSearchMainActivity) {
        this.activity = themeSearchMainActivity;
    }

    @Override
    public final int getSpanSize(int position) {
        ThemeSearchMainActivity themeSearchMainActivity = this.activity;
        // The item after the last result spans two columns.
        return position == themeSearchMainActivity.results.size() ? 2 : 1;
    }
}
