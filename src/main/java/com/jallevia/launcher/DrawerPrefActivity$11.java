package com.jallevia.launcher;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.model.x.launcher.R;

/**
 * Seek bar listener of the drawer icon scale dialog: snaps the progress to eight steps of 10%
 * (60% to 140%), within the progress that the seek bar allows, and shows the chosen percentage in
 * drawerIconSizetextView.
 */
final class DrawerPrefActivity$11 implements SeekBar.OnSeekBarChangeListener {
    final DrawerPrefActivity activity;
    final View decorView;

    DrawerPrefActivity$11(DrawerPrefActivity drawerPrefActivity, View decorView) {
        this.activity = drawerPrefActivity;
        this.decorView = decorView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int step = seekBar.getMax() / 8;
        int index = progress / step;
        if (progress % step >= step / 2) {
            index++;
        }
        int snapped = index * step;
        if (snapped <= step / 2) {
            snapped = 0;
        } else if (snapped > seekBar.getMax() - step / 2) {
            snapped = seekBar.getMax();
        }
        // No further than the progress that the desktop grid leaves the icons (DrawerPrefActivity$3).
        if (snapped > ((IconScaleSeekBar) seekBar).mProgressAvailable) {
            snapped = ((IconScaleSeekBar) seekBar).mProgressAvailable / step * step;
        }
        if (snapped != progress) {
            seekBar.setProgress(snapped);
            return;
        }
        showPercent(seekBar);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        showPercent(seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        showPercent(seekBar);
    }

    private void showPercent(SeekBar seekBar) {
        int step = seekBar.getMax() / 8;
        int index = seekBar.getProgress() / step;
        if (seekBar.getProgress() % step >= step / 2) {
            index++;
        }
        int percent = Math.max(60, Math.min(140, index * 10 + 60));
        ((TextView) this.decorView.findViewById(R.id.drawerIconSizetextView)).setText(percent + "%");
    }
}
