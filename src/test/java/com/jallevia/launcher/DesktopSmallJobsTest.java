/*
 * Drives launcher behaviour under Robolectric over a seeded favorites database. It covers the
 * folder preview's slide when a folder closes on its second page, the first-run terms' ripple,
 * locating an app from search or inside a dock folder, the locked desktop's unlock prompt, and
 * rearranging items for a smaller desktop grid. startWithFolder writes a folder holding APPS apps
 * before the home starts and returns its icon. idleUntil advances the main looper in 50 ms steps;
 * with the choreographer paused, frames move only with that clock, so animations can be checked
 * part way through.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowChoreographer.setPaused;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowProcess.wasKilled;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import app.click2.PrimeUserManager;

import com.example.search.SearchActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Folder previews' page slide, first-run ripple, located item's pulse, desktop lock, new grid. */
@RunWith(RobolectricTestRunner.class)
public class DesktopSmallJobsTest {
    /**
     * One more app than a folder page holds, so the last app, Zoo, lands alone on the folder's
     * second page.
     */
    private static final int APPS = Folder.COUNT_X * Folder.COUNT_Y + 1;

    /** The desktop with a folder at (3, 0) whose apps fill its first page; Zoo, alone, a second. */
    private FolderIcon startWithFolder(Launcher[] launcher) throws Exception {
        LauncherModelTest db = new LauncherModelTest();
        // Container -100 puts the folder on a desktop page at cell (3, 0); the id it returns is
        // the container for the apps inserted below.
        long folderId = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Tools", null, -100, 3, 0);
        StartLauncher.installApp("com.example.zoo", "Zoo");
        for (int rank = 0; rank < APPS; rank++) {
            // Ranks cycle through StartLauncher.APPS and the last rank is Zoo; its cellY, rank /
            // COUNT_X, equals COUNT_Y, one row past the folder's first page.
            String[] app = rank == APPS - 1 ? new String[] {"com.example.zoo", "Zoo"} : StartLauncher.APPS[rank % StartLauncher.APPS.length];
            db.insert(0, app[1], StartLauncher.mainActivity(app[0]), folderId, rank % Folder.COUNT_X, rank / Folder.COUNT_X);
        }
        launcher[0] = StartLauncher.startHome();
        return (FolderIcon) StartLauncher.page(launcher[0], 0).mShortcutsAndWidgets.getChildAt(3, 0);
    }

    private static void startAndSetDesktopGridToThreeByThree() throws Exception {
        var controller = StartLauncher.home();
        // The size is written on the running activity; the pause, resume and idle that follow let
        // the launcher act on it.
        SettingData.setDesktopGridSize(controller.get(), 3, 3);
        controller.pause().resume();
        StartLauncher.idle();
    }

    @Test
    public void aNewDesktopGridLaysTheItemsOffTheFirstPageAgainFoldersFirstThenRestarts() throws Exception {
        LauncherModelTest db = new LauncherModelTest();
        StartLauncher.installApp("com.example.zoo", "Zoo");
        // Off the first page: ten folders (two of one name), nine apps, two pages of the new 3 x 3 grid.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Math.min(i, 8) gives the tenth folder the ninth's name, Folder 8, so two folders
            // share one name; the check below compares only each position's title.
            ids.add("" + db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Folder " + Math.min(i, 8), null, -100, i % 4, 4));
        }
        for (int i = 0; i < 9; i++) {
            String[] app = i < StartLauncher.APPS.length ? StartLauncher.APPS[i] : new String[] {"com.example.zoo", "Zoo"};
            // Apps are taken from StartLauncher.APPS by index, with Zoo used past its end.
            ids.add("" + db.insert(0, app[1], StartLauncher.mainActivity(app[0]), -100, i % 4, 3));
        }
        ContentResolver cr = getApplication().getContentResolver();
        db.moveToANewPage(2, 1, "_id IN (" + String.join(",", ids) + ")");
        // The last app is on a page after a removed one (ids 1, 2, 4).
        db.moveToANewPage(4, 2, "_id=" + ids.get(18));
        // A music widget in the second page's first cell stays; folders skip it.
        ContentValues widget = new ContentValues();
        widget.put("itemType", LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET);
        widget.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER, CustomWidgets.provider(getApplication(), 13).flattenToString());
        widget.put("container", -100);
        widget.put("screen", 2);
        widget.put("cellX", 0);
        widget.put("cellY", 0);
        widget.put("spanX", 1);
        widget.put("spanY", 1);
        cr.insert(LauncherSettings.Favorites.CONTENT_URI, widget);
        startAndSetDesktopGridToThreeByThree();
        // The grid change ends the process, so the next start reads the rearranged database again.
        assertTrue(wasKilled(Process.myPid()));
        // The folders, by name, take page 1 after the widget, then a new page; the apps fill
        // that and one more. The widget keeps its cell.
        try (Cursor c = cr.query(LauncherSettings.Favorites.CONTENT_URI, null, "_id IN (" + String.join(",", ids) + ")", null, "screen, cellY, cellX")) {
            assertEquals(19, c.getCount());
            for (int i = 0; c.moveToNext(); i++) {
                assertEquals(i < 10, c.getString(c.getColumnIndexOrThrow("title")).equals("Folder " + Math.min(i, 8)));
                // Worked through: i 0 to 7 (Folder 0 to Folder 7) fill page 2, cells 1 to 8, after
                // the widget in cell 0. i 8 and 9, both Folder 8, take cells 0 and 1 of page 3.
                // The apps at i 10 to 16 take cells 2 to 8 of page 3, and the last two apps take
                // cells 0 and 1 of page 4. The cell index is cellY * 3 + cellX.
                assertEquals(i < 8 ? 2 : i < 17 ? 3 : 4, c.getInt(c.getColumnIndexOrThrow("screen")));
                assertEquals(i < 8 ? i + 1 : i < 17 ? i - 8 : i - 17, c.getInt(c.getColumnIndexOrThrow("cellY")) * 3 + c.getInt(c.getColumnIndexOrThrow("cellX")));
            }
        }
        assertEquals(1, db.count("itemType=5 AND screen=2 AND cellX=0 AND cellY=0"));
        // Screens 3 and 4 must exist as rows of their own for the pages that the move opened.
        try (Cursor screens = cr.query(LauncherSettings.WorkspaceScreens.CONTENT_URI, null, "_id IN (3, 4)", null, null)) {
            assertEquals(2, screens.getCount());
        }
        assertEquals(4, (StartLauncher.startHome()).mWorkspace.getChildCount());
    }

    @Test
    public void aSmallerDesktopGridMovesTheFirstPagesItemsThatItCutsOffToANewPage() throws Exception {
        // The first run's first row: Gallery, Messages, Phone and Settings.
        startAndSetDesktopGridToThreeByThree();
        Launcher launcher = StartLauncher.startHome();
        // With three columns, the first row's fourth app, Settings, is cut off and moved to a new
        // page 1 at (0, 0).
        assertEquals(2, launcher.mWorkspace.getChildCount());
        assertEquals("Settings", StartLauncher.text(StartLauncher.page(launcher, 1).mShortcutsAndWidgets.getChildAt(0, 0)));
        // The dock (the desktop's columns) is cut to three too: its fourth app, Clock, goes to the page.
        assertEquals(3, launcher.getHotseat().mContent.mShortcutsAndWidgets.getChildCount());
        assertEquals("Clock", StartLauncher.text(StartLauncher.page(launcher, 0).mShortcutsAndWidgets.getChildAt(0, 1)));
    }

    /** Runs the clock in 50 ms steps until {@code done}, at most {@code ms}. */
    private static boolean idleUntil(BooleanSupplier done, int ms) {
        // Stepping stops once done holds or ms is used up, so 2000 ms allows at most 40 steps. The
        // final check is returned for the caller to assert on; with a done that is never true,
        // this is a plain wait of ms.
        for (int t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aGridFolderClosedOnItsSecondPageSlidesThatPageAwayInItsIcon() throws Exception {
        setPaused(true); // frames wait for the clock: seen half way
        Launcher[] launcher = new Launcher[1];
        FolderIcon icon = startWithFolder(launcher);
        FolderPreviewStyleProvider.setSlideDistance(100); // the preview's size, once the icon has been drawn
        // Each style runs on the same icon; every round ends with the preview back on its first
        // page, so the next open starts from the same state.
        for (int style : new int[] {FolderPreviewStyleProvider.STYLE_GRID2, FolderPreviewStyleProvider.STYLE_GRID3, FolderPreviewStyleProvider.STYLE_GRID2X3}) {
            // commit, not apply, so the style is stored before the click.
            LauncherSettingTest.prefs().edit()
                    .putString("pref_folder_preview_style", String.valueOf(style)).commit();
            icon.performClick();
            assertTrue(idleUntil(() -> icon.mFolder.isOpen(), 2000));
            // Moving to screen 1 shows the page that holds only Zoo, the item the preview is
            // expected to show as the folder closes.
            icon.mFolder.mFolderPagedView.moveToScreen(1);
            View last = icon.mFolder.getItemsInReadingOrder().get(APPS - 1);
            launcher[0].closeFolder();
            FolderPreviewStyleProvider preview = icon.mPreviewProvider;
            // Once closing has removed the folder from its parent, the preview reports the second
            // page and holds exactly its one item.
            assertTrue(idleUntil(() -> icon.mFolder.getParent() == null, 2000));
            assertFalse(preview.isFirstPage);
            assertEquals(1, preview.mCurrentPageView.size());
            assertEquals(last, preview.mCurrentPageView.get(0));
            // The translation grows from 0 as the page slides away; the style is named in the
            // failure message.
            assertTrue("style " + style, idleUntil(() -> preview.mCurrentPageItemsTransX > 0f, 2000));
            if (style == FolderPreviewStyleProvider.STYLE_GRID2X3) {
                // Past half way the sliding item is cut at the preview's right edge.
                assertTrue(idleUntil(() -> preview.mCurrentPageItemsTransX > 50f, 2000));
                List<Rect> clips = new ArrayList<>();
                // The icon is drawn into a 200 x 200 canvas whose clipRect records every rectangle
                // it is given.
                icon.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
                    @Override
                    public boolean clipRect(int left, int top, int right, int bottom) {
                        clips.add(new Rect(left, top, right, bottom));
                        return super.clipRect(left, top, right, bottom);
                    }
                });
                // The check needs a clip whose right is less than its bottom, a rectangle cut
                // short on the right; the recorded list serves as the failure message.
                assertTrue(clips.toString(), clips.stream().anyMatch(clip -> clip.right < clip.bottom));
            }
            // In the end the preview returns to its first page, empty and untranslated.
            assertTrue(idleUntil(() -> preview.isFirstPage, 2000));
            assertTrue(preview.mCurrentPageView.isEmpty());
            assertEquals(0f, preview.mCurrentPageItemsTransX, 0f);
        }
    }

    @Test
    public void theFirstRunTermsHaveWavesRunningBehindThem() throws Exception {
        // With frames following only the looper's clock, the 1.5 s wait below catches waves
        // mid-run: scaled above 1 and partly faded.
        setPaused(true);
        ViewGroup ripple = StartLauncher.launch().get().findViewById(R.id.terms_ripple);
        // A condition that is never true makes this a 1500 ms wait of 30 steps.
        idleUntil(() -> false, 1500);
        assertTrue(ripple.getChildCount() > 1);
        boolean waving = false;
        for (int i = 0; i < ripple.getChildCount(); i++) {
            View wave = ripple.getChildAt(i);
            waving |= wave.getScaleX() > 1f && wave.getAlpha() > 0f && wave.getAlpha() < 1f;
        }
        assertTrue(waving);
        // The start's suggestions load on the worker, ending before the test.
        StartLauncher.idle();
    }

    @Test
    public void anAppLocatedInAFolderPulsesOnItsPageAndThenStandsAtItsSize() throws Exception {
        Launcher[] launcher = new Launcher[1];
        FolderIcon icon = startWithFolder(launcher);
        // A long-press on the search's last item, "Zoo", locates it.
        StartLauncher.tap(launcher[0].findViewById(R.id.search_bar_ripple));
        // The search activity is started from the intent the launcher fired on the tap.
        SearchActivity search = StartLauncher.start(SearchActivity.class,
                shadowOf(launcher[0]).getNextStartedActivity());
        // From here, starting an activity that no app handles throws, so the voice icon finds no
        // handler and the missing-voice toast is expected.
        shadowOf(getApplication()).checkActivities(true);
        search.binding.voiceIcon.performClick(); // no voice app here
        assertEquals(search.getString(R.string.voice_search_missing), ShadowToast.getTextOfLatestToast());
        search.binding.searchEdit.setText("zoo");
        // Idling runs the search on the typed text before the result list is read.
        ShadowLooper.idleMainLooper();
        ((ViewGroup) search.findViewById(R.id.search_result_list)).getChildAt(0).performLongClick();
        Intent locate = shadowOf(search).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), locate.getComponent().getClassName());
        assertTrue(search.isFinishing());
        setPaused(true);
        // Frames are paused before the locate intent arrives, so the pulse can be followed step by
        // step.
        launcher[0].onNewIntent(locate);
        View item = icon.mFolder.getItemsInReadingOrder().get(APPS - 1);
        // The located item, Zoo, grows past scale 1 while its folder shows page 1, then settles at
        // exactly 1 on both axes.
        assertTrue(idleUntil(() -> item.getScaleX() > 1f, 2000));
        assertTrue(icon.mFolder.isShown());
        assertEquals(1, icon.mFolder.mFolderPagedView.mCurrentPage);
        assertTrue(idleUntil(() -> item.getScaleX() == 1f, 3000));
        assertEquals(1f, item.getScaleY(), 0f);
        // Home while it opens: it stays closed.
        Intent home = new Intent(Intent.ACTION_MAIN);
        // Home, locate, home arrive in quick succession; the last home wins over the open that
        // locate started, so a second later the folder is not attached.
        for (Intent intent : new Intent[] {home, locate, home}) {
            launcher[0].onNewIntent(intent);
        }
        idleUntil(() -> false, 1000);
        assertNull(icon.mFolder.getParent());
    }

    @Test
    public void anAppInAFolderOfTheDockIsLocatedThere() throws Exception {
        LauncherModelTest db = new LauncherModelTest();
        // Container -101 with cell (0, 0) puts the folder where the hotseat lookup below finds it.
        long folderId = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Dock", null, -101, 0, 0);
        ComponentName phone = StartLauncher.mainActivity("com.android.dialer");
        db.insert(0, "Phone", phone, folderId, 0, 0);
        db.insert(0, "Phone", phone, folderId, 1, 0);
        Launcher launcher = StartLauncher.startHome();
        // EXTRA_LOCATE_APP holding the component alone is enough to show the dock folder that
        // contains it.
        launcher.onNewIntent(new Intent().putExtra(FolderIcon.EXTRA_LOCATE_APP, phone));
        assertTrue(((FolderIcon) launcher.getHotseat().mContent.mShortcutsAndWidgets.getChildAt(0, 0)).mFolder.isShown());
    }

    @Test
    public void aLockedDesktopAsksToBeUnlockedOnceBeforeAFolderTakesApps() throws Exception {
        // Committed so the lock is stored before the home starts.
        LauncherSettingTest.prefs().edit()
                .putBoolean("pref_desktop_lock_desktop", true).commit();
        Launcher[] launcher = new Launcher[1];
        FolderIcon icon = startWithFolder(launcher);
        // Adding apps to a folder is prime (the billing stand-in never sells).
        PrimeUserManager.setPrimeUser(launcher[0]);
        // The drawer's edit mode puts no app on it.
        launcher[0].mWorkspace.performLongClick();
        // Nor the overview's widget list or tidy.
        StartLauncher.clickAndWaitASecond(launcher[0].findViewById(R.id.overview_widgets));
        // Instead of opening, the widget list asks for the unlock in an AlertDialog.
        assertTrue(getLatestDialog() instanceof AlertDialog);
        launcher[0].mOverviewDragPageTip.performClick();
        // The tidy tip's click leaves the folder where it was, at cell x 3.
        assertEquals(3, icon.mInfo.cellX);
        launcher[0].findViewById(R.id.overview_apps).performClick();
        View app = ((CellLayout) launcher[0].mAppsCustomizeContent.getChildAt(0)).getAllChildInReadingOrder().get(0);
        app.performLongClick();
        // After two long-presses on the drawer's first app the drawer is still showing, so no app
        // was dragged out to the desktop.
        app.performLongClick();
        assertTrue(launcher[0].findViewById(R.id.apps_customize_pane).isShown());
        launcher[0].onBackPressed();
        // A long-press asks for the unlock too, not picking it up.
        icon.performLongClick();
        assertFalse(launcher[0].getDragController().isDragging());
        AlertDialog lock = (AlertDialog) getLatestDialog();
        assertTrue(lock.isShowing());
        StartLauncher.clickAndWaitASecond(icon);
        View item = icon.mFolder.getItemsInReadingOrder().get(0);
        item.performLongClick(); // nor is an app picked up out of the folder
        // Full alpha means the long-pressed item was not lifted out of the folder.
        assertEquals(1f, item.getAlpha(), 0f);
        View add = icon.mFolder.findViewById(R.id.folder_add_apps);
        add.performClick();
        // The add button raises the same dialog object, not a new one.
        assertEquals(lock, getLatestDialog());
        // The menu's "add apps" waits for that unlock too.
        StartLauncher.chooseInFolderMenu(icon.mFolder, 0);
        assertEquals(lock, getLatestDialog());
        assertNull(shadowOf(launcher[0]).getNextStartedActivity());
        launcher[0].onNewIntent(new Intent(Intent.ACTION_MAIN));
        assertFalse(lock.isShowing());
        // With no screen lock, "Unlock" unlocks at once (for five minutes).
        add.performClick();
        // With no secure lock on the device yet, positive on a fresh prompt unlocks at once, and
        // the next add opens ChoseAppsActivity.
        StartLauncher.click(((AlertDialog) getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        add.performClick();
        assertEquals(ChoseAppsActivity.class.getName(), shadowOf(launcher[0]).getNextStartedActivity().getComponent().getClassName());
        // The private static sLastUnlockTime is reached by reflection; setting it to 0 puts the
        // last unlock far in the past.
        var last = com.jallevia.launcher.util.UIUtil.class.getDeclaredField("sLastUnlockTime");
        last.setAccessible(true);
        last.set(null, 0L); // five minutes on
        // With a screen lock, "Unlock" asks for it, then unlocks.
        shadowOf(launcher[0].getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // The earlier lock dialog's positive button, on a secure device, starts the credential
        // confirmation instead of unlocking.
        StartLauncher.click(lock.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent confirm = shadowOf(launcher[0]).getNextStartedActivity();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.getAction());
        // RESULT_OK from that confirmation unlocks; the dialog still up is dismissed before the
        // add is tried.
        shadowOf(launcher[0]).receiveResult(confirm, Activity.RESULT_OK, null);
        getLatestDialog().dismiss();
        add.performClick();
        assertEquals(ChoseAppsActivity.class.getName(), shadowOf(launcher[0]).getNextStartedActivity().getComponent().getClassName());
    }
}
