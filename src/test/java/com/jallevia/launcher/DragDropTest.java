/*
 * Robolectric tests that drive the launcher's drag layer with synthetic touches. pickUp presses an
 * item and waits past the long press so the item is lifted, MOVE events steer it, and UP,
 * POINTER_UP or CANCEL ends the drag. The helpers find cells by page and grid position and turn a
 * cell of the current page into drag-layer coordinates. Each test first sets the shared launcher
 * field, through startHome, home or a helper, because every helper reads it. The tests then check
 * the workspace, dock or drag layer views and count the matching rows in the launcher database.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.StartLauncher.draw;
import static com.jallevia.launcher.StartLauncher.idle;
import static com.jallevia.launcher.StartLauncher.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import photowidget.PhotoWidgetHolder;

/** Dragging a desktop icon to another cell, page, and the delete target. */
@RunWith(RobolectricTestRunner.class)
public class DragDropTest {
    /**
     * Assigned at the start of each test or by its setup helper; touch, pickUp, dockCell, page and
     * center all read it, so none of them may run before it is set.
     */
    private Launcher launcher;
    /**
     * count(where) returns how many launcher database rows match an SQL condition, so the tests
     * can check what a drop saved or removed.
     */
    private final LauncherModelTest db = new LauncherModelTest();

    @Test
    public void iconDraggedToAnotherPageLandsInTheCellUnderTheFinger() throws Exception {
        launcher = startHome();
        // A fresh screen id is bound as a second page, so that holding the finger at the right
        // edge has a page to turn to.
        long second = LauncherAppState.getLauncherProvider().generateNewScreenId();
        launcher.bindScreens(new ArrayList<>(Collections.singletonList(second)));
        DragLayer layer = launcher.getDragLayer();
        int[] at = new int[2];
        // The window position of Phone's cell (2, 0) on page 0 is recorded before the lift, so it
        // can be compared with where the drag view starts.
        cellOf(0, 2, 0).getLocationInWindow(at);
        pickUp(cellOf(0, 2, 0));
        // The picked-up icon grows a little in place.
        idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The drag view is the drag layer's last child: it should be scaled to about 1.1 and sit
        // at the icon's old x, within one pixel.
        assertEquals(1.1f, layer.getChildAt(layer.getChildCount() - 1).getScaleX(), 0.01f);
        assertEquals(at[0], layer.getChildAt(layer.getChildCount() - 1).getTranslationX(), 1f);
        // The finger is held on the layer's last pixel column, half way down, which must turn the
        // workspace to page 1 before the drop.
        touch(MotionEvent.ACTION_MOVE, layer.getWidth() - 1, layer.getHeight() / 2f);
        assertEquals(1, launcher.mWorkspace.mCurrentPage);
        // center reads mCurrentPage, which is now 1, so the target is the centre of cell (3, 2) on
        // the new page.
        float[] target = center(3, 2); // its last column
        touch(MotionEvent.ACTION_MOVE, target[0], target[1]);
        touch(MotionEvent.ACTION_UP, target[0], target[1]);
        idle();

        // After the drop the icon must be in cell (3, 2) of page 1 and visible again, and its row
        // must be stored with the new screen id and cell.
        View phone = page(1).mShortcutsAndWidgets.getChildAt(3, 2);
        assertEquals("Phone", StartLauncher.text(phone));
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(1, db.count("title='Phone' AND screen=" + second + " AND cellX=3 AND cellY=2"));
    }

    @Test
    public void appDroppedOnAnotherAppMakesAFolderOfTheTwo() throws Exception {
        // The helper drops Phone on the dock's first app, so dock cell (0, 0) becomes a folder
        // holding the two apps.
        folderInTheDock();
        View folder = dockCell();
        assertTrue(folder instanceof FolderIcon);
        long id = ((FolderIcon) folder).mInfo.id;
        assertEquals(2, ((FolderIcon) folder).mInfo.contents.size());
        // Both apps' rows now name the folder's id as their container.
        assertEquals(2, db.count("container=" + id));

        // On the delete target, the folder and its apps leave the database (LauncherModelTask12).
        // Sorted by name and super, it takes the marks along (a new folder may reuse its id).
        LauncherSettingTest.prefs().edit().putStringSet("pref_folder_sort_set", Collections.singleton("" + id)).putStringSet("super_folder_ids", Collections.singleton("" + id)).commit();
        pickUp(folder);
        // Released 10 px from the left, half way down the delete target, so the folder is dropped
        // on it.
        touch(MotionEvent.ACTION_UP, 10, launcher.getDeleteDropTarget().getBottom() / 2f);
        idle();
        // No row is left for the folder itself or for anything inside it.
        assertEquals(0, db.count("_id=" + id + " OR container=" + id));
        assertFalse(SettingData.getFolderSortSet(launcher).contains("" + id) || com.jallevia.launcher.folder.FolderSuperLayout.isSuperFolder(launcher, id));
    }

    @Test
    public void aDockAppDraggedToAPageShowsItsLabelAgain() throws Exception {
        // Dock labels are turned off before start. The test then checks that the icon, once moved
        // to the desktop, has no transformation method left on its text.
        LauncherSettingTest.prefs().edit().putBoolean("pref_dock_show_app_label", false).commit();
        launcher = startHome();
        TextView calculator = (TextView) dockCell();
        pickUp(calculator);
        float[] target = center(3, 3);
        touch(MotionEvent.ACTION_MOVE, target[0], target[1]);
        touch(MotionEvent.ACTION_UP, target[0], target[1]);
        idle();
        // The same view instance is moved into the desktop cell; it is not rebuilt.
        assertSame(calculator, cellOf(launcher.mWorkspace.mCurrentPage, 3, 3));
        assertNull(calculator.getTransformationMethod());
    }

    @Test
    public void appDroppedOnTheRightEdgeOfADockAppMakesAFolderWithThatApp() throws Exception {
        launcher = startHome();
        View calculator = dockCell();
        int[] at = new int[2];
        // The dock app's window position is used to aim the release just inside its right edge.
        calculator.getLocationInWindow(at);
        pickUp(cellOf(0, 2, 0));
        // The dock's cells start past its side margin. The item's finger lifts, another stays (not in the event).
        touch(MotionEvent.ACTION_POINTER_UP, at[0] + calculator.getWidth() - 2, at[1] + 1);
        idle();
        View folder = dockCell();
        assertTrue(folder instanceof FolderIcon);
        // The app that was already in the dock is the folder's first item.
        assertEquals("Calculator", ((FolderIcon) folder).mInfo.contents.get(0).title.toString());
    }

    @Test
    public void anAppDraggedOutOfAFolderLandsInTheCellShownUnderTheFingerOnTheShrunkDesktop() throws Exception {
        dragOutOfAFolder();
        // The desktop shrinks around its centre: the finger is near cell (0, 4)'s right.
        Workspace workspace = launcher.mWorkspace;
        CellLayout page = page(0);
        // The unscaled point (0.9 cell widths, 4.5 cell heights) on page 0 is mapped through the
        // workspace scale about its pivot: screen = left + pivot + (point − pivot) × scale. With a
        // pivot of 500, a scale of 0.85 and a point of 90, x = left + 500 − 410 × 0.85 = left +
        // 151.5.
        float x = workspace.getLeft() + workspace.getPivotX()
                + (0.9f * page.getWidth() / page.mCountX - workspace.getPivotX()) * workspace.getScaleX();
        float y = workspace.getTop() + workspace.getPivotY()
                + (4.5f * page.getHeight() / page.mCountY - workspace.getPivotY()) * workspace.getScaleY();
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
        // Phone must land in cell (0, 4), the cell drawn under the finger, not the cell at the raw
        // unscaled coordinates.
        assertEquals("Phone", StartLauncher.text(page.mShortcutsAndWidgets.getChildAt(0, 4)));
    }

    @Test
    public void anAppDraggedOutOfAFolderWhenTheSystemTakesTheTouchLeavesTheDesktopAtItsSize() throws Exception {
        dragOutOfAFolder();
        // While the drag from the folder is live, the desktop is shrunk to 0.85.
        assertEquals(0.85f, launcher.mWorkspace.getScaleX(), 0.01f);
        // The screen turns off, or a call takes it.
        touch(MotionEvent.ACTION_CANCEL, 0, 0);
        idleMainLooper(1, TimeUnit.SECONDS);
        // One second after the cancel, the desktop is back at full scale.
        assertEquals(1f, launcher.mWorkspace.getScaleX(), 0.01f);
    }

    @Test
    public void anIconHeldWhenACallPausesTheLauncherGoesBackToItsCellAndTheNextTapMovesNothing() throws Exception {
        // home() returns the activity controller, so the test can pause and resume the launcher
        // while the drag is held.
        var controller = StartLauncher.home();
        launcher = controller.get();
        pickUp(cellOf(0, 2, 0));
        // A call comes while the finger holds the icon; the launcher comes back.
        controller.pause().resume();
        View phone = cellOf(0, 2, 0);
        DragLayer layer = launcher.getDragLayer();
        // No DragView may be left in the drag layer after the resume.
        for (int i = 0; i < layer.getChildCount(); i++) {
            assertFalse(layer.getChildAt(i) instanceof DragView);
        }
        assertEquals(View.VISIBLE, phone.getVisibility());
        float[] tap = center(3, 3);
        // A plain tap on another cell must not finish the stale drag: Phone stays in (2, 0).
        touch(MotionEvent.ACTION_DOWN, tap[0], tap[1]);
        touch(MotionEvent.ACTION_UP, tap[0], tap[1]);
        assertSame(phone, cellOf(0, 2, 0));
        // Let go in place, under the delete target: it stays.
        pickUp(phone);
        // center(2, 0) is Phone's own cell, which the delete target covers; releasing there must
        // leave the icon visible in place.
        tap = center(2, 0);
        touch(MotionEvent.ACTION_UP, tap[0], tap[1]);
        assertEquals(View.VISIBLE, phone.getVisibility());
        // A page swiped halfway goes back.
        touch(MotionEvent.ACTION_DOWN, tap[0], tap[1]);
        // Moves of 200 and then 300 px to the left start a page swipe that never finishes; pause
        // and resume must snap the scroll back to 0.
        touch(MotionEvent.ACTION_MOVE, tap[0] - 200, tap[1]);
        touch(MotionEvent.ACTION_MOVE, tap[0] - 300, tap[1]);
        controller.pause().resume();
        assertEquals(0, launcher.mWorkspace.getScrollX());
    }

    /** Drags Phone off the open folder "Tools": the desktop shrinks, takes the drag. */
    private void dragOutOfAFolder() throws Exception {
        // The returned folder icon lives in the launcher, so its context is the activity the other
        // helpers need.
        FolderIcon icon = StartLauncher.startWithToolsFolder();
        launcher = (Launcher) icon.getContext();
        StartLauncher.clickAndWaitASecond(icon);
        Folder folder = icon.mFolder;
        // A long press on the folder's first item in reading order starts its drag. A move to the
        // folder's bottom-left pixel leaves the folder, and the one-second idle lets the desktop
        // shrink.
        folder.getItemsInReadingOrder().get(0).performLongClick();
        StartLauncher.touch(folder, MotionEvent.ACTION_MOVE, 10, folder.getHeight() - 1);
        idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void appDroppedOnAFolderFliesIntoItsPreviewAndJoinsIt() throws Exception {
        // The folder preview style is set to the 2x3 grid before start, so the dock folder draws
        // that preview.
        LauncherSettingTest.prefs().edit()
                .putString("pref_folder_preview_style", String.valueOf(FolderPreviewStyleProvider.STYLE_GRID2X3)).commit();
        int[] at = folderInTheDock();
        FolderIcon folder = (FolderIcon) dockCell();

        pickUp(cellOf(0, 0, 0));
        DragLayer layer = launcher.getDragLayer();
        // The drag view is taken before the release so the test can follow it through the fly-in
        // animation.
        View image = layer.getChildAt(layer.getChildCount() - 1);
        touch(MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1);
        // The dragged image stays while flying into the preview, then goes.
        assertSame(layer, image.getParent());
        idleMainLooper(1, TimeUnit.SECONDS);
        idle();
        assertNull(image.getParent());
        // The folder holds three items: the two from folderInTheDock plus the app from cell (0,
        // 0), and all three rows point at it.
        assertEquals(3, folder.mInfo.contents.size());
        assertEquals(3, db.count("container=" + folder.mInfo.id));
    }

    @Test
    public void appDroppedOnTheDeleteTargetOpensItsUninstallAndAKeptAppComesBack() throws Exception {
        var controller = StartLauncher.home();
        launcher = controller.get();
        View phone = cellOf(0, 2, 0);
        pickUp(phone);
        // The delete target is shown while an item is held.
        assertEquals(View.VISIBLE, launcher.getDeleteDropTarget().getVisibility());
        touch(MotionEvent.ACTION_UP, 10, launcher.getDeleteDropTarget().getBottom() / 2f);
        // The drop starts an ACTION_DELETE intent whose data is the "package:" URI of Phone's
        // package.
        Intent uninstall = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.android.dialer", uninstall.getData().toString());
        // The icon stays hidden while the uninstall is pending; when the launcher resumes and the
        // app is still there, it shows again.
        assertEquals(View.INVISIBLE, phone.getVisibility());

        controller.pause().resume();
        idleMainLooper();
        assertEquals(View.VISIBLE, phone.getVisibility());
    }

    @Test
    public void anOwnWidgetDroppedOnTheDeleteTargetLeavesTheDesktopAndTheDatabaseAndTakesItsSavedPhotosAlong() throws Exception {
        launcher = startHome();
        // The photo widget's widgetId keys both its folder under files/photo_widget and its
        // preference entry, which the test creates by hand.
        PhotoWidgetHolder photos = DesktopWidgetsTest.add(launcher, R.string.widget_photo, PhotoWidgetHolder.class);
        SharedPreferences saved = launcher.getSharedPreferences("os_photo_widget", 0);
        java.io.File beach = new java.io.File(launcher.getFilesDir(), "photo_widget/" + photos.widgetId + "/beach.jpg");
        beach.getParentFile().mkdirs();
        beach.createNewFile();
        saved.edit().putString("photo_paths" + photos.widgetId, beach.getPath()).commit();
        // The widget view itself is pressed and held, like any icon, then dropped on the delete
        // target.
        pickUp(photos);
        touch(MotionEvent.ACTION_UP, 10, launcher.getDeleteDropTarget().getBottom() / 2f);
        idle();
        // After a restart a new item may reuse its id, and would show them.
        assertFalse(saved.contains("photo_paths" + photos.widgetId) || beach.exists());
        assertNull(photos.getParent());
        assertEquals(0, db.count("itemType=5"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anItemHeldOverAFolderCoversItsPreviewWithTheFolderBackgroundUntilItMovesOn() throws Exception {
        int[] at = folderInTheDock();
        CellLayout dock = launcher.getHotseat().mContent;
        // A point of the dock folder preview's first item.
        int size = FolderIcon$FolderRingAnimator.sPreviewSize;
        // The point sits at the middle of the dock's first cell less a quarter of the preview, and
        // three eighths of the preview down. With sPreviewSize 64 that is x = cellWidth/2 − 16 and
        // y = 8 + 16 = 24.
        int x = dock.getWidth() / dock.mCountX / 2 - size / 4;
        int y = size / 8 + size / 4;
        // draw renders the dock to a bitmap; this pixel is the baseline before any hover.
        int item = draw(dock).getPixel(x, y);
        // A super folder's folder cell shows this square untinted.
        android.graphics.drawable.Drawable cell = launcher.getDrawable(R.drawable.folder_preview_square);

        pickUp(cellOf(0, 0, 0));
        touch(MotionEvent.ACTION_MOVE, at[0] + 1, at[1] + 1);
        idleMainLooper();
        // While the item hovers over the folder, the pixel changes; moving to another cell
        // restores the baseline.
        int covered = draw(dock).getPixel(x, y);
        assertNotEquals(item, covered);
        assertNull(cell.getColorFilter());
        float[] away = center(3, 3);
        touch(MotionEvent.ACTION_MOVE, away[0], away[1]);
        assertEquals(item, draw(dock).getPixel(x, y));

        // A new folder colour redraws the background (Folder$7 case 4).
        SettingData.setFolderPreviewBackgroundColor(launcher, Color.RED);
        // Idling lets the colour change reach the folder before the next hover.
        idleMainLooper();
        touch(MotionEvent.ACTION_MOVE, at[0] + 1, at[1] + 1);
        idleMainLooper();
        // With the new colour, the cover's pixel differs from the one seen before.
        assertNotEquals(covered, draw(dock).getPixel(x, y));
        // Released in the last move's input batch: the folder takes the item, uncovered.
        touch(MotionEvent.ACTION_MOVE, at[0] + 1, at[1] + 1);
        touch(MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1);
        idleMainLooper(1, TimeUnit.SECONDS);
        idle();
        // After the drop and the animations, the preview pixel is back to the baseline, with no
        // cover left.
        assertEquals(item, draw(dock).getPixel(x, y));
    }

    /** Starts the desktop, drops Phone on the dock's first app into a folder; returns its place. */
    private int[] folderInTheDock() throws Exception {
        // Sets the shared launcher before any helper that reads it.
        launcher = startHome();
        int[] at = new int[2];
        dockCell().getLocationInWindow(at);
        pickUp(cellOf(0, 2, 0));
        // The release lands one pixel inside the dock cell's top-left corner, which is within its
        // folder-making area.
        touch(MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1);
        idle();
        return at;
    }

    private void pickUp(View item) {
        int[] at = new int[2];
        item.getLocationInWindow(at);
        // The press lands at the item's centre in window coordinates; waitPastLongPress then lets
        // the long click fire and start the drag.
        touch(MotionEvent.ACTION_DOWN, at[0] + item.getWidth() / 2f, at[1] + item.getHeight() / 2f);
        StartLauncher.waitPastLongPress();
    }

    private void touch(int action, float x, float y) {
        // All events go to the drag layer in window coordinates, so the positions from
        // getLocationInWindow can be used as they are.
        StartLauncher.touch(launcher.getDragLayer(), action, x, y);
    }

    private View dockCell() {
        // Dock cell (0, 0) holds the dock's first app, or the folder made over it.
        return launcher.getHotseat().mContent.mShortcutsAndWidgets.getChildAt(0, 0);
    }

    private CellLayout page(int index) {
        // The workspace's children are its CellLayout pages, in page order.
        return (CellLayout) launcher.mWorkspace.getChildAt(index);
    }

    private View cellOf(int page, int x, int y) {
        return page(page).mShortcutsAndWidgets.getChildAt(x, y);
    }

    /** The centre of a desktop cell in the drag layer. */
    private float[] center(int cellX, int cellY) {
        CellLayout page = page(launcher.mWorkspace.mCurrentPage);
        // Cell size is the page size divided by the column and row counts. For example, a page 400
        // wide with 4 columns gives w = 100, so column 3's centre is left + 350.
        float w = page.getWidth() / (float) page.mCountX;
        float h = page.getHeight() / (float) page.mCountY;
        return new float[] {launcher.mWorkspace.getLeft() + (cellX + 0.5f) * w, launcher.mWorkspace.getTop() + (cellY + 0.5f) * h};
    }
}
