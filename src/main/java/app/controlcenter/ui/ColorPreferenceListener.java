/*
 * Handles a change to the button colour preference. When the picked colour differs from the stored
 * one, it saves it under pref_control_center_button_color and tints the floating button's
 * background drawable, if the service and its button exist. It then paints the settings screen's
 * colour swatch with the same value.
 */
package app.controlcenter.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.preference.Preference;

import services.ControlCenterService;

import settings.ControlCenterButtonSetting;

import util.Analytics;

public final class ColorPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final ControlCenterButtonSetting setting;
    public ColorPreferenceListener(ControlCenterButtonSetting setting) {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        ControlCenterButtonSetting setting = this.setting;
        Analytics.getButtonColor(setting);
        int currentColor = Analytics.getButtonColor(setting);
        // The new value is cast to Integer, so the colour preference must deliver a boxed int.
        Integer color = (Integer) value;
        // An unchanged colour skips every write and redraw, but true is still returned so the
        // preference accepts the value.
        if (currentColor != color.intValue()) {
            setting.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putInt("pref_control_center_button_color", color.intValue()).commit();

            // The service field stays null until ControlCenterConnection stores it, so the live
            // button is recoloured only after binding.
            ControlCenterService service = setting.service;
            if (service != null) {
                ControlCenterButton button = service.button;
                if (button != null) {
                    // SRC_IN keeps the drawable's shape and alpha and replaces its colour with the
                    // picked one.
                    button.backgroundDrawable.setColorFilter(color.intValue(), PorterDuff.Mode.SRC_IN);
                    if (button.buttonLayout != null) {
                        // The tinted drawable is set on the background view again so that view
                        // draws it.
                        button.backgroundView.setBackgroundDrawable(button.backgroundDrawable);
                    }
                }
            }

            setting.colorView.setBackgroundColor(color.intValue());
        }

        return true;
    }
}
