/*
 * Robolectric tests of a desktop folder: opening and closing, renaming, sorting, colouring, adding
 * apps, dragging items within and out of it, expanding it, and its preview. Each test writes rows
 * through LauncherModelTest before the launcher starts: a folder row at (folderX, folderY) and its
 * items, placed rank by rank across Folder.COUNT_X columns. Tests then drive clicks, touches,
 * menus and the main looper. They check views, started intents, toasts, shared preferences and
 * rows counted with a where clause. The fields folderX and folderY must be set before start,
 * because icon() reads the same cell back. A paused choreographer with frames() lets a test
 * inspect an animation half way through, and draw() renders views into bitmaps of one fixed size
 * so that sameAs can compare them.
 */
package com.jallevia.launcher;

import static app.click2.PrimeUserManager.setPrimeUser;
import static com.jallevia.launcher.StartLauncher.idle;
import static com.jallevia.launcher.StartLauncher.measureAndLayout;
import static com.jallevia.launcher.StartLauncher.page;
import static com.jallevia.launcher.StartLauncher.text;
import static com.jallevia.launcher.StartLauncher.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowChoreographer.setPaused;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevia.ad.billing.UpgradePrimeDialogActivity;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A desktop folder's jobs: open, close, rename, sort, colour, add apps, reorder, preview. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    /**
     * The application context, used for string resources and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used only as a database helper: insert returns the new row's id, and count returns the rows
     * matching a where clause.
     */
    private final LauncherModelTest db = new LauncherModelTest();
    /**
     * Set by home(), or directly by a test that inserts its own folder; the database checks filter
     * on it.
     */
    private long folderId;
    /**
     * The folder's desktop cell. Some tests move it before starting so that a 2 x 2 expansion has
     * room or the page can be filled around it; icon() must look at the same cell.
     */
    private int folderX = 3;
    private int folderY = 0;

    /** The desktop with folder "Tools" at (3, 0) holding the given apps. */
    private Launcher start(String... packages) throws Exception {
        return home(packages).get();
    }

    /** {@link #start(String...)}, with the activity's controller. */
    private ActivityController<? extends Launcher> home(String... packages) throws Exception {
        // The folder row uses the same container value as the desktop rows, so it is a desktop
        // item; its id becomes the container of each app row below.
        folderId = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Tools", null, -100, folderX, folderY);
        for (int rank = 0; rank < packages.length; rank++) {
            String pkg = packages[rank];
            // StartLauncher.APPS holds package and label pairs; get() throws if the package is not
            // listed.
            String label = Arrays.stream(StartLauncher.APPS).filter(app -> app[0].equals(pkg)).findFirst().get()[1];
            // The rank turns into a cell row by row. With COUNT_X of 3, which the sorting test's
            // cell checks imply, rank 4 goes to (1, 1).
            db.insert(0, label, StartLauncher.mainActivity(pkg), folderId, rank % Folder.COUNT_X, rank / Folder.COUNT_X);
        }
        // All rows are written before the launcher starts, so its loader reads them on the first
        // bind.
        return StartLauncher.home();
    }

    private Launcher start() throws Exception {
        // The default contents, in order: Phone, Clock, Camera.
        return start("com.android.dialer", "com.android.deskclock", "com.android.camera2");
    }

    @Test
    public void anItemDraggedOffTheFolderGoesOnOverTheShrunkDesktopAndLandsUnderTheFinger() throws Exception {
        Launcher launcher = start();
        // The workspace is long-pressed before the folder opens. The end checks show that the drop
        // still leaves it at full scale and out of overview mode.
        launcher.mWorkspace.performLongClick();
        Folder folder = open(launcher);
        DragLayer layer = launcher.getDragLayer();
        dragFirstItemOff(launcher, folder);
        assertTrue(launcher.getDragController().isDragging());
        // Once the item leaves the folder, the folder is detached from the drag layer while the
        // drag goes on.
        assertNull(folder.getParent());
        assertTrue(launcher.mWorkspace.getScaleX() < 1f);

        CellLayout page = page(launcher, 0);
        // With 1.5 cell widths and 3.5 cell heights below the workspace top, the finger is at the
        // centre of cell (1, 3), which is where the asserts expect Phone.
        float x = page.getWidth() * 1.5f / page.mCountX;
        float y = launcher.mWorkspace.getTop() + page.getHeight() * 3.5f / page.mCountY;
        touch(layer, MotionEvent.ACTION_MOVE, x, y);
        touch(layer, MotionEvent.ACTION_UP, x, y);
        // The first idle lets the drop animation end; idle() then lets the model write the new
        // row.
        idleMainLooper(1, TimeUnit.SECONDS);
        idle();
        assertEquals("Phone", text(page.mShortcutsAndWidgets.getChildAt(1, 3)));
        assertEquals(1, db.count("title='Phone' AND container=-100 AND cellX=1 AND cellY=3"));
        // The folder goes down from three items to two.
        assertEquals(2, icon(launcher).mInfo.contents.size());
        assertEquals(1f, launcher.mWorkspace.getScaleX(), 0f);
        assertFalse(launcher.mWorkspace.isInOverviewMode());
    }

    @Test
    public void onAFullPageAnItemDraggedOffTheFolderStaysAndTheFolderCannotGrowForWantOfRoom() throws Exception {
        // The folder moves to (0, 0), and cells 1 to 19 are filled at (cell % 4, cell / 4), e.g.
        // 19 goes to (3, 4). Together with the folder this fills four columns by five rows.
        folderX = 0;
        for (int cell = 1; cell < 20; cell++) {
            String[] app = StartLauncher.APPS[cell % StartLauncher.APPS.length];
            db.insert(0, app[1], StartLauncher.mainActivity(app[0]), -100, cell % 4, cell / 4);
        }
        Launcher launcher = start();
        DragLayer layer = launcher.getDragLayer();
        int[] at = dragFirstItemOff(launcher, open(launcher));
        // Lifting near the layer's bottom finds no free cell, so the item goes back and the folder
        // keeps all three.
        touch(layer, MotionEvent.ACTION_UP, at[0] + 6, layer.getHeight() - 2);
        assertEquals(context.getString(R.string.out_of_space), ShadowToast.getTextOfLatestToast());
        assertEquals(3, icon(launcher).mInfo.contents.size());

        // The toast is cleared so that the next assertion sees only the toast that the quick
        // action raises.
        ShadowToast.reset();
        // Quick action 0 is the one that grows the folder to 2 x 2 in the expanded-folder test; a
        // full page has no room for it.
        StartLauncher.quickActions(launcher, icon(launcher)).getChildAt(0).performClick();
        assertEquals(context.getString(R.string.out_of_space), ShadowToast.getTextOfLatestToast());
    }

    /** A finger on the folder's first item past the long-press timeout; returns where. */
    private static int[] holdFirstItem(Launcher launcher, Folder folder) {
        DragLayer layer = launcher.getDragLayer();
        int[] at = new int[2];
        // The item's window position is read before the hint is tapped away, and the touches below
        // are aimed at it.
        folder.getItemsInReadingOrder().get(0).getLocationInWindow(at);
        // The first folder's rename hint is tapped away.
        StartLauncher.clickAndWaitASecond(find(layer, Cling.class));
        // The touch lands 5 px inside the item's top-left corner, inside its bounds.
        touch(layer, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        // Holding past the long-press timeout starts the drag, which the callers then move.
        StartLauncher.waitPastLongPress();
        return at;
    }

    /** Holds the first item below the folder until it lets go; returns where it was. */
    private static int[] dragFirstItemOff(Launcher launcher, Folder folder) {
        DragLayer layer = launcher.getDragLayer();
        int[] at = holdFirstItem(launcher, folder);
        // Moving to 2 px above the drag layer's bottom takes the item below the open folder. A
        // second move one pixel over follows at that height.
        touch(layer, MotionEvent.ACTION_MOVE, at[0] + 5, layer.getHeight() - 2);
        touch(layer, MotionEvent.ACTION_MOVE, at[0] + 6, layer.getHeight() - 2);
        // This idle lets the callbacks and animations queued by leaving the folder run; callers
        // then expect it detached.
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        return at;
    }

    /** The expanded folder, laid out at 200 x 200 px. */
    private FolderExpandLayout laidOutExpanded(Launcher launcher) {
        // The search covers only the icon's direct children, so the expanded layout must be one of
        // them.
        FolderExpandLayout expanded = find(icon(launcher), FolderExpandLayout.class);
        // At 200 x 200 each 2 x 2 cell is a 100 px quarter, and the taps in the expanded tests are
        // aimed by that.
        measureAndLayout(expanded, 200, 200);
        return expanded;
    }

    private FolderIcon icon(Launcher launcher) {
        // The cast throws if another kind of view holds the folder's cell.
        return (FolderIcon) page(launcher, 0).mShortcutsAndWidgets.getChildAt(folderX, folderY);
    }

    private Folder open(Launcher launcher) {
        // The wait lets the opening animation end, so callers see the folder open.
        StartLauncher.clickAndWaitASecond(icon(launcher));
        return icon(launcher).mFolder;
    }

    @Test
    public void tappingAFolderOpensItWithItsAppsWhoseTapStartsThemAndATapBesideClosesIt() throws Exception {
        Launcher launcher = start();
        Folder folder = open(launcher);
        assertTrue(folder.isShown());
        assertTrue(folder.isOpen());
        assertEquals(Arrays.asList("Phone", "Clock", "Camera"), labels(folder));
        // Its name on the desktop reads like the apps' labels.
        TextView app = (TextView) page(launcher, 0).getAllChildInReadingOrder().get(0);
        assertEquals(app.getCurrentTextColor(), icon(launcher).mFolderName.getCurrentTextColor());

        folder.getItemsInReadingOrder().get(1).performClick();
        // Item 1 is Clock, so its tap must start the clock's main activity.
        assertEquals("com.android.deskclock.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // A tap on the folder view itself, outside its items, closes it.
        StartLauncher.clickAndWaitASecond(folder);
        assertNull(folder.getParent());
        assertFalse(folder.isOpen());
    }

    @Test
    public void theFolderGrowsOutOfItsIconOverItsBackgroundAndShrinksBackIntoIt() throws Exception {
        Launcher launcher = start();
        // While paused, animation frames advance only with looper time, so frames() controls how
        // far they get.
        setPaused(true); // frames wait for the clock: seen half way
        View background = icon(launcher).mPreviewBackground;
        icon(launcher).performClick();
        Folder folder = icon(launcher).mFolder;
        // frames(150) runs ten 16 ms steps, 160 ms, so the folder is still growing and the
        // background still enlarged.
        frames(150);
        assertTrue(folder.getScaleX() < 1f);
        assertTrue(background.getScaleX() > 1f);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, folder.getScaleX(), 0f);
        // Fully open, the folder covers the preview background, which has faded to transparent.
        assertEquals(0f, background.getAlpha(), 0f);

        launcher.closeFolder();
        // frames(125) runs eight steps, 128 ms, which is mid-close.
        frames(125);
        assertTrue(folder.getScaleX() < 1f);
        assertTrue(folder.getAlpha() < 1f);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, background.getScaleX(), 0f);
        assertEquals(1f, background.getAlpha(), 0f);
    }

    @Test
    public void theFolderAndItsPageDrawFromLayersOnlyWhileItOpensOrCloses() throws Exception {
        Launcher launcher = start();
        // The iOS style's opening leaves the layer to the folder.
        Utilities.IS_IOS_LAUNCHER = true;
        icon(launcher).performClick();
        Folder folder = icon(launcher).mFolder;
        CellLayout page = folder.mFolderPagedView.getCurrentCellLayout();
        assertEquals(View.LAYER_TYPE_HARDWARE, page.getLayerType());
        assertEquals(View.LAYER_TYPE_HARDWARE, folder.getLayerType());
        idleMainLooper(1, TimeUnit.SECONDS);
        // The static flag is cleared after the opening finishes and before the close, so the close
        // runs in the default style.
        Utilities.IS_IOS_LAUNCHER = false;
        assertEquals(View.LAYER_TYPE_NONE, page.getLayerType());
        assertEquals(View.LAYER_TYPE_NONE, folder.getLayerType());
        launcher.closeFolder();
        // Closing puts a hardware layer back on the folder until its animation ends.
        assertEquals(View.LAYER_TYPE_HARDWARE, folder.getLayerType());
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.LAYER_TYPE_NONE, folder.getLayerType());
    }

    @Test
    public void theFirstFolderOpenedShowsTheRenameHintUntilItIsTapped() throws Exception {
        Launcher launcher = start();
        // Closed while opening, it stays closed, no hint on the desktop.
        icon(launcher).performClick();
        // Back right after the tap, while the folder is still opening.
        StartLauncher.pressBack(launcher);
        assertNull(find(launcher.getDragLayer(), Cling.class));
        assertFalse(icon(launcher).mFolder.isOpen());
        open(launcher);
        Cling cling = find(launcher.getDragLayer(), Cling.class);
        cling.performClick();
        // The tap is saved on its own thread.
        StartLauncher.waitFor(() -> launcher.getSharedPreferences(Launcher.SHARED_PREFS, 0).getBoolean(Launcher.FOLDER_CLING_DISMISSED_KEY, false));
        StartLauncher.closeFolder(launcher);
        open(launcher);
        assertNull(find(launcher.getDragLayer(), Cling.class));
    }

    @Test
    public void backTakesTheRenameHintAwayBeforeTheFolderAndHomeClosesTheFolderKeepingTheNameBeingEdited() throws Exception {
        Launcher launcher = start();
        Folder folder = open(launcher);
        // The first Back removes only the hint; the folder stays shown.
        StartLauncher.pressBack(launcher);
        assertNull(find(launcher.getDragLayer(), Cling.class));
        assertTrue(folder.isShown());
        // The field is clicked into edit mode, given a new name, and the folder menu is popped up
        // before Home comes.
        folder.mFolderName.performClick();
        folder.mFolderName.setText("Work");
        folder.findViewById(R.id.folder_menu).performClick();
        // A MAIN intent with the HOME category, as a Home press delivers to a running home
        // activity.
        launcher.onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertNull(folder.getParent());
        // Home must also close the menu popup left open above.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().isShowing());
        assertEquals("Work", text(icon(launcher).mFolderName));
        // Reopened at once, it stays open despite Home's close.
        open(launcher);
        assertTrue(folder.isShown());
        assertTrue(folder.isOpen());
    }

    @Test
    public void backInTheNameFieldSavesTheNewName() throws Exception {
        Launcher launcher = start();
        Folder folder = open(launcher);
        folder.mFolderName.performClick();
        assertTrue(folder.mFolderName.hasFocus());
        // The spaces around it are trimmed: both views and the row end up with "Work".
        folder.mFolderName.setText(" Work ");
        // Back goes in before the input method, as the field gets it while the keyboard is up.
        folder.mFolderName.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("Work", text(icon(launcher).mFolderName));
        assertEquals("Work", text(folder.mFolderName));
        // The folder's own row holds the trimmed name.
        assertEquals(1, db.count("_id=" + folderId + " AND title='Work'"));
        // Done takes the keyboard, tapped up, with the name.
        folder.mFolderName.performClick();
        StartLauncher.tap(folder.mFolderName);
        // 6 is EditorInfo.IME_ACTION_DONE.
        folder.mFolderName.onEditorAction(6);
        assertFalse(shadowOf(context.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void sortingByNameFromTheMenuOrdersAndSavesTheItems() throws Exception {
        // A name starting past a-z sorts by that letter; two of one name by component.
        folderId = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Tools", null, -100, folderX, folderY);
        // Two new apps share labels with the existing items' initial or full name, so the sort's
        // tie rules get exercised.
        ComponentName[] apps = {StartLauncher.mainActivity("com.android.dialer"), StartLauncher.installApp("com.example.chess", "\u00c9checs"),
                StartLauncher.mainActivity("com.android.deskclock"), StartLauncher.installApp("com.example.camera", "Camera"),
                StartLauncher.mainActivity("com.android.camera2"), StartLauncher.installApp("com.example.easy", "Easy")};
        String[] titles = {"Phone", "\u00c9checs", "Clock", "Camera", "Camera", "Easy"};
        for (int rank = 0; rank < apps.length; rank++) {
            db.insert(0, titles[rank], apps[rank], folderId, rank % Folder.COUNT_X, rank / Folder.COUNT_X);
        }
        Launcher launcher = StartLauncher.startHome();
        Folder folder = open(launcher);
        StartLauncher.chooseInFolderMenu(folder, 1);
        assertEquals(Arrays.asList("Camera", "Camera", "Clock", "\u00c9checs", "Easy", "Phone"), labels(folder));
        // Of the two Cameras, apps[4] (package com.android.camera2) comes first, ahead of
        // com.example.camera.
        assertEquals(apps[4], ((ShortcutInfo) folder.getItemsInReadingOrder().get(0).getTag()).componentName);
        idle();
        // Sorted positions are written back by rank: index 0 to (0, 0) and index 5, Phone, to (2,
        // 1).
        assertEquals(1, db.count("title='Camera' AND container=" + folderId + " AND cellX=0 AND cellY=0"));
        assertEquals(1, db.count("title='Phone' AND container=" + folderId + " AND cellX=2 AND cellY=1"));
        // The folder's id is kept as a string in the set of sorted folders.
        assertTrue(SettingData.getFolderSortSet(context).contains("" + folderId));
    }

    @Test
    public void aColourPickedFromTheMenuIsTheFolderBackgroundWithALabelColourThatContrasts() throws Exception {
        Launcher launcher = start();
        // Colouring is for prime users only; without this the menu would start the upgrade screen.
        setPrimeUser(launcher);
        SettingData.setFolderPreviewBackgroundColor(launcher, Color.RED); // as an earlier pick left it
        Folder folder = open(launcher);
        // Menu entry 2 opens the colour picker.
        StartLauncher.chooseInFolderMenu(folder, 2);
        SettingScreensTest.pickCustomColour(0xFF202020);
        // The folder is closed and reopened, so the checks see the colour applied when it opens.
        StartLauncher.closeFolder(launcher);
        folder = open(launcher);
        assertEquals(0xFF202020, ((ColorDrawable) folder.findViewById(R.id.folder_panel).getBackground()).getColor());
        // On the dark 0xFF202020 panel the item labels turn white.
        assertEquals(Color.WHITE, ((TextView) folder.getItemsInReadingOrder().get(0)).getCurrentTextColor());
        // PorterDuffColorFilter compares by colour and mode, so an equal filter is enough.
        assertEquals(new PorterDuffColorFilter(0xFF202020, PorterDuff.Mode.MULTIPLY),
                ((ImageView) icon(launcher).mPreviewBackground).getColorFilter());
    }

    @Test
    public void addAppsAsksAPrimeUserForTheAppsAndThePickedOnesJoinTheFolder() throws Exception {
        Launcher launcher = start();
        Folder folder = open(launcher);
        // Not prime: add and colour offer prime.
        for (int id : new int[] {R.id.folder_add_apps, R.id.folder_color}) {
            folder.findViewById(id).performClick();
            assertEquals(UpgradePrimeDialogActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }

        // The menu's "add apps" asks too.
        setPrimeUser(launcher);
        StartLauncher.chooseInFolderMenu(folder, 0);
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChoseAppsActivity.class.getName(), pick.getComponent().getClassName());
        // The chooser gets the folder's three current apps in EXTRA_APPS.
        assertEquals(3, pick.getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS).size());
        // AddAppsToFolderRunnable puts the picked apps in.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS,
                new ArrayList<>(Arrays.asList(StartLauncher.mainActivity("com.android.dialer"),
                        StartLauncher.mainActivity("com.android.gallery3d")))));
        idle();
        assertEquals(Arrays.asList("Phone", "Clock", "Camera", "Gallery"), labels(folder));
        // Gallery takes rank 3, which is (0, 1) with three columns.
        assertEquals(1, db.count("title='Gallery' AND container=" + folderId + " AND cellX=0 AND cellY=1"));
    }

    @Test
    public void appsPickedWhileTheLauncherIsRecreatedStillJoinTheFolder() throws Exception {
        var home = home("com.android.dialer");
        setPrimeUser(home.get());
        open(home.get()).findViewById(R.id.folder_add_apps).performClick();
        Intent pick = shadowOf(home.get()).getNextStartedActivity();
        // The process ended under the chooser: the pick comes before the model loads.
        StartLauncher.newProcess();
        LauncherModel.sBgDataModel.folders.clear();
        // The model load is held, and countDown() below lets it go on after the result has already
        // arrived.
        var loading = DesktopWidgetsTest.holdTheModel();
        home.recreate();
        shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS,
                new ArrayList<>(List.of(StartLauncher.mainActivity("com.android.gallery3d")))));
        loading.countDown();
        idle();
        // The held pick is applied once the folder is loaded: Phone and then Gallery.
        assertEquals(Arrays.asList("Phone", "Gallery"), labels(open(home.get())));
        assertEquals(1, db.count("title='Gallery' AND container=" + folderId));
    }

    @Test
    public void aNameBeingTypedWhenTheLauncherIsRecreatedIsKeptAsOnHome() throws Exception {
        var home = home("com.android.dialer");
        Folder folder = open(home.get());
        folder.mFolderName.performClick();
        folder.mFolderName.setText("Work");
        // A rotation while the keyboard is up.
        home.recreate();
        idle();
        assertEquals("Work", text(icon(home.get()).mFolderName));
        assertEquals(1, db.count("_id=" + folderId + " AND title='Work'"));
    }

    @Test
    public void anItemDraggedOverAnotherCellTakesItsPlace() throws Exception {
        Launcher launcher = start();
        Folder folder = open(launcher);
        // A long click on Phone starts dragging it within the folder.
        folder.getItemsInReadingOrder().get(0).performLongClick();
        // Cell (2.5, 0.5) is the centre of the third column in the first row.
        drag(folder, MotionEvent.ACTION_MOVE, 2.5f, 0.5f);
        idleMainLooper(1, TimeUnit.SECONDS);
        // The refresh comes mid-drag, and the drop below must still finish the move.
        launcher.refreshItemViews(); // as a notification that comes meanwhile does
        idle();
        drag(folder, MotionEvent.ACTION_UP, 2.5f, 0.5f);
        // Phone moves to the end, and Clock and Camera shift left.
        assertEquals(Arrays.asList("Clock", "Camera", "Phone"), labels(folder));
        idle();
        // The new order is saved: Phone at (2, 0).
        assertEquals(1, db.count("title='Phone' AND container=" + folderId + " AND cellX=2 AND cellY=0"));
    }

    @Test
    public void anItemHeldAndLetGoWithoutMovingIsLetGo() throws Exception {
        var home = home("com.android.dialer", "com.android.deskclock");
        Launcher launcher = home.get();
        Folder folder = open(launcher);
        View item = folder.getItemsInReadingOrder().get(0);
        int[] at = holdFirstItem(launcher, folder);
        // Another finger stays (left out of the event).
        touch(launcher.getDragLayer(), MotionEvent.ACTION_POINTER_UP, at[0] + 5, at[1] + 5);
        assertEquals(1f, item.getAlpha(), 0f);
        // Held when a call pauses the launcher: let go.
        idleMainLooper(1, TimeUnit.SECONDS);
        touch(launcher.getDragLayer(), MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        idleMainLooper(1, TimeUnit.SECONDS);
        // The pause and resume come while the second hold is still down; afterwards the item must
        // be shown fully again.
        home.pause().resume();
        assertEquals(1f, folder.getItemsInReadingOrder().get(0).getAlpha(), 0f);
    }

    @Test
    public void anItemHeldAtTheRightEdgeGoesToTheNextPage() throws Exception {
        // One item more than a page holds, so the folder has two pages.
        String[] apps = new String[Folder.COUNT_X * Folder.COUNT_Y + 1];
        for (int i = 0; i < apps.length; i++) {
            // Packages repeat through StartLauncher.APPS when there are fewer apps than cells.
            apps[i] = StartLauncher.APPS[i % StartLauncher.APPS.length][0];
        }
        Launcher launcher = start(apps);
        Folder folder = open(launcher);
        View first = folder.getItemsInReadingOrder().get(0);
        first.performLongClick();
        // x = COUNT_X - 0.05 is the right edge and turns to page 1; 0.05 is the left edge and
        // turns back to page 0.
        for (float x : new float[] {Folder.COUNT_X - 0.05f, 0.05f, Folder.COUNT_X - 0.05f}) {
            drag(folder, MotionEvent.ACTION_MOVE, x, 0.5f);
            // Two seconds is long enough for a hold at the edge to turn the page.
            idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(x < 1 ? 0 : 1, folder.mFolderPagedView.mCurrentPage);
        }
        drag(folder, MotionEvent.ACTION_UP, 0.5f, 0.5f);
        // Dropped in the first cell of page two. The other items shift back one place, so the
        // dragged item ends last, at index apps.length - 1.
        assertEquals(first.getTag(), folder.getItemsInReadingOrder().get(apps.length - 1).getTag());
    }

    @Test
    public void anItemLetGoJustAfterTheEdgeTurnedThePageStaysWhereItWasLetGo() throws Exception {
        String[] apps = new String[Folder.COUNT_X * Folder.COUNT_Y + 1];
        Arrays.fill(apps, "com.android.dialer");
        Folder folder = open(start(apps));
        View first = folder.getItemsInReadingOrder().get(0);
        first.performLongClick();
        drag(folder, MotionEvent.ACTION_MOVE, Folder.COUNT_X - 0.05f, 0.5f);
        idleMainLooper(1, TimeUnit.SECONDS); // the page turned, its pause not over
        drag(folder, MotionEvent.ACTION_UP, 0.5f, 0.5f);
        idleMainLooper(2, TimeUnit.SECONDS);
        // Index COUNT_X - 1 is the last column of the first row, the cell the finger held at the
        // edge before the page turned.
        assertEquals(first.getTag(), folder.getItemsInReadingOrder().get(Folder.COUNT_X - 1).getTag());
    }

    @Test
    public void aFolderClosedOnItsSecondPageOpensAgainOnItsFirst() throws Exception {
        String[] apps = new String[Folder.COUNT_X * Folder.COUNT_Y + 1];
        Arrays.fill(apps, "com.android.dialer");
        Launcher launcher = start(apps);
        Folder folder = open(launcher);
        FolderPagedView pages = folder.mFolderPagedView;
        // Before the swipe, for a failure's message.
        String before = pages.getChildCount() + " pages of " + pages.getWidth() + " px, "
                + folder.getItemsInReadingOrder().size() + " items, open " + folder.isOpen();
        // A swipe from the right edge to x = 1 at mid height moves to the next page.
        StartLauncher.swipe(pages, pages.getWidth() - 1, 1, pages.getHeight() / 2f);
        assertEquals(before, 1, pages.mCurrentPage);
        StartLauncher.closeFolder(launcher);
        // Reopening starts on the first page again.
        assertEquals(0, open(launcher).mFolderPagedView.mCurrentPage);
    }

    @Test
    public void anItemDraggedOffTheFoldersSecondPageTurnsItsPreviewBackToTheFirstPageAtOnce() throws Exception {
        // Two items on page two: one stays there.
        String[] apps = new String[Folder.COUNT_X * Folder.COUNT_Y + 2];
        Arrays.fill(apps, "com.android.dialer");
        Launcher launcher = start(apps);
        // Frames wait for the clock from here on, so the preview can be checked one frame at a
        // time.
        setPaused(true);
        Folder folder = open(launcher);
        // 500 ms of frames finish the opening before the page change.
        frames(500);
        folder.mFolderPagedView.moveToScreen(1);
        // The last item is on page two, and one other item stays there.
        folder.getItemsInReadingOrder().get(apps.length - 1).performLongClick();
        // Row COUNT_Y + 2 is below the grid, outside the folder.
        drag(folder, MotionEvent.ACTION_MOVE, 0.5f, Folder.COUNT_Y + 2);
        FolderPreviewStyleProvider preview = icon(launcher).mPreviewProvider;
        int shown = -1;
        // Steps in 16 ms frames for up to 1 s. shown records the first frame where the preview is
        // not on the first page, and the loop stops once it is back on the first page. Each frame
        // must have zero item offset, so the switch back is instant, with no slide.
        for (int t = 0; t < 1000 && (shown < 0 || !preview.isFirstPage); t += 16) {
            frames(16);
            shown = !preview.isFirstPage && shown < 0 ? t : shown;
            assertEquals(0f, preview.mCurrentPageItemsTransX, 0f);
        }
        assertNull(folder.getParent());
        assertTrue(launcher.getDragController().isDragging());
        assertTrue(shown >= 0 && preview.isFirstPage);
    }

    @Test
    public void aFolderWhoseLastItemIsDraggedOffLeavesTheDesktopAndTheNextStart() throws Exception {
        Launcher launcher = start("com.android.dialer");
        FolderIcon icon = icon(launcher);
        Folder folder = open(launcher);
        folder.getItemsInReadingOrder().get(0).performLongClick();
        // The folder's only item is taken below it.
        drag(folder, MotionEvent.ACTION_MOVE, 0.5f, Folder.COUNT_Y + 2);
        idleMainLooper(1, TimeUnit.SECONDS);
        idle();
        assertNull(icon.getParent());
        // The folder's row is deleted as well as its icon.
        assertEquals(0, db.count("_id=" + folderId));
        launcher = StartLauncher.startHome();
        // A fresh start must not bring the folder back at its old cell.
        assertFalse(page(launcher, 0).mShortcutsAndWidgets.getChildAt(folderX, folderY) instanceof FolderIcon);
    }

    @Test
    public void anExpandedFolderShowsItsAppsInItsCellsAndStaysExpanded() throws Exception {
        // At (1, 2) the folder has free cells to the right and below, so it can grow into 2 x 2
        // and 3 x 3.
        folderX = 1;
        folderY = 2;
        Launcher launcher = start();
        // A long-press picks the folder up, shows its quick actions (no super folder while small); put back.
        ViewGroup actions = StartLauncher.quickActions(launcher, icon(launcher));
        // The two actions here exclude the one that makes a larger folder.
        assertEquals(2, actions.getChildCount());
        actions.getChildAt(0).performClick();
        idle();
        // Action 0 saved the folder as 2 x 2.
        assertEquals(1, db.count("_id=" + folderId + " AND spanX=2 AND spanY=2"));
        // Made large, then small, it grows large again into its old cells.
        for (int size : new int[] {1, 0, 1, 0}) {
            icon(launcher).expandFolder(size);
            assertEquals(size + 2, icon(launcher).mInfo.spanX);
        }

        // After a restart, the folder is bound in its expanded form from the saved span.
        launcher = StartLauncher.startHome();
        FolderExpandLayout expanded = laidOutExpanded(launcher);
        // (150, 50) is the top-right quarter, the second app in reading order, Clock.
        StartLauncher.tapAt(expanded, 150, 50);
        idleMainLooper();
        assertEquals("com.android.deskclock.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // The bottom-right quarter comes after the three apps in reading order; a tap there opens
        // the folder.
        StartLauncher.tapAt(expanded, 150, 150);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(icon(launcher).mFolder.isOpen());
        // An app dragged off it and dropped back joins it.
        dragFirstItemOff(launcher, icon(launcher).mFolder);
        int[] at = new int[2];
        icon(launcher).getLocationInWindow(at);
        // Lifting on the icon's own spot drops the item back into the folder, which again holds
        // three apps.
        touch(launcher.getDragLayer(), MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        assertEquals(3, icon(launcher).mInfo.contents.size());
    }

    @Test
    public void aLongPressOnAnExpandedFoldersAppPicksTheFolderUp() throws Exception {
        // (2, 2) leaves room for the 2 x 2 growth done by action 0.
        folderX = 2;
        folderY = 2;
        Launcher launcher = start();
        StartLauncher.quickActions(launcher, icon(launcher)).getChildAt(0).performClick();
        idle();
        launcher = StartLauncher.startHome();
        FolderExpandLayout expanded = laidOutExpanded(launcher);
        // (50, 50) is on the top-left app. Holding past the long press must drag the whole folder,
        // not that app.
        touch(expanded, MotionEvent.ACTION_DOWN, 50, 50);
        StartLauncher.waitPastLongPress();
        assertTrue(launcher.getDragController().isDragging());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIconPreviewsTheItemsInTheChosenStyle() throws Exception {
        Launcher launcher = start();
        FolderInfo info = icon(launcher).mInfo;
        // Styles 0 to 4 are stored as strings in the preference.
        for (int style = 0; style <= 4; style++) {
            LauncherSettingTest.prefs().edit().putString("pref_folder_preview_style", String.valueOf(style)).commit();
            // A new icon is built on each pass, so it reads the style just saved.
            FolderIcon icon = FolderIcon.fromInfo(launcher, info);
            assertEquals(style, icon.mPreviewProvider.getStyle());
            info.customIcon = false;
            Bitmap items = draw(icon);
            info.customIcon = true;
            // Each style must draw differently with and without the custom icon flag.
            assertFalse("style " + style, items.sameAs(draw(icon)));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inEveryStyleANewFoldersFirstItemMovesIntoItsPreviewBeforeTheOthersShow() throws Exception {
        // Extra apps are installed so the page has more shortcuts to merge.
        for (int i = 0; i < 3; i++) {
            StartLauncher.installApp("com.example.app" + i, "App " + i);
        }
        Launcher launcher = start("com.android.dialer");
        setPaused(true);
        CellLayout page = page(launcher, 0);
        for (int style = 0; style <= 4; style++) {
            LauncherSettingTest.prefs().edit().putString("pref_folder_preview_style", String.valueOf(style)).commit();
            List<View> apps = new ArrayList<>();
            // Only shortcut views are kept; the list is rebuilt for each style, as each pass
            // merges two of them.
            for (View view : page.getAllChildInReadingOrder()) {
                if (view.getTag() instanceof ShortcutInfo) {
                    apps.add(view);
                }
            }
            // The first app's cell is where the new folder will be.
            int[] cell = {((ShortcutInfo) apps.get(0).getTag()).cellX, ((ShortcutInfo) apps.get(0).getTag()).cellY};
            // The second app's view leaves the page, as when it is dragged, before the drop onto
            // the first.
            page.mShortcutsAndWidgets.removeView(apps.get(1));
            assertTrue(FolderIcon.acceptDrop(launcher, page, apps.get(0), (ShortcutInfo) apps.get(1).getTag(), new DropTarget$DragObject()));
            // frames(175) runs twelve steps, 192 ms, so the first item is still moving into the
            // preview.
            frames(175);
            FolderIcon made = (FolderIcon) page.mShortcutsAndWidgets.getChildAt(cell[0], cell[1]);
            Bitmap moving = draw(made);
            frames(500);
            Bitmap done = draw(made);
            assertFalse("style " + style, moving.sameAs(done));
            // Once finished, the drawing matches a new icon built from the same info.
            assertTrue("style " + style, done.sameAs(draw(FolderIcon.fromInfo(launcher, made.mInfo))));
        }
    }

    /** A desktop folder's 2 x 3 preview has a landscape form. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterARotationThePreviewIsDrawnAsOnAStartInThatOrientation() throws Exception {
        LauncherSettingTest.prefs().edit().putString("pref_folder_preview_style", "3").commit();
        // The first start is in landscape, and its preview is drawn as the reference.
        RuntimeEnvironment.setQualifiers("land");
        Bitmap started = draw(icon(start()));
        RuntimeEnvironment.setQualifiers("port");
        // A portrait start then rotates to landscape through recreate, and the preview must match
        // the landscape start.
        var home = StartLauncher.home();
        RuntimeEnvironment.setQualifiers("land");
        home.recreate();
        idle();
        assertTrue(started.sameAs(draw(icon(home.get()))));
    }

    /** With a long name too: none squeezed out or past the header. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text's real widths
    public void atALargeFontTheFoldersNameAndActionsStayInItsHeader() throws Exception {
        // Double font scale, applied before start so the folder's header is built with it.
        RuntimeEnvironment.setFontScale(2f);
        Folder folder = open(start());
        View row = (View) folder.findViewById(R.id.folder_name).getParent();
        // A short name, and one 360 characters long.
        for (String name : new String[] {"Tools", "Tools ".repeat(60)}) {
            folder.mFolderName.setText(name);
            idleMainLooper(1, TimeUnit.SECONDS);
            for (int id : new int[] {R.id.folder_name, R.id.folder_add_apps, R.id.folder_color, R.id.folder_menu}) {
                View part = folder.findViewById(id);
                // Each header part must keep some width and end inside the row.
                assertTrue(part.getWidth() > 0 && part.getRight() <= row.getWidth());
            }
        }
    }

    /** Its last row included. */
    @Test
    @Config(qualifiers = "w480dp-h320dp-land")
    public void inLandscapeOnASmallPhoneTheOpenFolderFitsTheScreen() throws Exception {
        // The first seven apps.
        Folder folder = open(start(Arrays.stream(StartLauncher.APPS).limit(7).map(app -> app[0]).toArray(String[]::new)));
        // Item 6 is the seventh, the last.
        View last = folder.getItemsInReadingOrder().get(6);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        assertTrue(at[1] + last.getHeight() <= folder.getHeight());
    }

    /** Runs the animations for about {@code ms}, frame by frame. */
    private static void frames(int ms) {
        // For ms = 150 this runs 10 steps of 16 ms, 160 ms; the time rounds up to whole steps.
        for (int t = 0; t < ms; t += 16) {
            idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    private static Bitmap draw(View view) {
        // Every drawing is 120 x 140, so two bitmaps can be compared with sameAs.
        measureAndLayout(view, 120, 140);
        Bitmap bitmap = Bitmap.createBitmap(120, 140, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A touch of the folder at cell (cellX, cellY) of its page shown. */
    private static void drag(Folder folder, int action, float cellX, float cellY) {
        View panel = folder.findViewById(R.id.folder_panel);
        FolderPagedView pages = folder.mFolderPagedView;
        // cellX counts columns within the shown page, e.g. 2.5 is the middle of the third. Adding
        // the panel and pages offsets turns it into folder coordinates.
        float x = panel.getLeft() + pages.getLeft() + cellX * pages.getWidth() / Folder.COUNT_X;
        float y = panel.getTop() + pages.getTop() + cellY * pages.getHeight() / Folder.COUNT_Y;
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with equal down and event times, dispatched straight to the
        // folder.
        folder.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        // Only direct children are searched; the first match is returned, or null if none matches.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
        }
        return null;
    }

    private static List<String> labels(Folder folder) {
        List<String> labels = new ArrayList<>();
        for (View view : folder.getItemsInReadingOrder()) {
            // Item labels in reading order, page by page.
            labels.add(text(view));
        }
        return labels;
    }
}
