/*
 * Gives each grid position one span, except the position just past the last search result, which
 * takes two.
 */
package app.theme.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.ThemeSearchMainActivity;

public final class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeSearchMainActivity activity;

    public SearchSpanSizeLookup(ThemeSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with 6 results, position 6 spans 2 and positions 0 to 5 span 1.
        if (position == activity.results.size()) {
            return 2;
        }
        return 1;
    }
}
