/*
 * Settings screen for the control-center button. It loads the switches and three bars from the
 * default and control-center preferences, and passes bar changes to listeners built with this
 * activity. ControlCenterService is bound while the center is on and the overlay permission is
 * held. setControlCenterEnabled alone starts, binds, unbinds and stops the service; onResume
 * retries it after the permission page, and the bound flag keeps bind and unbind paired.
 */
package settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import app.controlcenter.ui.ColorPreferenceListener;
import app.controlcenter.ui.ControlCenterConnection;
import app.controlcenter.ui.EffectSeekBarListener;
import app.controlcenter.ui.MultiSeekBarListener;
import app.controlcenter.ui.SizeSeekBarListener;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import services.ControlCenterService;

import util.Analytics;

/** Settings of the control center button (extra "isDark" picks the dark look). */
public class ControlCenterButtonSetting extends BaseSetting {
    public ControlCenterService service;
    public View colorView;
    private final ControlCenterConnection connection = new ControlCenterConnection(this, 0);
    /**
     * True only after a bindService call returned true; unbinding a connection that is not bound
     * throws IllegalArgumentException, so every unbind checks this flag.
     */
    private boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_center_button_setting);
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences prefs = getSharedPreferences("pref_control_center_prefernce", MODE_PRIVATE);

        CompoundButton enable = findViewById(R.id.cc_enable);
        enable.setChecked(defaults.getBoolean("pref_enable_control_center", false));
        enable.setOnCheckedChangeListener((button, checked) -> setControlCenterEnabled(checked));
        CompoundButton hide = findViewById(R.id.cc_hide_in_fullscreen);
        hide.setChecked(defaults.getBoolean("pref_enable_hide_in_fullscreen", true));
        hide.setOnCheckedChangeListener((button, checked) -> defaults.edit().putBoolean("pref_enable_hide_in_fullscreen", checked).apply());

        SeekBar width = findViewById(R.id.cc_button_width);
        // Saved as 0 to 100; showControlButton makes the width (progress / 300 + 1) × 25 dp, so 60
        // gives 1.2 × 25 = 30 dp.
        width.setProgress(prefs.getInt("pref_control_center_button_width_progress", 0));
        width.setOnSeekBarChangeListener(new SizeSeekBarListener(this, 0));
        SeekBar length = findViewById(R.id.cc_button_length);
        // The length is (progress / 100 + 1) × 100 dp: the default 0 gives 100 dp, and 50 gives
        // 150 dp.
        length.setProgress(prefs.getInt("pref_control_center_button_length_progress", 0));
        length.setOnSeekBarChangeListener(new EffectSeekBarListener(this, 0));
        SeekBar position = findViewById(R.id.cc_button_position);
        // The y offset is this percentage of the screen height left after the handle and the
        // status bar; the default 50 puts the handle halfway down that space.
        position.setProgress(prefs.getInt("pref_control_center_button_y_progress", 50));
        position.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 0));

        this.colorView = findViewById(R.id.cc_button_color);
        this.colorView.setBackgroundColor(Analytics.getButtonColor(this));
        // The picker preference lives outside any preference screen; here it is reached only
        // through showPickerDialog from the color row.
        ColorPickerPreference colorPreference = new ColorPickerPreference(this);
        colorPreference.setTitle(R.string.cc_button_color);
        colorPreference.setPickerColor(Analytics.getButtonColor(this));
        colorPreference.setOnPreferenceChangeListener(new ColorPreferenceListener(this));
        findViewById(R.id.cc_button_color_row).setOnClickListener(v -> colorPreference.showPickerDialog());

        findViewById(R.id.cc_controls).setOnClickListener(v -> {
            Intent intent = new Intent(this, ControlCenterControlsSetting.class);
            intent.putExtra("isDark", getIntent().getBooleanExtra("isDark", false));
            startActivity(intent);
        });
        // Bound without the permission, the service would be made without its handle (onResume starts it once granted).
        if (enable.isChecked() && ControlCenterPanel.hasPermission(this)) {
            this.bound = bindService(new Intent(this, ControlCenterService.class), this.connection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Saves the switch; on, the service starts (once the overlay permission is granted) and
     * is bound so that the bars move its handle at once; off, it stops.
     */
    private void setControlCenterEnabled(boolean enabled) {
        // commit() writes before returning, so the key is stored before the service starts; the
        // service's onStartCommand stops it when the key is false.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_enable_control_center", enabled).commit();
        Intent intent = new Intent(this, ControlCenterService.class);
        if (enabled) {
            if (!ControlCenterPanel.hasPermission(this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                // Without the permission its handle can't be added: it starts once the user is back with it (onResume).
                return;
            }
            // On Android O and later the service calls startForeground in its onCreate, as a
            // service started this way must.
            ContextCompat.startForegroundService(this, intent);
            // Short-circuit: bindService runs only when not bound yet, so turning the switch on
            // twice does not bind twice.
            this.bound = this.bound || bindService(intent, this.connection, BIND_AUTO_CREATE);
        } else {
            if (this.bound) {
                // Unbinding comes before stopService because a service stays alive while any
                // client is bound to it.
                unbindService(this.connection);
                this.bound = false;
            }
            this.service = null;
            stopService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the permission page the switch is still on but nothing is bound; once the
        // permission is granted, this finishes the start.
        if (!this.bound && ((CompoundButton) findViewById(R.id.cc_enable)).isChecked() && ControlCenterPanel.hasPermission(this)) {
            setControlCenterEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.bound) {
            unbindService(this.connection);
        }
        super.onDestroy();
    }
}
