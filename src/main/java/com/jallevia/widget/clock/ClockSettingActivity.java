package com.jallevia.widget.clock;

import android.widget.CompoundButton;
import androidx.appcompat.app.AppCompatActivity;

/** The clock widget settings screen. */
public class ClockSettingActivity extends AppCompatActivity {

    /** Views of the screen. */
    public static final class Binding {
        public CompoundButton wallpaperColorSwitch;
    }

    public Binding binding;
}
