/*
 * Robolectric tests that change launcher settings through their settings screens the way a user
 * would, by tapping a preference, setting its dialog's widgets and confirming, then check that the
 * desktop, dock, folders or drawer show the change. The helpers dialog, confirm and choose drive
 * preference dialogs by always reading the most recently shown dialog, so every step must run in
 * the order that opens it. The folder test changes static state, Utilities.IS_IOS_LAUNCHER and
 * AutoChangeColorUtil.mWallpaperPalette, and sets it back at its end so other tests don't see it.
 */
package com.jallevia.launcher;

import static app.click2.PrimeUserManager.setPrimeUser;
import static com.jallevia.launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.palette.graphics.Palette;

import com.jallevia.launcher.setting.pref.DisplayPreActivity;
import com.jallevia.launcher.util.AutoChangeColorUtil;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** Settings the desktop and drawer read: changed as the program does, seen there. */
@RunWith(RobolectricTestRunner.class)
public class SettingReadersTest {

    /**
     * Casts to the appcompat AlertDialog, so it only suits preferences whose dialogs are of that
     * class; the list dialogs in choose are platform AlertDialogs and are cast separately there.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a drawer settings entry, lets {@code input} set its dialog, confirms. */
    private static void confirm(android.preference.PreferenceActivity settings, String key, Runnable input) {
        // The click opens the preference's dialog, which makes it the latest dialog for the
        // dialog() calls inside input.
        settings.findPreference(key).performClick(settings.getPreferenceScreen());
        input.run();
        // Confirming only after input has run means the value saved is the one input set on the
        // widgets.
        LauncherSettingTest.positive();
    }

    /** Taps a list preference, picks {@code value}'s entry in its dialog. */
    static void choose(android.preference.PreferenceActivity screen, String key, String value) {
        ListPreference list = (ListPreference) screen.findPreference(key);
        list.performClick(screen.getPreferenceScreen());
        // The value must be one of the list's entry values; the index found is passed as both
        // position and id of the click.
        int which = list.findIndexOfValue(value);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.ListView items = ((android.app.AlertDialog) dialog).getListView();
        // A real item view from the adapter is passed, so the dialog's item listener receives the
        // chosen position.
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
        // The tap posts the dismiss on the dialog's window, which Robolectric doesn't run.
        dialog.dismiss();
        // Runs pending main-thread work, so the saved choice has reached the launcher before the
        // caller asserts.
        idleMainLooper();
    }

    /**
     * Returns the tab host, because the drawer's scale and translation that the animation test
     * reads are set on it.
     */
    private static AppsCustomizeTabHost openDrawer(Launcher launcher) {
        return DrawerJobsTest.openDrawer(launcher).mAppsCustomizeTabHost;
    }

    @Test
    public void theDisplaySettingsDarkStatusIconsShowOnTheDesktop() throws Exception {
        var home = StartLauncher.home();
        View decor = home.get().getWindow().getDecorView();
        // Masking isolates the light-status-bar flag: 0 means the desktop starts with light status
        // icons.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        DisplayPreActivity display = start(DisplayPreActivity.class);
        display.findPreference("pref_desktop_status_dark_icon").performClick(display.getPreferenceScreen());
        // The flag is checked only after a pause and resume of the desktop, because the test
        // relies on the setting being applied when the desktop resumes.
        home.pause().resume();
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void onALightWallpaperTheIOSFoldersTakeTheAutomaticColour() throws Exception {
        FolderIcon icon = StartLauncher.startWithToolsFolder();
        Launcher launcher = (Launcher) icon.getContext();
        // iOS mode plus a palette from an all-white 8 x 8 bitmap; clearFilters keeps Palette's
        // default filter from dropping the near-white colours, so the palette reads as light.
        Utilities.IS_IOS_LAUNCHER = true;
        Bitmap white = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        AutoChangeColorUtil.mWallpaperPalette = Palette.from(white).clearFilters().generate();
        // The wallpaper-changed broadcast makes the launcher read the palette; idle lets its
        // receiver run before the assertions.
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        StartLauncher.idle();
        // On the light wallpaper the name turns dark 0xFF212121 with no shadow, and the preview
        // background is multiplied by black.
        assertEquals(0xFF212121, icon.mFolderName.getCurrentTextColor());
        assertEquals(0, icon.mFolderName.getShadowColor());
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY),
                ((ImageView) icon.mPreviewBackground).getColorFilter());
        // A colour then picked on the folder is all folders' colour.
        setPrimeUser(launcher);
        StartLauncher.clickAndWaitASecond(icon);
        // Opens the folder's colour palette; the sixth swatch of its first row is expected to give
        // 0xFF9C27B0.
        icon.mFolder.findViewById(R.id.folder_color).performClick();
        ((ViewGroup) SettingScreensTest.palette().getChildAt(0)).getChildAt(5).performClick();
        assertEquals(new PorterDuffColorFilter(0xFF9C27B0, PorterDuff.Mode.MULTIPLY),
                ((ImageView) icon.mPreviewBackground).getColorFilter());
        // And the open folder it was picked on, at once.
        assertEquals(0xFF9C27B0, ((android.graphics.drawable.ColorDrawable) icon.mFolder.findViewById(R.id.folder_panel).getBackground()).getColor());
        // The open folder's item labels turn white on the picked colour.
        assertEquals(Color.WHITE, ((TextView) icon.mFolder.getItemsInReadingOrder().get(0)).getCurrentTextColor());
        // Restores the static flag and palette this test set, then refreshes the dimmed colour so
        // later tests start from the defaults.
        Utilities.IS_IOS_LAUNCHER = false;
        AutoChangeColorUtil.mWallpaperPalette = null;
        BubbleTextView.updateDimmedColor(launcher, true);
    }

    @Test
    public void aDrawerGridWithinTheDefaultSizeShowsTheIconsAtFullSizeAgain() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        DrawerPrefActivity settings = start(DrawerPrefActivity.class);
        // 130 %, then a 4 x 3 grid, within the default 5 x 4.
        confirm(settings, "pref_drawer_icon_scale", () -> ((SeekBar) dialog().findViewById(R.id.drawerIconSizeseekBar)).setProgress(84));
        // picker1 is set to 4 and picker2 to 3, both within the default grid.
        confirm(settings, "pref_drawer_grid_size", () -> {
            ((NumberPicker) dialog().findViewById(R.id.picker1)).setValue(4);
            ((NumberPicker) dialog().findViewById(R.id.picker2)).setValue(3);
        });
        openDrawer(launcher);
        TextView app = (TextView) DrawerJobsTest.drawerItem(launcher, 0);
        // The icon's width equals the size at scale 1, so the 130 % chosen above is not applied to
        // a grid within the default.
        assertEquals(Utilities.getIconSize(launcher, 1), app.getCompoundDrawables()[1].getBounds().width());
    }

    @Test
    public void theDrawerOpensWithTheChosenAnimation() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        DrawerPrefActivity settings = start(DrawerPrefActivity.class);
        choose(settings, "pref_drawer_transition_animation", "Zoom");
        AppsCustomizeTabHost drawer = openDrawer(launcher);
        // Right after opening, Zoom has the drawer at 0.8 scale; after one second of looper time
        // it has reached 1.
        assertEquals(0.8f, drawer.getScaleX(), 0.01f);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, drawer.getScaleX(), 0f);
        // Back closes the drawer so that it can open again with the next animation.
        launcher.onBackPressed();
        choose(settings, "pref_drawer_transition_animation", "Slide up");
        openDrawer(launcher);
        // The same drawer view is reused: Slide up starts it off its place, and it ends at
        // translation 0.
        assertNotEquals(0f, drawer.getTranslationY(), 0f);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, drawer.getTranslationY(), 0f);
    }

    @Test
    public void sevenDockColumnsTakeTheDocksSideMarginAway() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        Hotseat dock = launcher.getHotseat();
        assertTrue(dock.getPaddingLeft() > 0);
        LauncherSetting setting = start(LauncherSetting.class);
        choose(setting, "pref_dock_columns", "7");
        assertEquals(0, dock.getPaddingLeft());
        assertEquals(0, dock.getPaddingRight());
    }

    @Test
    public void foldersTakeTheDesktopIconAndTextSize() throws Exception {
        LauncherSetting settings = start(LauncherSetting.class);
        // Both settings use the same seek bar dialog; each time the dialog's title must match the
        // preference's title, the bar must start above 0, and setting 97 must read back as 100.
        for (String key : new String[] {"pref_desktop_icon_scale", "pref_folder_text_size"}) {
            confirm(settings, key, () -> {
                SeekBar bar = dialog().findViewById(R.id.drawerIconSizeseekBar);
                assertEquals(settings.findPreference(key).getTitle(), StartLauncher.text(dialog().findViewById(androidx.appcompat.R.id.alertTitle)));
                assertTrue(bar.getProgress() > 0);
                bar.setProgress(97);
                assertEquals(100, bar.getProgress());
            });
        }
        assertEquals("140%", settings.findPreference("pref_folder_text_size").getSummary());
        // The asset path is the entry value without its first 21 characters,
        // "com.model.x.launcher/", leaving "fonts/Aileron-Bold.ttf".
        String f = "com.model.x.launcher/fonts/Aileron-Bold.ttf";
        // The font is stored in user_fonts and the list rebuilt, so choose can find the value
        // among the entries.
        settings.getSharedPreferences("user_fonts", 0).edit().putStringSet("fonts", java.util.Set.of(f)).commit();
        ((FontListPreference) settings.findPreference("pref_theme_font")).resetArrayList();
        setPrimeUser(settings);
        choose(settings, "pref_theme_font", f);
        // The folder is created after the settings changes, so it is built with the new sizes and
        // font.
        FolderIcon folder = StartLauncher.startWithToolsFolder();
        assertEquals(72, folder.mPreviewBackground.getWidth()); // 150 % of 48
        // Its name is under it, as an app's label.
        assertEquals(folder.mPreviewBackground.getBottom(), folder.mFolderName.getTop() + folder.mFolderName.getTotalPaddingTop());
        assertEquals(19.6, folder.mFolderName.getTextSize(), .1); // 140 % of 14 px, as its app's label
        // The folder's item labels take the same 140 % size.
        assertEquals(19.6, ((TextView) folder.mFolder.getItemsInReadingOrder().get(0)).getTextSize(), .1);
        assertEquals(android.graphics.Typeface.createFromAsset(settings.getAssets(), f.substring(21)), folder.mFolderName.getTypeface());
    }
}
