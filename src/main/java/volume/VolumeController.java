package volume;

import android.widget.SeekBar;

import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * Volume bar of the control center panel (MultiSeekBarListener kind 3).
 */
public class VolumeController {
    public final ControlCenterPanel host;
    public final SeekBar seekBar;

    public VolumeController(ControlCenterPanel host, SeekBar seekBar) {
        this.host = host;
        this.seekBar = seekBar;
    }
}
