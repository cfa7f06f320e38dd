package com.welrovan.theme.store;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import model.ThemeInfo;
import prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The apply button of the theme preview. */
@RunWith(RobolectricTestRunner.class)
public class ThemePreviewApplyTest {

    @Test
    public void applyKeepsTheThemesStrokeColourAutoFit() {
        Application app = RuntimeEnvironment.getApplication();
        ThemeInfo theme = new ThemeInfo();
        theme.name = "Neon";
        theme.packageName = "com.welrovan.theme.Neon";
        ThemePreviewActivity screen = Robolectric.buildActivity(ThemePreviewActivity.class,
                new Intent(app, ThemePreviewActivity.class).putExtra("theme_data", theme)).setup().get();
        screen.config.strokeColorAutoFit = true;
        screen.binding.applyButton.performClick();
        assertTrue(app.getSharedPreferences(PrefsHelper.getPrefsName(app), Context.MODE_PRIVATE)
                .getBoolean("shape_stroke_color_auto_fit", false));
    }
}
