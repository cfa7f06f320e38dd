/*
 * Snaps a SeekBar to evenly spaced steps for one of two screens, chosen by mode. Mode 0 hands the
 * snapping to LauncherSetting's getStanderProgress. Any other mode computes it inline for the
 * drawer title size in DrawerPrefActivity. In both branches the snapped value is stored on the
 * target activity first and then pushed back into the bar. Comparing against the stored value
 * keeps the nested onProgressChanged call from looping.
 */
package com.jallevia.launcher;

import android.widget.SeekBar;

import com.jallevia.launcher.setting.pref.BaseSettingActivity;

// SeekBar change listener shared by the launcher settings and the drawer preferences
final class LauncherSetting$82 implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the branch, so the target must be a LauncherSetting for mode 0 and a
     * DrawerPrefActivity otherwise, or the cast throws ClassCastException.
     */
    public final int mode;
    final BaseSettingActivity target;

    public LauncherSetting$82(BaseSettingActivity binder, int mode) {
        this.mode = mode;
        this.target = binder;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser) {
        switch (mode) {
            case 0:
                // Launcher settings handler
                LauncherSetting setting = (LauncherSetting) target;
                if (LauncherSetting.getStanderProgressValue(setting) != progress) {
                    int localStanderProgress = LauncherSetting.getStanderProgress(seekbar, LauncherSetting.getStanderProgressParts(setting));
                    LauncherSetting.setStanderProgressValue(setting, localStanderProgress);
                    seekbar.setProgress(LauncherSetting.getStanderProgressValue(setting));
                }
                break;
            default:
                // Drawer preferences handler: snap progress to the nearest part
                DrawerPrefActivity prefs = (DrawerPrefActivity) target;
                if (DrawerPrefActivity.getDrawerTitleSize(prefs) != progress) {
                    int parts = DrawerPrefActivity.getTitlePart(prefs);

                    int max = seekbar.getMax();

                    // This is integer division, so parts must be between 1 and max. Otherwise
                    // parts or step is 0 and a division below throws ArithmeticException.
                    int step = max / parts;
                    int current = seekbar.getProgress();

                    int index = current / step;
                    int remainder = current % step;
                    int half = step / 2;

                    // Rounds to the nearest step. With max 100 and 4 parts, step is 25 and half is
                    // 12, so progress 38 gives index 1 and remainder 13, which rounds up to index
                    // 2.
                    if (remainder >= half) {
                        index++;
                    }

                    int currentMax = seekbar.getMax();
                    int scaled = index * currentMax;
                    // Multiplying before dividing keeps the position exact even when max is not a
                    // multiple of parts; index 2 with max 100 and 4 parts gives 2*100/4 = 50.
                    int snapped = scaled / parts;

                    // Results within half a step of either end are pinned to 0 or max. With max
                    // 100 and half 12, a result of 12 or less becomes 0 and anything above 88
                    // becomes 100.
                    if (snapped <= half) {
                        snapped = 0;
                    }
                    else if (snapped > (seekbar.getMax() - half)) {
                        snapped = seekbar.getMax();
                    }

                    DrawerPrefActivity.setDrawerTitleSize(prefs, snapped);
                    seekbar.setProgress(DrawerPrefActivity.getDrawerTitleSize(prefs));
                }
                break;
        }
    }

    private final void onStartTrackingTouchForDrawerPref(SeekBar paramSeekBar) {
    }

    private final void onStopTrackingTouchForDrawerPref(SeekBar paramSeekBar) {
    }

    private final void onStartTrackingTouchForLauncherSetting(SeekBar paramSeekBar) {
    }

    private final void onStopTrackingTouchForLauncherSetting(SeekBar paramSeekBar) {
    }

    /**
     * Touch start and stop need no handling, because all snapping happens in onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
