/*
 * Handles a new drawer background style. Each named style picks a preview color for the style
 * entry, and Light and Dark also recolor the label color picker. Any other value opens a color
 * picker dialog for a custom color. The style entry's preview is then updated and the change is
 * accepted.
 */
package com.jallevia.launcher;

import android.graphics.Color;
import android.preference.Preference;
import android.text.TextUtils;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.jallevia.launcher.setting.data.SettingData;

final class DrawerPrefActivity$10 implements Preference.OnPreferenceChangeListener {
    final DrawerPrefActivity activity;

    public DrawerPrefActivity$10(DrawerPrefActivity drawerPrefActivity) {
        this.activity = drawerPrefActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The new value arrives as the chosen entry value; a value outside the five named styles
        // falls through to the custom branch.
        CharSequence charSequence = (CharSequence) obj;
        // Default and Dark keep this initial preview value.
        int previewColor = 1610612736;
        if (TextUtils.equals("Default", charSequence)) {
            // keeps the default color
        } else if (TextUtils.equals("Light", charSequence)) {
            DrawerPrefActivity.getIconLabelColorPref(this.activity).setPickerColor(Color.BLACK);
            previewColor = -855310;
        } else if (TextUtils.equals("Dark", charSequence)) {
            // white labels on the dark background
            DrawerPrefActivity.getIconLabelColorPref(this.activity).setPickerColor(Color.WHITE);
        } else if (TextUtils.equals("Transparent", charSequence)) {
            previewColor = 16777215;
        } else if (TextUtils.equals("Blur wallpaper", charSequence)) {
            previewColor = Color.BLACK;
        } else {
            // The picker is built on the spot, keyed to the custom background setting and seeded
            // with the stored custom color; its listener is attached after the dialog opens, which
            // works because the pick only arrives later, on user input.
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this.activity);
            colorPickerPreference.setKey("pref_drawer_bg_color");
            colorPickerPreference.alphaSliderEnabled = true;
            colorPickerPreference.hexValueEnabled = true;
            colorPickerPreference.setPickerColor(SettingData.getDrawerCustomBgColor(this.activity));
            colorPickerPreference.showPickerDialog();
            colorPickerPreference.setOnPreferenceChangeListener(new Folder$3$1(this, 3));
            previewColor = -1;
        }
        // The style entry is null when the loaded layout lacks it, so the preview is only set when
        // it exists.
        if (DrawerPrefActivity.getBgColorStylePref(this.activity) != null) {
            DrawerPrefActivity.getBgColorStylePref(this.activity).setmPreviewColor(previewColor);
        }
        // Returning true lets the framework store the new style value.
        return true;
    }
}
