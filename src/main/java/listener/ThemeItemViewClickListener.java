package listener;

import android.view.View;

import app.theme.ui.ThemeLatestAdapter;
import common.Analytics;
import model.ThemeInfo;

/**
 * Click listener whose kind picks the job; kind 1: a card of the "more themes" grid
 * (target ThemeLatestAdapter, item its ThemeInfo) opens that theme's detail page.
 */
public final class ThemeItemViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ThemeItemViewClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                Analytics.showThemeDetail(((ThemeLatestAdapter) target).context, (ThemeInfo) item);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
