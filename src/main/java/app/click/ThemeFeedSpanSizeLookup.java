package app.click;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.view.ThemeFeedView;

/** The trailing "more" cell of the theme feed spans both columns. */
public final class ThemeFeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeFeedView view;

    public ThemeFeedSpanSizeLookup(ThemeFeedView view) {
        this.view = view;
    }

    @Override
    public int getSpanSize(int position) {
        return position == view.items.size() ? 2 : 1;
    }
}
