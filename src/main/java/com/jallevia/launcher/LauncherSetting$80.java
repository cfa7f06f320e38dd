/*
 * Keeps a settings SeekBar on a limited set of positions. Whenever the reported progress differs
 * from the value stored in LauncherSetting, it computes a snapped value with
 * getStanderProgressLimited. It then stores that value and writes it back to the bar.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.widget.SeekBar;

// SeekBar change listener that snaps progress to limited steps
final class LauncherSetting$80 implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting setting;

    public LauncherSetting$80(LauncherSetting binder) {
        this.setting = binder;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser) {
        // This check stops the callback from repeating itself. setProgress below can fire
        // onProgressChanged again, and that nested call sees the stored value and does nothing. It
        // runs for user and programmatic changes alike, since fromuser is ignored.
        if (LauncherSetting.getLimitedProgress(setting) != progress) {
            Context context = setting.getApplicationContext();
            int parts = LauncherSetting.getLimitedProgressParts(setting);

            int limitedProgress = LauncherSetting.getStanderProgressLimited(context, seekbar, parts);
            LauncherSetting.setLimitedProgress(setting, limitedProgress);
            seekbar.setProgress(LauncherSetting.getLimitedProgress(setting));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar paramSeekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar paramSeekBar) {
    }
}
