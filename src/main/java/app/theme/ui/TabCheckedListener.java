/*
 * Switches the store's tabs when a radio button is checked. Each known id moves the pager to its
 * page without animation and commits the tab's name under the last-display-tab key; an unknown id
 * returns before anything changes.
 */
package app.theme.ui;

import android.widget.RadioGroup;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.x.launcher.R;

import prefs.PrefsHelper;

public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final KKStoreTabHostActivity activity;

    public TabCheckedListener(KKStoreTabHostActivity tabHostActivity) {
        this.activity = tabHostActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        KKStoreTabHostActivity tabHost = this.activity;
        String str;
        // Only the theme and wallpaper tabs set a toolbar title; mine and live wallpaper keep the
        // current title. Pages are not in check order: live wallpaper is page 2 and mine is page
        // 3.
        if (checkedId == R.id.theme_tab) {
            tabHost.toolbar.setTitle(R.string.play_theme_tab_title);
            tabHost.viewPager.setCurrentItem(0, false);
            str = "THEME";
        } else if (checkedId == R.id.wallpaper_tab) {
            tabHost.toolbar.setTitle(R.string.play_wallpaper_tab_title);
            tabHost.viewPager.setCurrentItem(1, false);
            str = "WALLPAPER";
        } else if (checkedId == R.id.mine_tab) {
            tabHost.viewPager.setCurrentItem(3, false);
            str = "MINE";
        } else if (checkedId == R.id.live_wallpaper_tab) {
            tabHost.viewPager.setCurrentItem(2, false);
            str = "LIVE_WALLPAPER";
        } else {
            return;
        }
        PrefsHelper prefs = PrefsHelper.get(tabHost);
        prefs.putStringAndCommit("store_pref_file", "pref_last_display_tab", str);
    }
}
