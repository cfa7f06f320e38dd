package preview;

import android.view.View;

import app.theme.ui.ThemeLatestAdapter2;
import common.Analytics;
import model.ThemeInfo;

/**
 * A preview in the Latest themes grid opens that theme's detail page.
 */
public final class ThemePreviewClickListener implements View.OnClickListener {
    public final ThemeLatestAdapter2 adapter;
    public final ThemeInfo theme;
    public final int position;

    public ThemePreviewClickListener(ThemeLatestAdapter2 adapter, ThemeInfo theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Analytics.showThemeDetail(adapter.context, theme);
    }
}
