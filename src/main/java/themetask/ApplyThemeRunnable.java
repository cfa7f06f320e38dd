package themetask;

import com.welrovan.theme.store.MineThemeView;

import model.ThemeInfo;

/**
 * Applies the theme that MineThemeView chose when it cannot be applied at once.
 */
public final class ApplyThemeRunnable implements Runnable {
    public final MineThemeView view;

    public ApplyThemeRunnable(MineThemeView view) {
        this.view = view;
    }

    /**
     * Applies the theme at position 1 (the fallback after the theme in use was removed): marks it,
     * makes it the theme in use, and ends the apply.
     */
    @Override
    public void run() {
        ThemeInfo theme = view.themes.get(1);
        Integer current = view.positionMap.get(view.currentThemePackage);
        view.themes.get(current == null ? 0 : current).applied = false;
        theme.applied = true;
        view.currentThemePackage = theme.packageName;
        MineThemeView.applyTheme(view.context, theme);
        view.finishApply();
    }
}
