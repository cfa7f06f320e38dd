package themetask;

import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.ThemeUtils;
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
     * saves and broadcasts it as the theme in use, and ends the apply.
     */
    @Override
    public void run() {
        Context context = view.context;
        ThemeInfo theme = view.themes.get(1);
        Integer current = view.positionMap.get(view.currentThemePackage);
        view.themes.get(current == null ? 0 : current).applied = false;
        theme.applied = true;
        view.currentThemePackage = theme.packageName;
        ThemeUtils.setThemePackageName(context, theme.packageName);
        ThemeUtils.setThemeFileName(context, theme.name);
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_FILE_NAME", theme.name);
        intent.putExtra("EXTRA_THEME_PKG", theme.packageName);
        intent.putExtra("EXTRA_THEME_NAME", theme.name);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        view.finishApply();
    }
}
