/*
 * Puts the launcher through the theme store, the settings screen and dock gestures, then checks
 * what the desktop shows. Theme tests unzip the store's Neon package into THEME_PATH, apply it,
 * then pause and resume the home activity so icons are read again. They sample a pixel of a
 * redrawn icon and delete the unzipped theme, since that path is shared with other tests. Settings
 * tests open LauncherSetting, pick values through choose, idle the main looper or lay the launcher
 * out, then read the dock's CellLayout, the folder preview provider or the started activities. The
 * item helper finds an icon by its label; pastDock leaves a dock app beyond the dock's last
 * column.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.SettingReadersTest.choose;
import static com.jallevia.launcher.StartLauncher.layout;
import static com.jallevia.launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevia.launcher.gesture.AppChooserActivity;
import com.model.x.launcher.R;

import com.welrovan.theme.store.MineThemeView;

import model.ThemeInfo;
import storage.StorageConstants;
import util.UnzipTask;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the desktop shows after the store applies a theme, and dock and folder settings. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAndDockSettingsTest {

    /** The icon of that label on the first page or in the dock. */
    private static TextView item(Launcher launcher, String label) {
        // Page 0 is searched before the dock, and the first TextView whose text equals the label
        // wins; contentEquals compares the CharSequence text without converting it first.
        for (CellLayout layout : new CellLayout[] {StartLauncher.page(launcher, 0), launcher.getHotseat().mContent}) {
            for (int i = 0; i < layout.mShortcutsAndWidgets.getChildCount(); i++) {
                View child = layout.mShortcutsAndWidgets.getChildAt(i);
                if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) {
                    return (TextView) child;
                }
            }
        }
        // An AssertionError fails the test with the missing label named, instead of returning
        // null.
        throw new AssertionError(label + " is not on the desktop");
    }

    @Test
    public void aThemeAppliedInTheStoreGivesTheDesktopItsIcons() throws Exception {
        var home = StartLauncher.home();
        Launcher launcher = home.get();
        // A first pause and resume with idling lets the desktop settle, so the Camera drawable
        // captured next is the one later compared.
        home.pause().resume();
        StartLauncher.idle();
        // Index 1 of the compound drawables is the top one, where the icon sits above its label.
        Drawable camera = item(launcher, "Camera").getCompoundDrawables()[1];
        // Phone's drawer icon changed, its file since gone: the theme's icon shows.
        launcher.getSharedPreferences("change_icon", 0).edit().putString("com.android.dialer/com.android.dialer.Main", "/gone.png").commit();
        // Applying the theme is done after the changed-icon preference is written, so the missing
        // file falls back to Neon's icon.
        applyNeon(launcher);
        // Back from the store, the desktop shows its icons once read (Folder$7 case 6).
        home.pause().resume();
        StartLauncher.idle();
        Drawable phone = item(launcher, "Phone").getCompoundDrawables()[1];
        // The top drawable must be a BitmapDrawable; its pixel at (1,1) is compared with the value
        // the test expects from Neon's Phone icon.
        assertEquals(0xFFE040FB, ((BitmapDrawable) phone).getBitmap().getPixel(1, 1));
        // Neon does not draw Camera, so the very same drawable instance must remain.
        assertEquals(camera, item(launcher, "Camera").getCompoundDrawables()[1]);
        // THEME_PATH (a shared static) outlives the test: the store's tests expect no Neon.
        StorageConstants.deleteDir(StorageConstants.THEME_PATH + "Neon");
    }

    /** The store's Neon theme, unzipped where downloads go and applied: it draws Phone and Messages. */
    private static void applyNeon(Launcher launcher) {
        // unzip returns true on success; asserting it stops the test before applyTheme if the
        // archive cannot be extracted into Neon/.
        assertTrue(UnzipTask.unzip("stubs/server/store/themes/Neon.zip", StorageConstants.THEME_PATH + "Neon/"));
        ThemeInfo neon = new ThemeInfo();
        neon.name = "Neon";
        neon.packageName = "com.welrovan.theme.Neon";
        // Only name and packageName are filled in before the theme is applied with the launcher as
        // context.
        MineThemeView.applyTheme(launcher, neon);
        // Idling runs what applying the theme posted to the main looper before the caller resumes
        // the desktop.
        idleMainLooper();
    }

    @Test
    public void aThemeAppliedInTheStoreGivesTheDesktopsFolderPreviewsItsIcons() throws Exception {
        LauncherModelTest db = new LauncherModelTest();
        // The folder goes into container -100 at cell (3,0), the cell read below; insert returns
        // its id, which then serves as Phone's container, putting Phone inside the folder.
        long tools = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Tools", null, -100, 3, 0);
        db.insert(0, "Phone", StartLauncher.mainActivity("com.android.dialer"), tools, 0, 0);
        var home = StartLauncher.home();
        // The FolderIcon is captured before the theme is applied, so the same icon is checked
        // after the resume.
        FolderIcon icon = (FolderIcon) StartLauncher.page(home.get(), 0).mShortcutsAndWidgets.getChildAt(3, 0);
        applyNeon(home.get());
        home.pause().resume();
        StartLauncher.idle();
        // The closed folder's preview draws its items' icons.
        Drawable phone = ((TextView) icon.mFolder.getItemsInReadingOrder().get(0)).getCompoundDrawables()[1];
        assertEquals(0xFFE040FB, ((BitmapDrawable) phone).getBitmap().getPixel(1, 1));
        StorageConstants.deleteDir(StorageConstants.THEME_PATH + "Neon");
    }

    @Test
    public void theDockTakesTheColumnsAndLabelsOfItsSettings() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        Hotseat dock = launcher.getHotseat();
        LauncherSetting setting = start(LauncherSetting.class);
        // Five dock columns are chosen before the labels are switched off, so the width check
        // below divides by 5.
        choose(setting, "pref_dock_columns", "5");
        TwoStatePreference labels = (TwoStatePreference) setting.findPreference("pref_dock_show_app_label");
        assertTrue(labels.isChecked());
        labels.performClick(setting.getPreferenceScreen());
        idleMainLooper();
        // Laying out measures the views so that widths and text layouts are real.
        layout(launcher);
        assertEquals(5, dock.mContent.mCountX);
        TextView first = (TextView) dock.mContent.mShortcutsAndWidgets.getChildAt(0);
        // Each dock cell gets the dock width divided by 5 with integer division: a 1080 px dock
        // gives 216 px.
        assertEquals(dock.mContent.getWidth() / 5, first.getWidth());
        assertEquals("", first.getLayout().getText().toString());

        labels.setChecked(true);
        idleMainLooper();
        layout(launcher);
        // Checking the preference again and laying out brings the label back into the text layout.
        assertEquals(first.getText().toString(), first.getLayout().getText().toString());
    }

    @Test
    public void anAppPastTheDocksLastColumnMovesToAFreeCellOfTheDock() throws Exception {
        // After pastDock, Phone must have moved from column 4 of a five-column dock to the free
        // cell (0,0), with screenId 0.
        ItemInfo phone = (ItemInfo) pastDock().getHotseat().mContent.mShortcutsAndWidgets.getChildAt(0, 0).getTag();
        assertEquals("Phone", phone.title);
        assertEquals(0, phone.screenId);
    }

    @Test
    public void anAppPastTheFullDockGoesToANewPageIfThePageIsFull() throws Exception {
        // There are 24 items: i/20 puts i 0..19 in container -100, filling its 4×5 cells, and i
        // 20..23 in the dock (-101) at columns 0..3. Row i/4%5 is 5%5 = 0 for i = 20. With Phone
        // at column 4 and the dock cut to four columns, no dock cell is free and the page is full,
        // so a second page appears.
        for (int i = 0; i < 24; i++) {
            String a = StartLauncher.APPS[i % 8][0];
            new LauncherModelTest().insert(0, "", StartLauncher.mainActivity(a), -100 - i / 20, i % 4, i / 4 % 5);
        }
        assertEquals(2, pastDock().mWorkspace.getChildCount());
    }

    private Launcher pastDock() throws Exception {
        // Column 4 of the dock container -101 exists only while the dock has five columns.
        new LauncherModelTest().insert(0, "Phone", StartLauncher.mainActivity("com.android.dialer"), -101, 4, 0);
        Launcher launcher = StartLauncher.startHome();
        LauncherSetting setting = start(LauncherSetting.class);
        // Choosing 5 and then 4 makes the last choice a drop from five columns to four, which
        // leaves column 4 past the dock's end.
        choose(setting, "pref_dock_columns", "5");
        choose(setting, "pref_dock_columns", "4");
        return launcher;
    }

    @Test
    public void theFolderStyleSettingRestylesTheDesktopsFolders() throws Exception {
        FolderIcon icon = StartLauncher.startWithToolsFolder();
        Launcher launcher = (Launcher) icon.getContext();
        // A folder starts with the grid-of-three preview style.
        assertEquals(FolderPreviewStyleProvider.STYLE_GRID3, icon.mPreviewProvider.getStyle());

        LauncherSetting setting = start(LauncherSetting.class);
        // The chosen style reaches the desktop's folder at once, along with its summary and the
        // circle background resource.
        choose(setting, "pref_folder_preview_style", String.valueOf(FolderPreviewStyleProvider.STYLE_CLIPPED));
        assertEquals(FolderPreviewStyleProvider.STYLE_CLIPPED, icon.mPreviewProvider.getStyle());
        assertEquals("Clipped", setting.findPreference("pref_folder_preview_style").getSummary());
        assertEquals(R.drawable.folder_preview_circle,
                shadowOf(((ImageView) icon.mPreviewBackground).getDrawable()).getCreatedFromResId());

        // The picture style asks for one; none, nothing changes.
        choose(setting, "pref_folder_preview_style", "6");
        // A cancelled picker result leaves the previous style in place.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(FolderPreviewStyleProvider.STYLE_CLIPPED, icon.mPreviewProvider.getStyle());
        // The folders show a picked one behind their preview.
        choose(setting, "pref_folder_preview_style", "6");
        // The picker intent is kept, so results can be delivered to it more than once below.
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A 4×4 red PNG in the cache directory serves as the picked picture's URI.
        File picture = StartLauncher.savePng(red, new File(setting.getCacheDir(), "picked.png"));
        // Nor one that can't be saved (a folder has its name).
        File saved = new File(setting.getFilesDir(), "folder_preview_background");
        // A directory at the name where the picture is saved makes the save fail, so the style
        // must stay clipped.
        saved.mkdir();
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(FolderPreviewStyleProvider.STYLE_CLIPPED, icon.mPreviewProvider.getStyle());
        saved.delete();
        // With the directory gone, the same result saves, and the preview background's pixel turns
        // red.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) icon.mPreviewBackground).getDrawable()).getBitmap().getPixel(1, 1));
        // The main looper runs two seconds ahead before the latest toast is read.
        idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(setting.getString(R.string.set_up_successful), ShadowToast.getTextOfLatestToast());

        // A second picture replaces the first.
        choose(setting, "pref_folder_preview_style", "6");
        pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        red.eraseColor(Color.BLUE);
        // The same bitmap is recoloured and written over the same file, so only the newly read
        // picture can make the background blue.
        StartLauncher.savePng(red, picture);
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Color.BLUE, ((BitmapDrawable) ((ImageView) icon.mPreviewBackground).getDrawable()).getBitmap().getPixel(1, 1));
        // Nor one whose read fails (an unknown uri): the picture stays.
        shadowOf(setting).receiveResult(pick, -1, new Intent().setData(Uri.EMPTY));
        // -1 is the platform's RESULT_OK. The empty URI's read fails, and the saved picture keeps
        // its bytes.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aSwipeUpTheDockOpensTheAppChosenForItInTheSettings() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        LauncherSetting setting = start(LauncherSetting.class);
        // The key is spelled as the settings screen defines it.
        Preference gesture = setting.findPreference("pref_guesture_dock_swipe_up");
        gesture.performClick(setting.getPreferenceScreen());
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        AppChooserActivity chooser = start(AppChooserActivity.class, pick);
        ListView list = chooser.findViewById(R.id.app_chooser_list);
        for (int i = 0; i < list.getCount(); i++) {
            if ("Calculator".equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // The chooser's result, with Calculator clicked, is handed back to the settings activity
        // as the picker's answer.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("Calculator", gesture.getSummary());
        setting = start(LauncherSetting.class);
        // A freshly started settings screen shows the same summary, so the choice was stored, not
        // only shown.
        assertEquals("Calculator", setting.findPreference(gesture.getKey()).getSummary());

        layout(launcher);
        Hotseat dock = launcher.getHotseat();
        // Clearing earlier started activities makes the next one come only from the swipe.
        shadowOf(launcher).clearNextStartedActivities();
        long now = SystemClock.uptimeMillis();
        float x = dock.getWidth() / 2f;
        float y = dock.getHeight() / 2f;
        // Events go down at half height and then move up 40 and 80 px, all with the same time
        // stamp; each event is recycled after dispatch.
        for (float[] at : new float[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 40}, {MotionEvent.ACTION_MOVE, y - 80}}) {
            MotionEvent ev = MotionEvent.obtain(now, now, (int) at[0], x, at[1], 0);
            dock.dispatchTouchEvent(ev);
            ev.recycle();
        }
        // A one-finger upward swipe on the dock starts the chosen app's main activity.
        assertEquals(StartLauncher.mainActivity("com.android.calculator2"),
                shadowOf(launcher).getNextStartedActivity().getComponent());
        StartLauncher.twoFingers(dock, x, y, x, y - 40);
        // A two-finger swipe over the same 40 px starts nothing.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
