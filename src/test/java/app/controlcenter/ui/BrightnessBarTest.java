package app.controlcenter.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;
import android.widget.SeekBar;

import com.welrovan.controlcenter.ControlCenterPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrightnessBarTest {

    @Test
    public void releasingTheBrightnessBarSetsTheScreenBrightness() {
        Application app = RuntimeEnvironment.getApplication();
        SeekBar bar = new SeekBar(app);
        bar.setMax(255);
        bar.setProgress(128);
        new MultiSeekBarListener(new ControlCenterPanel(app, false), 5).onStopTrackingTouch(bar);
        // 128 of 255 is 50 %, which is 128 of the screen's 255 levels again (the panel shows 50 % then).
        assertEquals(128, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }
}
