/*
 * Shows a wallpaper-colour switch bound to the default preference clock_color_adapter_wallpaper,
 * and a row of dial images built from two parallel resource arrays: theme keys and dial drawables.
 * Toggling the switch writes the preference at once. Tapping a dial stores its key through
 * SettingData and closes the screen. The colour row passes clicks to ClickDispatcher 14 and the
 * back button to ActivityActionClickListener 2.
 */
package com.jallevia.widget.clock;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import app.click.ActivityActionClickListener;
import app.clicks.ClickDispatcher;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/**
 * The settings of the analog clock widget: its theme, one of the built-in dials, and whether it
 * takes the wallpaper's colours. The clock shows them when it is next shown.
 */
public class ClockSettingActivity extends AppCompatActivity {
    public static final class Binding {
        public CompoundButton wallpaperColorSwitch;
    }

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_setting_activity);
        binding = new Binding();
        binding.wallpaperColorSwitch = findViewById(R.id.clock_setting_color_switch);
        // The switch gets its saved state before the listener is attached, so this initial set
        // doesn't write the preference back.
        binding.wallpaperColorSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("clock_color_adapter_wallpaper", false));
        binding.wallpaperColorSwitch.setOnCheckedChangeListener((button, checked) ->
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("clock_color_adapter_wallpaper", checked).apply());
        findViewById(R.id.clock_setting_color_row).setOnClickListener(new ClickDispatcher(this, 14));
        findViewById(R.id.clock_setting_back).setOnClickListener(new ActivityActionClickListener(this, 2));
        LinearLayout themes = findViewById(R.id.clock_setting_themes);
        String[] keys = getResources().getStringArray(R.array.clock_theme_keys);
        TypedArray dials = getResources().obtainTypedArray(R.array.clock_theme_dials);
        int size = getResources().getDimensionPixelSize(R.dimen.clock_setting_dial);
        // Keys and dials are paired by index, so both arrays must list the themes in the same
        // order.
        for (int i = 0; i < keys.length; i++) {
            ImageView dial = new ImageView(this);
            dial.setImageResource(dials.getResourceId(i, 0));
            // Copied into a local so each lambda captures its own theme key.
            String key = keys[i];
            dial.setOnClickListener(v -> {
                SettingData.setWidgetClockThemeKey(this, key);
                finish();
            });
            themes.addView(dial, new ViewGroup.LayoutParams(size, size));
        }
        // Recycled after the loop, which is safe because each resource id was read while building
        // its dial and the click lambdas only use the key strings.
        dials.recycle();
    }
}
