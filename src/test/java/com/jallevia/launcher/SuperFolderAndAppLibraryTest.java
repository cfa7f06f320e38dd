/*
 * Robolectric tests of the super folder and the app library page. Each test seeds the launcher
 * database through LauncherModelTest with a four-app "Tools" folder and a one-app "Media" folder,
 * then starts the home activity. The tests drive the folder through its quick actions and
 * FolderSuperConfigActivity, or swipe past the last desktop page into the library. The folderId
 * field links start(), icon() and config(), so start() must run first in every test. Views are
 * reached by child index, so helpers such as scrolled, name and newest fix the shape of the view
 * trees they walk.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.StartLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.folder.FolderSuperConfigActivity;
import com.jallevia.launcher.folder.FolderSuperLayout;
import com.model.x.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import server.LoopbackServer;
import server.StoreHandler;

/** The super folder (settings, tap, swipe, background) and the app library page. */
@RunWith(RobolectricTestRunner.class)
public class SuperFolderAndAppLibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LauncherModelTest db = new LauncherModelTest();
    /**
     * Set by start(); icon() and config() read it, so neither works before start().
     */
    private long folderId;

    /** The desktop with "Tools" (Phone, Clock, Camera, Gallery) at (0, 2), "Media" (Messages) at (3, 0). */
    private Launcher start() throws Exception {
        // The returned row id lets the four apps below be inserted into this folder.
        folderId = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Tools", null, -100, 0, 2);
        String[][] apps = {{"com.android.dialer", "Phone"}, {"com.android.deskclock", "Clock"},
                {"com.android.camera2", "Camera"}, {"com.android.gallery3d", "Gallery"}};
        // Each app's rank goes in as its cell x with y 0, so Phone is rank 0 and Gallery rank 3.
        for (int rank = 0; rank < apps.length; rank++) {
            db.insert(0, apps[rank][1], StartLauncher.mainActivity(apps[rank][0]), folderId, rank, 0);
        }
        long media = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Media", null, -100, 3, 0);
        db.insert(0, "Messages", StartLauncher.mainActivity("com.android.messaging"), media, 0, 0);
        return StartLauncher.startHome();
    }

    private FolderIcon icon(Launcher launcher) {
        // Finds the folder's info in the model's bound data by id, then the workspace view that
        // carries it as its tag.
        return (FolderIcon) launcher.mWorkspace.getViewForTag(LauncherModel.sBgDataModel.folders.get(folderId));
    }

    private FolderSuperConfigActivity config() {
        // Opens the settings directly with the folder id extra, skipping the quick actions.
        return StartLauncher.start(FolderSuperConfigActivity.class, new Intent(context, FolderSuperConfigActivity.class)
                .putExtra(FolderSuperConfigActivity.EXTRA_FOLDER_ID, folderId));
    }

    /** The super folder settings, from the (expanded) folder's quick actions. */
    private FolderSuperConfigActivity configFromQuickAction(Launcher launcher) {
        // Quick action 2 opens the settings; the recorded intent is then used to build that
        // activity.
        StartLauncher.quickActions(launcher, icon(launcher)).getChildAt(2).performClick();
        return StartLauncher.start(FolderSuperConfigActivity.class, shadowOf(launcher).getNextStartedActivity());
    }

    /** The folder expanded (3 x 3 option), made a super folder of the given grid. */
    private FolderSuperLayout makeSuper(Launcher launcher, int gridOption, boolean swipe) {
        // Quick action 1 expands the folder; the spanX assert confirms this before the folder is
        // made a super folder.
        StartLauncher.quickActions(launcher, icon(launcher)).getChildAt(1).performClick();
        assertEquals(3, icon(launcher).mInfo.spanX);
        FolderSuperConfigActivity activity = configFromQuickAction(launcher);
        ((ViewGroup) activity.findViewById(R.id.super_folder_grids)).getChildAt(gridOption).performClick();
        if (swipe) {
            activity.findViewById(R.id.swipe_open).performClick();
        }
        // Done must finish the settings; idling then lets the icon rebuild, and the super layout
        // is taken as its last child.
        activity.findViewById(R.id.super_folder_done).performClick();
        assertTrue(activity.isFinishing());
        idleMainLooper();
        return (FolderSuperLayout) icon(launcher).getChildAt(icon(launcher).getChildCount() - 1);
    }

    private View item(FolderSuperLayout layout, int position) {
        // The grid is the layout's child 1; measuring it at 600 x 600 makes the RecyclerView
        // create its item views.
        RecyclerView list = (RecyclerView) layout.getChildAt(1);
        StartLauncher.measureAndLayout(list, 600, 600);
        // Each cell's first child is the view that holds the title and takes the click.
        return ((ViewGroup) list.getChildAt(position)).getChildAt(0);
    }

    @Test
    public void aSuperFolderShowsItsAppsInTheChosenGridWhoseTapStartsThemAndItsLastCellOpensTheFolder() throws Exception {
        Launcher launcher = start();
        FolderSuperLayout layout = makeSuper(launcher, 0, false);
        // 2 x 2: three apps, then the folder's cell.
        assertEquals(4, ((RecyclerView) layout.getChildAt(1)).getAdapter().getItemCount());
        assertEquals("Phone", text(item(layout, 0)));
        item(layout, 0).performClick();
        assertEquals("com.android.dialer", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        // In this grid, index 3 is the folder cell; opening the folder attaches its view.
        item(layout, 3).performClick();
        assertNotNull(icon(launcher).mFolder.getParent());
        icon(launcher).mFolder.mFolderName.setText("Work");
        icon(launcher).mFolder.mFolderName.onEditorAction(6); // Done
        // The rename must reach the super layout's folder cell, here taken as the icon's child 2.
        assertEquals("Work", text(item((FolderSuperLayout) icon(launcher).getChildAt(2), 3)));
    }

    @Test
    public void withSwipeOpenAllCellsAreAppsAndASwipeOpensTheFolder() throws Exception {
        Launcher launcher = start();
        // Grid option 1 with swipe on still gives four cells, but all are apps, so tapping index 3
        // leaves the folder closed.
        FolderSuperLayout layout = makeSuper(launcher, 1, true);
        assertTrue(layout.swiperOpen);
        assertEquals(4, ((RecyclerView) layout.getChildAt(1)).getAdapter().getItemCount());
        item(layout, 3).performClick();
        assertNull(icon(launcher).mFolder.getParent());
        // A two-finger drag over the same span opens nothing; only the single-finger drag from y
        // 20 to 220 below does.
        StartLauncher.twoFingers(layout, 50, 20, 50, 220);
        assertNull(icon(launcher).mFolder.getParent());
        StartLauncher.touch(layout, MotionEvent.ACTION_DOWN, 50, 20);
        StartLauncher.touch(layout, MotionEvent.ACTION_MOVE, 50, 120);
        StartLauncher.touch(layout, MotionEvent.ACTION_UP, 50, 220);
        // One second lets the flip finish, after which the cover (child 0) is turned 180 degrees
        // about Y.
        idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(icon(launcher).mFolder.getParent());
        assertEquals(180f, layout.getChildAt(0).getRotationY(), 0f);
    }

    @Test
    public void aLongPressOnASuperFolderPicksTheFolderUp() throws Exception {
        Launcher launcher = start();
        FolderSuperLayout layout = makeSuper(launcher, 0, false);
        // The long-press goes to the grid, not the icon, so the grid must pass it on to start the
        // drag.
        layout.getChildAt(1).performLongClick();
        assertTrue(launcher.getDragController().isDragging());
    }

    @Test
    public void aTappedBackgroundIsDownloadedFromTheStoreAndShownInThePreview() throws Exception {
        start();
        // Broken kept lists offer no background, crash nothing.
        Throwable[] crash = {null};
        // Catches exceptions thrown on other threads while the kept lists load; crash[0] holds the
        // last one.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        // Two unreadable contents of the kept file: an HTML fragment and a bare "null" line.
        for (String kept : new String[] {"<html>", "null\n"}) {
            java.nio.file.Files.write(new File(context.getFilesDir(), "super_folder_bg.json").toPath(), kept.getBytes());
            ViewGroup none = config().findViewById(R.id.super_folder_backgrounds);
            // The sleep lets the background load run before the main looper handles what it
            // posted.
            Thread.sleep(500);
            idleMainLooper();
            assertEquals(0, none.getChildCount());
        }
        // Reset before asserting, so the handler does not outlive this check.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(crash[0]);
        // A local server serves the stub store files; its address goes into the theme prefs, so
        // the settings fetch their list from it.
        String server = LoopbackServer.serve("/store", new StoreHandler(new File("stubs/server/store")));
        context.getSharedPreferences(ThemeConfigService.PREFS, Context.MODE_PRIVATE).edit().putString(ThemeConfigService.KEY_SERVER, server).commit();
        RuntimeEnvironment.setQualifiers("w480dp-h320dp-land"); // a small phone turned
        FolderSuperConfigActivity activity = config();
        // The Done button must still be laid out with a height on the small landscape screen.
        assertTrue(activity.findViewById(R.id.super_folder_done).getHeight() > 0);
        ViewGroup backgrounds = activity.findViewById(R.id.super_folder_backgrounds);
        // Polls for up to 15 seconds while the list arrives from the server.
        StartLauncher.waitFor(() -> backgrounds.getChildCount() > 0);
        assertEquals("dawn", text(backgrounds.getChildAt(0)));
        backgrounds.getChildAt(0).performClick();
        // Where the tapped background is stored; the file must exist once the preview's cover has
        // a drawable.
        File file = new File(context.getExternalFilesDir(null), "res/super_folder_bg/dawn");
        ImageView cover = (ImageView) activity.folderSuperLayout.getChildAt(0);
        StartLauncher.waitFor(() -> cover.getDrawable() != null);
        assertTrue(file.isFile());
        assertNotNull(cover.getDrawable());
    }

    @Test
    public void aShortcutOfASuperFolderStartsByItsId() throws Exception {
        start();
        widgetitem.ItemData data = new widgetitem.ItemData(context, null);
        ShortcutInfo phone = LauncherModel.sBgDataModel.folders.get(folderId).contents.get(0);
        // Only the id is taken from the model; the listener must find Phone's shortcut from it.
        data.id = String.valueOf(phone.id);
        data.title = "Phone";
        // Clicked with a null view, so the listener must not need one.
        new folder.FolderClickListener(context, data, 1).onClick(null);
        assertEquals(phone.intent.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    /** Swipes past the last page to the app library, which loads its folders (Folder$7's last case). */
    private static OSAppLibraryLayout openLibrary(Launcher launcher) {
        DragLayer layer = launcher.getDragLayer();
        // Drags from 80% to 20% of the width; the library is then the drag layer's topmost child.
        StartLauncher.swipe(layer, layer.getWidth() * 0.8f, layer.getWidth() * 0.2f, layer.getHeight() / 2f);
        OSAppLibraryLayout library = (OSAppLibraryLayout) layer.getChildAt(layer.getChildCount() - 1);
        // Idling lets the library load its folders before the test reads them.
        idleMainLooper();
        return library;
    }

    @Test
    public void theAppLibraryGroupsAppsInFoldersByTitleWhoseSortUpdatesThePreviewAndSearchesApps() throws Exception {
        Launcher launcher = start();
        OSAppLibraryLayout library = openLibrary(launcher);
        // One entry each for Media and Tools.
        assertEquals(2, LauncherModel.sAppLibraryFolders.size());
        GridLayout folders = (GridLayout) scrolled(library, 1);
        // The newest apps, then the folders by title.
        assertEquals("Media", name(folders, 1));
        assertEquals("Tools", name(folders, 2));
        // The newest apps have no folder to open: no tap.
        assertFalse(((LinearLayout) folders.getChildAt(0)).getChildAt(1).isClickable());
        ((LinearLayout) folders.getChildAt(2)).getChildAt(1).performClick();
        // Tapping Tools' preview opens the desktop folder itself, the icon's mFolder.
        Folder folder = icon(launcher).mFolder;
        assertNotNull(folder.getParent());
        // A 360-character name; the library later shows it trimmed.
        folder.mFolderName.setText("Tools ".repeat(60));
        folder.doneEditingFolderName();
        // After folder menu item 1, the library preview's first app is Camera, so the preview
        // follows the folder's new order.
        StartLauncher.chooseInFolderMenu(folder, 1);
        GridLayout preview = (GridLayout) ((LinearLayout) folders.getChildAt(2)).getChildAt(0);
        assertEquals("Camera", text(preview.getChildAt(0)));

        // As used here, the bar's children are 0 open search, 1 the text field, 2 close.
        LinearLayout bar = (LinearLayout) ((LinearLayout) library.getChildAt(0)).getChildAt(0);
        bar.getChildAt(0).performClick();
        StartLauncher.tap(bar.getChildAt(1));
        ((TextView) bar.getChildAt(1)).setText("cam");
        ((TextView) bar.getChildAt(1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching "cam" must leave exactly one result, Camera.
        ViewGroup results = scrolled(library, 2);
        assertEquals(1, results.getChildCount());
        assertEquals("Camera", text(results.getChildAt(0)));
        bar.getChildAt(2).performClick();
        // Its keyboard goes with the search (and library).
        assertFalse(keyboard());
        // Opened again: no stale results.
        bar.getChildAt(0).performClick();
        // More than one result on reopening shows that the earlier filter was cleared.
        assertTrue(results.getChildCount() > 1);
        bar.getChildAt(2).performClick();
        // Closing the search shows the folders' scroll container again.
        assertEquals(View.VISIBLE, ((View) folders.getParent()).getVisibility());

        // Back closes the first folder's hint, the folder, then the library.
        idleMainLooper(1, TimeUnit.SECONDS);
        launcher.onBackPressed();
        StartLauncher.pressBack(launcher);
        // Runs model work so the folder's new name reaches the library.
        StartLauncher.idle();
        // The library shows the folder's new name.
        assertEquals("Tools ".repeat(60).trim(), name(folders, 2));
        bar.getChildAt(0).performClick();
        StartLauncher.tap(bar.getChildAt(1));
        // Tapping the field raises the keyboard; back must then detach the library and hide the
        // keyboard.
        assertTrue(keyboard());
        StartLauncher.pressBack(launcher);
        assertNull(library.getParent());
        assertFalse(keyboard());
        // Reopening builds new views, so the grid is fetched again.
        library = openLibrary(launcher);
        folders = (GridLayout) scrolled(library, 1);
        // Its long name keeps Media's column on screen.
        assertTrue(folders.getChildAt(1).getRight() <= folders.getWidth());
        ((ViewGroup) folders.getChildAt(2)).getChildAt(1).performClick();
        // Dragging the folder's first app to the folder's bottom edge must close the library.
        folder.getItemsInReadingOrder().get(0).performLongClick();
        StartLauncher.touch(folder, MotionEvent.ACTION_MOVE, 10, folder.getHeight() - 1);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(library.getParent());
    }

    @Test
    public void theOpenAppLibraryFollowsAppsUninstalledAndInstalled() throws Exception {
        Launcher launcher = start();
        OSAppLibraryLayout library = openLibrary(launcher);
        GridLayout folders = (GridLayout) scrolled(library, 1);
        // The newest apps cell plus two folders; uninstalling Messages empties Media, leaving
        // Tools at index 1.
        assertEquals(3, folders.getChildCount());
        StartLauncher.uninstallApp("com.android.messaging");
        assertEquals(2, folders.getChildCount());
        assertEquals("Tools", name(folders, 1));
        // An installed app leads the newest apps until uninstalled.
        ComponentName notes = StartLauncher.installApp("com.example.notes", "Notes");
        // Sets the package's first install time before the broadcast, so the launcher reads it
        // while handling the install.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.notes").firstInstallTime = 1;
        StartLauncher.sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        ViewGroup results = scrolled(library, 2);
        // The result count before Notes is added to Tools; adding it there must not list it twice.
        int shown = results.getChildCount();
        // Put into Tools too, it is listed once in the newest apps and results.
        launcher.addAppsToFolder(LauncherModel.sBgDataModel.folders.get(folderId), java.util.List.of(notes), false);
        // Sent to this package only, asking the library to reload.
        context.sendBroadcast(new Intent("action_refresh_library").setPackage(context.getPackageName()));
        StartLauncher.idle();
        assertEquals("Notes", newest(folders, 0));
        assertNotEquals("Notes", newest(folders, 1));
        assertEquals(shown, results.getChildCount());
        StartLauncher.uninstallApp("com.example.notes");
        // Once Notes is uninstalled, another app leads the newest apps.
        assertNotEquals("Notes", newest(folders, 0));
    }

    /** The library's folders (1) or search results (2). */
    private static ViewGroup scrolled(OSAppLibraryLayout library, int index) {
        // Library child 0 holds the scrolling containers, whose first child holds the content.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) library.getChildAt(0)).getChildAt(index)).getChildAt(0);
    }

    private boolean keyboard() {
        // Reads Robolectric's record of whether the soft keyboard is showing.
        return shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }

    private static String newest(GridLayout folders, int rank) {
        // Cell 0's first child lists the newest apps in rank order.
        return text(((ViewGroup) ((ViewGroup) folders.getChildAt(0)).getChildAt(0)).getChildAt(rank));
    }

    private static String name(GridLayout folders, int index) {
        // A cell's child 1 is its title; child 0 is its preview grid.
        return text(((LinearLayout) folders.getChildAt(index)).getChildAt(1));
    }
}
