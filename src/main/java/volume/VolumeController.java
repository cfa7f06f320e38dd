package volume;

import android.widget.SeekBar;

import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * Volume bar of the control center panel (MultiSeekBarListener kind 3); a tap on its row is
 * MultiActionClickListener kind 16.
 */
public class VolumeController {
    public final ControlCenterPanel host;
    public final SeekBar seekBar;
    public final Config config = new Config();

    public VolumeController(ControlCenterPanel host, SeekBar seekBar) {
        this.host = host;
        this.seekBar = seekBar;
    }

    /** Settings of the volume row. */
    public static class Config {
        /** A tap on the row collapses the notification center. */
        public boolean autoCollapse;
    }
}
