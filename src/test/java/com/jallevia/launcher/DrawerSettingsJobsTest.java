/*
 * Robolectric tests that drive the drawer settings screen from start to finish. Each test opens
 * DrawerPrefActivity, taps an entry or picks a list value, and confirms any dialog that appears.
 * It then checks what SettingData reads back, the entry's summary, or which activity was started.
 * tap, setGrid and swatch are the shared helpers, and setGrid builds on tap. Values are kept in
 * shared preferences between helper calls, so within one test a freshly started activity sees the
 * choices made earlier.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.LauncherSettingTest.positive;
import static com.jallevia.launcher.SettingReadersTest.choose;
import static com.jallevia.launcher.SettingReadersTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.graphics.Color;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;


import android.widget.TextView;
import com.jallevia.ad.billing.UpgradePrimeDialogActivity;
import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsJobsTest {

    /** The drawer settings, opened from the settings' "Drawer", one entry tapped. */
    private static DrawerPrefActivity tap(String key) throws Exception {
        StartLauncher.startHome();
        DrawerPrefActivity settings = StartLauncher.start(DrawerPrefActivity.class);
        Preference preference = settings.findPreference(key);
        preference.performClick(settings.getPreferenceScreen());
        return settings;
    }

    /** The background style swatch's colour, as its row (the last) shows it. */
    private static int swatch(DrawerPrefActivity settings) {
        // The list is scrolled to its last entry so that row gets laid out. Idling the main looper
        // lets the scroll take effect before the children are read.
        android.widget.ListView list = settings.getListView();
        list.setSelection(list.getCount() - 1);
        idleMainLooper();
        // getChildAt counts only the visible children, so the last child is the style's row only
        // after the scroll above. The cast below fails if the swatch's background is not a plain
        // ColorDrawable.
        ViewGroup swatch = list.getChildAt(list.getChildCount() - 1).findViewById(android.R.id.widget_frame);
        return ((android.graphics.drawable.ColorDrawable) swatch.getChildAt(0).getBackground()).getColor();
    }

    /** Sets rows and columns in the grid dialog of {@code key}, confirmed. */
    private static DrawerPrefActivity setGrid(String key, int rows, int columns) throws Exception {
        // dialog() is the dialog currently showing: picker1 takes the rows and picker2 the
        // columns. The titles are checked before positive() confirms, so a layout with the pickers
        // swapped fails here instead of storing swapped values.
        DrawerPrefActivity settings = tap(key);
        ((NumberPicker) dialog().findViewById(R.id.picker1)).setValue(rows);
        ((NumberPicker) dialog().findViewById(R.id.picker2)).setValue(columns);
        assertEquals("Rows", StartLauncher.text(dialog().findViewById(R.id.title1)));
        assertEquals("Columns", StartLauncher.text(dialog().findViewById(R.id.title2)));
        assertTrue(StartLauncher.text(dialog().findViewById(androidx.appcompat.R.id.alertTitle)).endsWith("grid size"));
        positive();
        return settings;
    }

    @Test
    public void theGridDialogsSetTheDrawersGrids() throws Exception {
        // A grid over the default 5 x 4 shrinks the icons; a smaller one restores them.
        DrawerPrefActivity settings = setGrid("pref_drawer_grid_size", 8, 7);
        // Without the iOS launcher model set, the swipe and search keyboard entries are absent
        // from the screen.
        assertNull(settings.findPreference("pref_drawer_swipe"));
        assertNull(settings.findPreference("pref_drawer_enable_auto_show_search_keyboard"));
        assertEquals("Drawer", settings.mToolbar.getTitle().toString());
        // The scale is read straight after the grid dialog, so confirming a grid is what writes
        // the portrait icon scale.
        float shrunk = SettingData.getDrawerIconScalePort(settings);
        assertTrue("" + shrunk, shrunk < 1f && shrunk > 0.5f);
        assertEquals("75%", settings.findPreference("pref_drawer_icon_scale").getSummary().toString());
        // Four steps of 0.05 leave 0.74999994: 75 % in summary and dialog.
        settings = tap("pref_drawer_icon_scale");
        assertEquals("75%", settings.findPreference("pref_drawer_icon_scale").getSummary().toString());
        assertEquals("75%", ((TextView) dialog().findViewById(R.id.drawerIconSizetextView)).getText().toString());
        // Confirmed unmoved (bar on the 70 % step), the dialog keeps 75 %.
        assertEquals(12, ((SeekBar) dialog().findViewById(R.id.drawerIconSizeseekBar)).getProgress());
        positive();
        // Confirming without moving the bar must not round the stored scale down to the bar's
        // step.
        assertEquals(shrunk, SettingData.getDrawerIconScalePort(settings), 0.001f);
        settings = setGrid("pref_drawer_grid_size", 4, 3);
        assertEquals(4, SettingData.getDrawerGridRow(settings));
        assertEquals(3, SettingData.getDrawerGridColumn(settings));
        assertEquals("4 x 3", settings.findPreference("pref_drawer_grid_size").getSummary().toString());
        // A grid within the default resets the scale to exactly 1, checked with a delta of zero.
        assertEquals(1f, SettingData.getDrawerIconScalePort(settings), 0f);
        // In landscape the tighter side scales: 7 columns give 6/7, 5 rows 3/5.
        settings = setGrid("pref_drawer_landscape_grid_size", 2, 7);
        assertEquals(2, SettingData.getDrawerLandscapeGridRow(settings));
        assertEquals(7, SettingData.getDrawerLandscapeGridColumn(settings));
        assertEquals("2 x 7", settings.findPreference("pref_drawer_landscape_grid_size").getSummary().toString());
        assertEquals(6f / 7, SettingData.getDrawerIconScaleLand(settings), 0.001f);
        // With 5 rows and 6 columns the rows give 3/5 and the columns do not shrink, so the
        // smaller factor, 0.6, wins.
        setGrid("pref_drawer_landscape_grid_size", 5, 6);
        assertEquals(0.6f, SettingData.getDrawerIconScaleLand(settings), 0.001f);
        // Here the columns would give 6/9, about 0.67, but the rows' 0.6 is still the smaller, so
        // it is kept.
        setGrid("pref_drawer_landscape_grid_size", 5, 9);
        assertEquals(0.6f, SettingData.getDrawerIconScaleLand(settings), 0.001f);
        // Set in landscape, the portrait grid still fits upright.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(shrunk, SettingData.getDrawerIconScalePort(setGrid("pref_drawer_grid_size", 8, 7)), 0.001f);
    }

    @Test
    public void theIconScaleDialogStoresTheScaleItShows() throws Exception {
        DrawerPrefActivity settings = tap("pref_drawer_icon_scale");
        // Seven steps of 12 on the bar of 100: 130 %.
        ((SeekBar) dialog().findViewById(R.id.drawerIconSizeseekBar)).setProgress(84);
        positive();
        assertEquals("130%", settings.findPreference("pref_drawer_icon_scale").getSummary().toString());
        assertEquals(1.3f, SettingData.getDrawerIconScalePort(settings), 0.001f);
        // A square desktop grid leaves the icons 80 of 100: the thumb stops at step 6 (120 %).
        SettingData.setDesktopGridSize(settings, 6, 6);
        // The same activity is clicked again, so the dialog must read the new desktop grid when it
        // opens rather than a value cached earlier.
        settings.findPreference("pref_drawer_icon_scale").performClick(settings.getPreferenceScreen());
        SeekBar bar = dialog().findViewById(R.id.drawerIconSizeseekBar);
        bar.setProgress(100);
        assertEquals(72, bar.getProgress());
    }

    @Test
    public void theTextSizeDialogStoresTheLabelSize() throws Exception {
        DrawerPrefActivity settings = tap("pref_drawer_text_size");
        assertEquals("Text size", StartLauncher.text(dialog().findViewById(androidx.appcompat.R.id.alertTitle)));
        SeekBar bar = dialog().findViewById(R.id.drawerIconSizeseekBar);
        // The bar opens at 50 for the default label size.
        assertEquals(50, bar.getProgress());
        // The thumb snaps to eighths: 30, past half the second step of 12, gives 37 (90 %).
        bar.setProgress(30);
        assertEquals(37, bar.getProgress());
        positive();
        assertEquals(0.9f, SettingData.getDrawerTextSize(settings), 0.001f);
        assertEquals("90%", settings.findPreference("pref_drawer_text_size").getSummary().toString());
    }

    @Test
    public void theVerticalScrollDirectionLaysTheDrawerOnOnePage() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        // The drawer is given a single row before the settings are opened. The vertical layout
        // must still put every app on one page.
        SettingData.setDrawerGridRow(launcher, 1);
        DrawerPrefActivity settings = StartLauncher.start(DrawerPrefActivity.class);
        choose(settings, "pref_drawer_slide_orientation", "Vertical");
        DrawerJobsTest.openDrawer(launcher);
        assertEquals(1, launcher.mAppsCustomizeContent.getPageCount());
        // The page must be the vertical cell layout class, not the paged one.
        assertTrue(launcher.mAppsCustomizeContent.getChildAt(0) instanceof AppsCustomizeCellLayoutNVertical);
    }

    @Test
    public void hideAppsStoresTheChosenApps() throws Exception {
        DrawerPrefActivity settings = tap("pref_hide_apps");
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // The chooser's result intent is handed back to the settings activity, which must store
        // the chosen app's package in the hide-apps list.
        assertEquals(33, request.requestCode);
        ChoseAppsActivity chooser = HideAppsJobsTest.choose(request.intent, "Camera");
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("com.android.camera2", SettingData.getHideApps(settings).get(0).packageName);
    }

    @Test
    public void theIOSStylesHideAppsEntryOpensTheHiddenAppsBehindTheirPattern() throws Exception {
        // commit() writes synchronously, so the iOS model is stored before the settings activity
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_launcher_model", "launcher_model_ios").commit();
        DrawerPrefActivity settings = tap("pref_hide_apps");
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
        HideAppsJobsTest.opensBehindPattern(settings);
        // With the iOS model the swipe entry is present, and clicking it stores a swipe-up gesture
        // value.
        settings.findPreference("pref_drawer_swipe").performClick(settings.getPreferenceScreen());
        assertEquals("4", LauncherSettingTest.prefs().getString("pref_guesture_swipe_up", ""));
        // The static flag is set back to false so the iOS model does not carry into other tests
        // that read it.
        Utilities.IS_IOS_LAUNCHER = false;
    }

    @Test
    public void theFoldersEntryOffersPrimeToAUserWhoIsNotPrimeInsteadOfTheAppChooser() throws Exception {
        DrawerPrefActivity settings = tap("pref_drawer_folders");
        assertEquals(UpgradePrimeDialogActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A second empty result shows that only the prime offer was started, with no app chooser
        // as well.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void theLightAndDarkBackgroundStylesSetBlackAndWhiteLabels() throws Exception {
        DrawerPrefActivity settings = tap("pref_drawer_grid_size");
        // The style's swatch is the drawer's colour: the default, then the chosen.
        assertEquals(0x60000000, swatch(settings));
        choose(settings, "pref_drawer_bg_color_style", "Light");
        assertEquals(Color.BLACK, SettingData.getDrawerIconLabelColor(settings));
        // A freshly started activity shows the new colour, so the style is stored and read again
        // when the screen opens.
        assertEquals(0xFFF2F2F2, swatch(StartLauncher.start(DrawerPrefActivity.class)));
        choose(settings, "pref_drawer_bg_color_style", "Dark");
        assertEquals(Color.WHITE, SettingData.getDrawerIconLabelColor(settings));
        choose(settings, "pref_drawer_bg_color_style", "Transparent");
        assertEquals(0x00FFFFFF, swatch(settings));
    }

    @Test
    public void aCustomBackgroundStyleStoresThePickedColour() throws Exception {
        DrawerPrefActivity settings = tap("pref_drawer_grid_size");
        // Night mode is turned on before the pick, so the colour picker renders on its dark
        // background.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putBoolean("pref_night_mode_enable", true).commit();
        swatch(settings); // its row shown before the pick
        choose(settings, "pref_drawer_bg_color_style", "Custom");
        SettingScreensTest.pickCustomColour(Color.RED);
        // At night the picker's hex text is white on its dark background.
        assertEquals(Color.WHITE, StartLauncher.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                com.android.colorpicker.ColorPickerLayout.class).d.getCurrentTextColor());
        assertEquals(Color.RED, SettingData.getDrawerBgColor(settings));
        // The style's row shows the colour; the custom picker reopens at it.
        assertEquals(Color.RED, swatch(settings));
        choose(settings, "pref_drawer_bg_color_style", "Custom");
        // The picker fragment is found with the preference key as its tag. Its selectedColor is
        // the colour it opens at.
        assertEquals(Color.RED, ((app.color.ColorPreference) settings.getFragmentManager()
                .findFragmentByTag("pref_drawer_bg_color")).selectedColor);
    }

    @Test
    public void theTransitionEffectStaysGreyedOutForTheNStyleWhenTheSettingsOpenAgain() throws Exception {
        DrawerPrefActivity settings = tap("pref_drawer_grid_size");
        choose(settings, "pref_drawer_slide_orientation", "N Style");
        // Choosing N Style greys out the transition entry at once.
        assertFalse(settings.findPreference("pref_drawer_transition_effect").isEnabled());
        settings = StartLauncher.start(DrawerPrefActivity.class);
        // Reopening must work the enabled state out again from the stored orientation.
        assertFalse(settings.findPreference("pref_drawer_transition_effect").isEnabled());
    }

    @Test
    public void aColourDialogOpenWhileTheSettingsAreRecreatedCloses() {
        // Unlike tap, this starts the settings activity alone through create, start and resume,
        // without the home launcher.
        var settings = Robolectric.buildActivity(DrawerPrefActivity.class).setup();
        settings.get().findPreference("pref_drawer_icon_label_color").performClick(settings.get().getPreferenceScreen());
        // Idling lets the colour dialog fragment be added before the activity is recreated.
        idleMainLooper();
        // Rotated: the restored dialog has lost its preference.
        settings.recreate();
        idleMainLooper();
        // After recreation no fragment is left under the colour entry's tag, so the restored
        // dialog has been dismissed.
        assertNull(settings.get().getFragmentManager().findFragmentByTag("pref_drawer_icon_label_color"));
    }
}
