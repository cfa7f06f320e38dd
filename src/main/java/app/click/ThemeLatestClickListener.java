package app.click;

import android.view.View;

import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;
import com.welrovan.theme.store.view.ThemeFeedView;

import model.ThemeInfo;

/** Like toggle of a theme cell in the theme feed (kind 0). */
public final class ThemeLatestClickListener implements View.OnClickListener {
    public final ThemeFeedView view;
    public final int kind;
    public final ThemeInfo item;
    public final ThemeLatestViewItemBinding binding;

    public ThemeLatestClickListener(ThemeFeedView view, int kind, ThemeInfo item, ThemeLatestViewItemBinding binding) {
        this.view = view;
        this.kind = kind;
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        throw new UnsupportedOperationException("pending");
    }
}
