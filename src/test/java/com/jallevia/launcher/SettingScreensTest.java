/*
 * Robolectric tests for the screens reached from the settings and the guides: the sidebar editor,
 * the colour pickers, the icon edit screen, the settings chooser, the theme guide, the most-used
 * apps picker, the desktop grid and the Gmail badge. The helpers addApp, palette, pickCustomColour
 * and editPhone are static so that other tests can use them; palette is also used by
 * SettingReadersTest. Most tests lay views out by hand or idle the main looper first, because
 * lists and dialogs have no children until they are measured and laid out.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.LauncherSettingTest.positive;
import static com.jallevia.launcher.StartLauncher.find;
import static com.jallevia.launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.android.colorpicker.ColorPickerLayout;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.jallevia.launcher.guide.QuickSettingActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.fragment.GmailUnreadPreFragment;
import com.jallevia.launcher.setting.pref.DesktopPrefActivity;
import com.jallevia.slidingmenu.custom.SidebarEditActivity;
import com.model.x.launcher.R;

import com.welrovan.editlib.EditInfoActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The screens reached from the settings and the guides. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Registers a launcher app with the shadow package manager. For example,
     * addApp("com.example.mail", "Mail") adds activity com.example.mail.Main labelled Mail, and it
     * is returned for MAIN / LAUNCHER intent queries.
     */
    static void addApp(String pkg, String label) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = pkg;
        app.activityInfo.name = pkg + ".Main";
        app.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
    }

    /**
     * The list is measured and laid out at 500 x 1000 because a RecyclerView has no child views
     * before layout; the tap on its first child hides that entry.
     */
    private static SidebarEditActivity sidebarWithFirstEntryHidden() {
        SidebarEditActivity activity = start(SidebarEditActivity.class);
        RecyclerView shown = activity.findViewById(R.id.sidebar_selected_list);
        shown.measure(0, 0);
        shown.layout(0, 0, 500, 1000);
        shown.getChildAt(0).performClick();
        return activity;
    }

    @Test
    public void sidebarEditCancelledKeepsTheEntries() {
        SidebarEditActivity activity = sidebarWithFirstEntryHidden();
        activity.findViewById(R.id.sidebar_edit_cancel).performClick();
        // After cancel, sidebar_list_cfg is still unset, so reading it returns the empty default.
        assertEquals("", activity.getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE).getString("sidebar_list_cfg", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDrawerLabelColourPickedInTheCustomPickerIsStoredAndShownInTheDrawer() throws Exception {
        DrawerPrefActivity settings = start(DrawerPrefActivity.class);
        android.preference.Preference preference = settings.findPreference("pref_drawer_icon_label_color");
        // Opens the colour dialog; pickCustomColour then sets green in the custom picker and
        // confirms it.
        preference.performClick(settings.getPreferenceScreen());
        pickCustomColour(0xFF00FF00);
        assertEquals(0xFF00FF00, SettingData.getDrawerIconLabelColor(settings));
        Launcher launcher = DrawerJobsTest.openDrawer();
        assertEquals(0xFF00FF00, ((android.widget.TextView) DrawerJobsTest.drawerItem(launcher, 0)).getCurrentTextColor());
    }

    @Test
    public void aHueTouchedOnTheGreyOfTheCustomPickerStaysForItsSaturation() {
        DrawerPrefActivity settings = start(DrawerPrefActivity.class);
        settings.findPreference("pref_drawer_icon_label_color").performClick(settings.getPreferenceScreen());
        // Child 1 of the palette is the custom swatch that opens the advanced picker.
        palette().getChildAt(1).performClick();
        android.app.Dialog picker = getLatestDialog();
        // Idling lays out the picker, so that the bands have a non-zero size to compute touches
        // from.
        ShadowLooper.idleMainLooper();
        android.view.View bands = find(picker.getWindow().getDecorView(), ColorPickerLayout.class).a;
        // The bands view is taken to hold three bands of equal height; each touch's y is measured
        // in these thirds.
        float band = bands.getHeight() / 3F;
        // The hue's finger goes on above the bands, then saturation.
        for (float[] touch : new float[][] {{bands.getWidth() / 3F, band / 2}, {bands.getWidth() / 3F, -band * 2}, {bands.getWidth(), band * 1.5F}}) {
            // The action depends on the sign of y: a touch below the top (y ≥ 0) is a DOWN, and
            // one above the view (y < 0) is a MOVE. The three touches are therefore: a down in the
            // first band at a third of the width, a move to two bands above the view, and a down
            // in the middle of the second band at full width.
            bands.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[1] < 0 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN,
                    touch[0], touch[1], 0));
        }
        // The test expects green to be stored after Done.
        picker.findViewById(R.id.material_dialog_positive).performClick();
        assertEquals(0xFF00FF00, SettingData.getDrawerIconLabelColor(settings));
    }

    /** The swatches of the last colour picker dialog. */
    public static ColorPickerPalette palette() {
        // Idles first so the dialog's views exist, then searches its decor view for the palette.
        ShadowLooper.idleMainLooper();
        return find(getLatestDialog().getWindow().getDecorView(), ColorPickerPalette.class);
    }

    /** Taps the custom swatch, sets {@code color} in the advanced picker, taps Done. */
    public static void pickCustomColour(int color) {
        palette().getChildAt(1).performClick();
        android.app.Dialog picker = getLatestDialog();
        // Sets the colour straight on the picker's a view, then taps Done through
        // StartLauncher.click.
        find(picker.getWindow().getDecorView(), ColorPickerLayout.class).a.setColor(color, false);
        StartLauncher.click(picker.findViewById(R.id.material_dialog_positive));
    }

    /** Phone's edit screen from its quick actions, its template grid laid out. */
    static EditInfoActivity editPhone() throws Exception {
        // Uses the quick actions of the item at cell (2, 0) on page 0; their first action starts
        // the edit screen, which is then built from the captured intent.
        Launcher launcher = StartLauncher.startHome();
        StartLauncher.quickActions(launcher, StartLauncher.page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0))
                .getChildAt(0).performClick();
        EditInfoActivity edit = start(EditInfoActivity.class, shadowOf(launcher).getNextStartedActivity());
        // The template list is laid out at 400 x 1000 so its children exist for getChildAt.
        edit.templateList.measure(0, 0);
        edit.templateList.layout(0, 0, 400, 1000);
        return edit;
    }

    @Test
    public void templateGoesOnTheEditedIcon() throws Exception {
        EditInfoActivity edit = editPhone();
        assertTrue(edit.launcherCheckBox.isChecked()); // the drawer's icon too
        Bitmap icon = edit.currentBitmap;
        // Template 3 marks the icon dirty and gives a bitmap of the same width but different
        // pixels.
        edit.templateList.getChildAt(3).performClick();
        assertTrue(edit.iconDirty);
        assertEquals(icon.getWidth(), edit.currentBitmap.getWidth());
        assertFalse(icon.sameAs(edit.currentBitmap));
    }

    @Test
    public void aPictureFromTheGalleryIsTheEditedIcon() throws Exception {
        EditInfoActivity edit = editPhone();
        Bitmap icon = edit.currentBitmap;
        edit.resetCheckBox.performClick();
        // Template 2 starts an activity for a result; its intent is kept for receiveResult.
        edit.templateList.getChildAt(2).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A 200 x 100 red PNG saved in the cache stands for the gallery picture and is returned as
        // a file URI.
        Bitmap red = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File picture = StartLauncher.savePng(red, new File(edit.getCacheDir(), "picked.png"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The picked file is copied to tempPath, cropped to icon size, shown (not "invalid file").
        assertEquals(picture.length(), new File(edit.tempPath).length());
        assertNotSame(icon, edit.currentBitmap);
        assertSame(edit.currentBitmap, ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) edit.findViewById(R.id.info_icon)).getDrawable()).getBitmap());
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(edit.resetCheckBox.isChecked());
        // A result of the picture alone, without extras, is shown too.
        icon = edit.currentBitmap;
        // The same picture is passed straight to onActivityResult with request code 16 and an
        // intent that holds only the data URI.
        edit.onActivityResult(16, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        assertNotSame(icon, edit.currentBitmap);
    }

    @Test
    public void theResetGivesTheAppItsOwnIconBackForTheDrawerToo() throws Exception {
        EditInfoActivity edit = editPhone();
        // With reset checked and no icon kept, OK leaves the process running.
        edit.resetCheckBox.performClick();
        // With no icon kept, the launcher does not restart.
        StartLauncher.click(edit.findViewById(R.id.edit_ok));
        assertFalse(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        // An earlier edit's drawer icon.
        android.content.SharedPreferences changed = edit.getSharedPreferences("change_icon", 0);
        // Keys in change_icon are "package/class" of the app; the reset must remove the Phone's
        // entry.
        changed.edit().putString("com.android.dialer/com.android.dialer.Main", "edited.png").commit();
        StartLauncher.click(edit.findViewById(R.id.edit_ok));
        assertFalse(changed.contains("com.android.dialer/com.android.dialer.Main"));
    }

    @Test
    public void chooserOpensLauncherSettings() {
        SettingChooseActivity activity = start(SettingChooseActivity.class);
        ((ListView) activity.findViewById(R.id.app_chooser_list)).performItemClick(null, 0, 0);
        // Item 0 opens LauncherSetting and the chooser returns RESULT_OK.
        assertEquals(LauncherSetting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void guideThemeIsPicked() throws Exception {
        QuickSettingActivity activity = start(QuickSettingActivity.class);
        ListView list = activity.findViewById(R.id.guide_theme_list);
        // The theme list's adapter is set later, so the test waits for it before tapping item 2.
        StartLauncher.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, 2, 2);
        assertEquals("com.model.x.launcher.androidL", SettingData.getThemePackageName(activity));
        activity.findViewById(R.id.quick_setting_done).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mostUsedAppsArePicked() {
        // Two apps are registered; tapping item 0 twice picks both because each picked app leaves
        // the unselected list.
        addApp("com.example.mail", "Mail");
        addApp("com.example.maps", "Maps");
        IOSSelectUsedAppsActivity activity = start(IOSSelectUsedAppsActivity.class);
        ListView others = activity.findViewById(R.id.unselected_apps_list);
        others.performItemClick(null, 0, 0);
        others.performItemClick(null, 0, 0);
        assertEquals("2 selected", activity.selectAppsNumber.getText().toString());
        ListView picked = activity.findViewById(R.id.selected_apps_list);
        // A real row view is passed, so the listener of the picked list can act on it.
        picked.performItemClick(picked.getAdapter().getView(0, null, picked), 0, 0);
        assertEquals("1 selected", activity.selectAppsNumber.getText().toString());
        // With one app picked, the count is shown in red, and one app is back in the unselected
        // list.
        assertEquals(0xFFFF0000, activity.selectAppsNumber.getCurrentTextColor());
        assertEquals(1, others.getCount());
        activity.findViewById(R.id.select_apps_ok).performClick();
        assertTrue(activity.isFinishing());
        // OK returns the picked apps under selected_apps, one here.
        assertEquals(1, shadowOf(activity).getResultIntent().getParcelableArrayListExtra("selected_apps").size());
    }

    @Test
    public void cancellingTheMostUsedAppsReturnsNothing() {
        IOSSelectUsedAppsActivity activity = start(IOSSelectUsedAppsActivity.class);
        activity.findViewById(R.id.select_apps_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void desktopGridIsStored() {
        DesktopPrefActivity activity = start(DesktopPrefActivity.class);
        // In the grid dialog picker1 is stored as the rows (6) and picker2 as the columns (5).
        activity.findViewById(R.id.desktop_pref_grid).performClick();
        ((NumberPicker) getLatestDialog().findViewById(R.id.picker1)).setValue(6);
        ((NumberPicker) getLatestDialog().findViewById(R.id.picker2)).setValue(5);
        positive();
        assertEquals(6, SettingData.getDesktopGridRow(activity));
        assertEquals(5, SettingData.getDesktopGridColumn(activity));
    }

    @Test
    public void gmailBadgeWaitsForPermissions() {
        Activity activity = start(Activity.class);
        GmailUnreadPreFragment fragment = new GmailUnreadPreFragment();
        // commitNow attaches the fragment at once, so its preferences can be found on the next
        // line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CheckBoxPreference enable = (CheckBoxPreference) fragment.findPreference("pref_gmail_unread_enable");
        // Without the permissions the tap leaves the box unchecked and shows a dialog.
        enable.performClick(fragment.getPreferenceScreen());
        assertFalse(enable.isChecked());
        // Button -1 is DialogInterface.BUTTON_POSITIVE; it starts another activity.
        StartLauncher.click(((android.app.AlertDialog) getLatestDialog()).getButton(-1));
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
        shadowOf(activity.getApplication()).grantPermissions("com.google.android.gm.permission.READ_CONTENT_PROVIDER",
                "android.permission.GET_ACCOUNTS");
        // The callback gets request code 2001 and empty arrays, yet the box is expected to be
        // checked once the two permissions are granted.
        fragment.onRequestPermissionsResult(2001, new String[0], new int[0]);
        assertTrue(enable.isChecked());
    }
}
