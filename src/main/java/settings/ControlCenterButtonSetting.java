package settings;

import android.os.Bundle;
import android.view.View;

import com.liblauncher.ToolbarActivity;

import services.ControlCenterService;

/** Settings of the control center button (extra "isDark" picks the dark look). */
public class ControlCenterButtonSetting extends ToolbarActivity {
    public ControlCenterService service;
    public View colorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
