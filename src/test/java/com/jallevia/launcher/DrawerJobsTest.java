/*
 * Robolectric tests for the app drawer. They cover opening it from the overview, the sort orders
 * (install time, icon colour, custom drag order), orientation, edit mode, drawer folders, package
 * changes, suggestions, the quick A-Z bar and background styles. The helpers open the drawer with
 * a long press on the workspace followed by the overview's Apps button. They drive the menu's
 * AlertDialog lists by index, and read the labels page by page in reading order from
 * mAppsCustomizeContent. Folders are made by the same broadcast the chooser uses. The After hook
 * clears the sort manager's static instance, so one test's order is not read by the next.
 */
package com.jallevia.launcher;

import static android.view.MotionEvent.obtain;
import static android.view.ViewConfiguration.getLongPressTimeout;
import static com.jallevia.launcher.StartLauncher.idle;
import static com.jallevia.launcher.StartLauncher.installApp;
import static com.jallevia.launcher.StartLauncher.start;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Rect;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jallevia.draggablegridviewpager.DraggableGridViewPager;
import com.jallevia.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.click2.PrimeUserManager;
import recents.RecentApp;
import recents.RecentAppsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    /**
     * The application context is used to write settings before any launcher starts.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** The sort order's prefs are a singleton: the next test must not read this order. */
    @After
    public void forgetSortOrder() throws Exception {
        // Reflection nulls the static field named instance, so the manager no longer holds this
        // test's prefs.
        java.lang.reflect.Field instance = com.jallevia.launcher.data.DrawerResortManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Opens the overview and taps its "Apps" button. */
    static Launcher openDrawer() throws Exception {
        return openDrawer(StartLauncher.startHome());
    }

    static Launcher openDrawer(Launcher launcher) {
        // A long press on the workspace opens the overview, whose Apps button then opens the
        // drawer.
        launcher.mWorkspace.performLongClick();
        launcher.findViewById(R.id.overview_apps).performClick();
        return launcher;
    }

    /** Opens the drawer once its settings made a folder of Phone and Clock. */
    private static Launcher openDrawerWithPhoneAndClockFolder() throws Exception {
        return addPhoneAndClockFolder(openDrawer());
    }

    private static Launcher addPhoneAndClockFolder(Launcher launcher) {
        return addDrawerFolder(launcher, "com.android.dialer", "com.android.deskclock");
    }

    /** Makes a drawer folder of these packages' apps, as the chooser does. */
    private static Launcher addDrawerFolder(Launcher launcher, String... packages) {
        ArrayList<ComponentName> apps = new ArrayList<>();
        // mainActivity turns each package into its launcher activity's component, which is the
        // form EXTRA_APPS carries.
        for (String app : packages) apps.add(StartLauncher.mainActivity(app));
        launcher.sendBroadcast(new Intent("com.model.x.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT")
                .setPackage("com.model.x.launcher").putParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS, apps));
        // Idling lets the broadcast receiver run and rebuild the drawer before the launcher is
        // returned.
        idle();
        return launcher;
    }

    /** The drawer's first page's item at index, in reading order. */
    static View drawerItem(Launcher launcher, int index) {
        // Only the first drawer page is read; index follows reading order, with folders counted as
        // items.
        return ((CellLayout) launcher.mAppsCustomizeContent.getChildAt(0)).getAllChildInReadingOrder().get(index);
    }

    /** Opens a one-row vertical drawer with its quick A-Z bar on. */
    private static Launcher openVerticalDrawerWithQuickAZBar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One row, vertical orientation and the A-Z bar are all set before start; the 100 ms idle
        // then lets the list lay out.
        SettingData.setDrawerGridRow(context, 1);
        SettingData.setDrawerOrientation(context, "Vertical");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_drawer_enable_quick_A_Z_bar", true).commit();
        Launcher launcher = openDrawer();
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        return launcher;
    }

    private static FolderIcon openFirstDrawerFolder(Launcher launcher) {
        FolderIcon folder = (FolderIcon) drawerItem(launcher, 0);
        StartLauncher.clickAndWaitASecond(folder);
        return folder;
    }

    /** The drawer's labels, page by page, in reading order. */
    private static List<String> labels(Launcher launcher) {
        ArrayList<String> labels = new ArrayList<>();
        AppsCustomizePagedView pane = launcher.mAppsCustomizeContent;
        for (int i = 0; i < pane.getChildCount(); i++) {
            for (View icon : ((CellLayout) pane.getChildAt(i)).getAllChildInReadingOrder()) {
                // Folder icons are read through their mFolderName label; every other child is read
                // as a TextView.
                TextView label = icon instanceof FolderIcon ? ((FolderIcon) icon).mFolderName : (TextView) icon;
                labels.add(label.getText().toString());
            }
        }
        return labels;
    }

    private static View icon(Launcher launcher, String label) {
        AppsCustomizePagedView pane = launcher.mAppsCustomizeContent;
        for (int i = 0; i < pane.getChildCount(); i++) {
            for (View icon : ((CellLayout) pane.getChildAt(i)).getAllChildInReadingOrder()) {
                // Returns the first match across all pages; if no label matches, it throws an
                // AssertionError carrying the label.
                if (label.contentEquals(((TextView) icon).getText())) return icon;
            }
        }
        throw new AssertionError(label);
    }

    /** Taps the drawer menu's {@code item}, then {@code choice} in its list. */
    static void chooseInMenu(Launcher launcher, int item, int choice) {
        // The menu button opens a list dialog. Picking an item there opens a second list, so each
        // pick takes the newest dialog.
        launcher.findViewById(R.id.apps_customize_menu).performClick();
        chooseInLatestDialog(item);
        chooseInLatestDialog(choice);
    }

    private static void chooseInLatestDialog(int which) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs the row's view, so the adapter builds it for that position.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
    }

    @Test
    public void theOverviewsAppsButtonOpensTheDrawerWithTheAppsByNameAndTappingOneStartsIt() throws Exception {
        Launcher launcher = openDrawer();
        assertTrue(launcher.findViewById(R.id.apps_customize_pane).isShown());
        // The eight test apps, in name order.
        assertEquals(asList("Calculator", "Calendar", "Camera", "Clock", "Gallery", "Messages", "Phone", "Settings"),
                labels(launcher));
        // Each label is centred under its icon, as on the desktop.
        assertEquals(android.view.Gravity.CENTER_HORIZONTAL, ((TextView) icon(launcher, "Camera")).getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        icon(launcher, "Camera").performClick();
        assertEquals("com.android.camera2.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Back closes the drawer.
        launcher.onBackPressed();
        assertFalse(launcher.findViewById(R.id.apps_customize_pane).isShown());
    }

    @Test
    public void hiddenAppsAreLeftOut() throws Exception {
        // The JSON lists Camera's package and class as hidden.
        SettingData.setHideAppsJson(context, "[{\"pkg\":\"com.android.camera2\",\"cls\":\"com.android.camera2.Main\"}]", true);
        Launcher launcher = openDrawer();
        assertFalse(labels(launcher).contains("Camera"));
        // Menu item 0, choice 3, starts the custom sort screen. Its grid holds every test app
        // except the hidden one, hence APPS.length − 1.
        chooseInMenu(launcher, 0, 3);
        assertEquals(StartLauncher.APPS.length - 1, ((ViewGroup) start(DraggableGridViewPagerTestActivity.class,
                shadowOf(launcher).getNextStartedActivity()).findViewById(R.id.draggable_grid_view_pager)).getChildCount());
        // Nor does a drawer folder show it.
        addDrawerFolder(launcher, "com.android.camera2", "com.android.dialer");
        FolderIcon folder = openFirstDrawerFolder(launcher);
        assertEquals(1, folder.mFolder.getItemsInReadingOrder().size());
        // Back thrice at once: the folder's hint, the folder, then the drawer.
        for (int i = 0; i < 3; i++) launcher.onBackPressed();
        // All three Backs run with no idle between them.
        assertFalse(launcher.mAppsCustomizeTabHost.isShown());
    }

    @Test
    public void theMenusSortPutsTheNewestAppFirst() throws Exception {
        installApp("com.example.zoo", "Zoo");
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo("com.example.zoo").firstInstallTime = 1000L;
        Launcher launcher = openDrawer();
        assertEquals("Zoo", labels(launcher).get(8));
        chooseInMenu(launcher, 0, 1);
        assertEquals(1, SettingData.getAppsSort(launcher));
        assertEquals("Zoo", labels(launcher).get(0));
    }

    @Test
    public void theColourSortTurnsAVerticalDrawerIntoNStyleAboveAnInsetUntilTurnedOffOrMadeVertical() throws Exception {
        SettingData.setDrawerOrientation(context, "Vertical");
        Launcher launcher = openDrawer();
        android.widget.ImageView sort = launcher.findViewById(R.id.apps_customize_color_sort);
        // The button starts with its unselected image, since no colour sort is on.
        assertEquals(R.drawable.ic_color_sort_unselect, shadowOf(sort.getDrawable()).getCreatedFromResId());
        // The first tap switches the vertical drawer to "N Style" and gives the inset a height of
        // 50 dp.
        sort.performClick();
        assertEquals("N Style", SettingData.getDrawerOrientation(launcher));
        View inset = launcher.findViewById(R.id.apps_customize_inset);
        assertEquals(DynamicGrid.pxFromDp(50, launcher.getResources().getDisplayMetrics()), inset.getLayoutParams().height);
        // The second tap turns the sort off (0) and collapses the inset to 0.
        sort.performClick();
        assertEquals(0, SettingData.getAppsSort(launcher));
        assertEquals(0, inset.getLayoutParams().height);
        // On again, then the menu's vertical layout turns it off.
        sort.performClick();
        assertEquals(R.drawable.ic_color_sort_select, shadowOf(sort.getDrawable()).getCreatedFromResId());
        // Menu item 1, choice 1, picks the Vertical layout, which must turn the colour sort off
        // and reset the button image.
        chooseInMenu(launcher, 1, 1);
        assertEquals(0, SettingData.getAppsSort(launcher));
        assertEquals(R.drawable.ic_color_sort_unselect, shadowOf(sort.getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theColourSortOrdersTheAppsByTheirIconsColour() throws Exception {
        android.content.pm.PackageManager pm = context.getPackageManager();
        String[][] apps = {{"com.example.apple", "Apple"}, {"com.example.berry", "Berry"}};
        int[] colours = {Color.BLUE, Color.RED};
        for (int i = 0; i < apps.length; i++) {
            android.content.pm.ActivityInfo activity = pm.getActivityInfo(installApp(apps[i][0], apps[i][1]), 0);
            // Each app gets icon resource 1, which is resolved per package to a plain colour
            // drawable: blue for Apple, red for Berry.
            activity.icon = 1;
            shadowOf(pm).addOrUpdateActivity(activity);
            shadowOf(pm).addDrawableResolution(apps[i][0], 1, new ColorDrawable(colours[i]));
        }
        Launcher launcher = openDrawer();
        assertTrue(labels(launcher).indexOf("Apple") < labels(launcher).indexOf("Berry"));
        launcher.findViewById(R.id.apps_customize_color_sort).performClick();
        // The colour sort is stored as 5, and it puts red Berry before blue Apple, the reverse of
        // name order.
        assertEquals(5, SettingData.getAppsSort(launcher));
        assertTrue(labels(launcher).indexOf("Berry") < labels(launcher).indexOf("Apple"));
    }

    @Test
    public void theLayoutChoiceLaysTheAppsOnOneVerticalPage() throws Exception {
        SettingData.setDrawerGridRow(context, 1);
        Launcher launcher = openDrawer();
        // With one row the horizontal drawer needs two pages; the Vertical choice puts everything
        // on one AppsCustomizeCellLayoutNVertical page.
        assertEquals(2, launcher.mAppsCustomizeContent.getPageCount());
        chooseInMenu(launcher, 1, 1);
        assertEquals("Vertical", SettingData.getDrawerOrientation(launcher));
        assertEquals(1, launcher.mAppsCustomizeContent.getPageCount());
        assertTrue(launcher.mAppsCustomizeContent.getChildAt(0) instanceof AppsCustomizeCellLayoutNVertical);
        // A scroll up goes on as the finger drifts sideways.
        idleMainLooper(1, TimeUnit.SECONDS);
        // Four events, 10 ms apart, at y = 300, 270, 240, 210; x is 50 for the first three and 80
        // for the last. The 90 px upward drag must scroll the list by exactly 90 despite the 30 px
        // drift sideways.
        for (int i = 0; i < 4; i++) {
            launcher.mAppsCustomizeContent.dispatchTouchEvent(obtain(0, i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    i < 3 ? 50 : 80, 300 - i * 30, 0));
        }
        assertEquals(90, launcher.mAppsCustomizeContent.getChildAt(0).getScrollY());
        // Two fingers, the first lifts: the list stays under the other.
        StartLauncher.twoFingers(launcher.mAppsCustomizeContent, 0, 210, 0, 0);
        assertEquals(90, launcher.mAppsCustomizeContent.getChildAt(0).getScrollY());
        // Back from a dialog, the list laid out again keeps its place.
        launcher.mAppsCustomizeTabHost.onWindowFocusChanged(true);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(90, launcher.mAppsCustomizeContent.getChildAt(0).getScrollY());
    }

    @Test
    public void editModeHidesTheTabStripUntilBack() throws Exception {
        Launcher launcher = openDrawer();
        // The long press puts the drawer in edit mode, which fades the tab strip to alpha 0.
        icon(launcher, "Phone").performLongClick();
        idle();
        assertEquals(0f, launcher.mAppsCustomizeTabHost.mTabsContainer.getAlpha(), 0f);
        // Its hidden menu takes no tap.
        StartLauncher.tapAt(launcher.mAppsCustomizeTabHost, 50, 20);
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // In edit mode a tap starts no activity.
        icon(launcher, "Phone").performClick();
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        // Back leaves edit mode and brings the strip back, visible and opaque.
        launcher.onBackPressed();
        idle();
        assertEquals(1f, launcher.mAppsCustomizeTabHost.mTabsContainer.getAlpha(), 0f);
        assertTrue(launcher.mAppsCustomizeTabHost.mTabsContainer.isShown());
    }

    @Test
    public void inEditModeALongPressPutsTheAppOnTheDesktopWhichComesBackToItsSize() throws Exception {
        Launcher launcher = openDrawer();
        ComponentName phone = StartLauncher.mainActivity("com.android.dialer");
        // Counts the model items already pointing at Phone's component, so the new one can be
        // found at index before.
        int before = LauncherModel.getItemInfoForComponentName(phone).size();
        // The first long press enters edit mode; the second adds Phone to the desktop and closes
        // the drawer.
        icon(launcher, "Phone").performLongClick();
        icon(launcher, "Phone").performLongClick();
        assertFalse(launcher.findViewById(R.id.apps_customize_pane).isShown());
        assertEquals(before + 1, LauncherModel.getItemInfoForComponentName(phone).size());
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(launcher.mWorkspace.mCurrentPage);
        // The new item's view must be on the current desktop page, found by the id of the item at
        // index before.
        assertTrue(page.getAllChildInReadingOrder().stream().anyMatch(v -> v.getTag() instanceof ShortcutInfo
                && ((ShortcutInfo) v.getTag()).id == LauncherModel.getItemInfoForComponentName(phone).get(before).id));
        // Two seconds let the workspace scale back to 1 after the add.
        idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1f, launcher.mWorkspace.getScaleX(), 0f);
    }

    @Test
    public void inEditModeALongPressOnAFullPageSaysThereIsNoRoom() throws Exception {
        for (int cell = 0; cell < 20; cell++) {
            String[] app = StartLauncher.APPS[cell % StartLauncher.APPS.length];
            // Column cell % 4 and row cell / 4 fill a 4 x 5 grid on screen 0, cycling through the
            // test apps, so no cell is left free.
            new LauncherModelTest().insert(0, app[1], StartLauncher.mainActivity(app[0]), -100, cell % 4, cell / 4);
        }
        Launcher launcher = openDrawer();
        icon(launcher, "Phone").performLongClick();
        icon(launcher, "Phone").performLongClick();
        // With no free cell, the out-of-space toast shows and the drawer stays open.
        assertEquals(launcher.getString(R.string.out_of_space), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.findViewById(R.id.apps_customize_pane).isShown());
    }

    @Test
    public void inTheCustomSortScreenATapsLongPressDoesNotLiftTheAppPressedNext() throws Exception {
        Launcher launcher = openDrawer();
        chooseInMenu(launcher, 0, 3);
        DraggableGridViewPager grid = start(DraggableGridViewPagerTestActivity.class,
                shadowOf(launcher).getNextStartedActivity()).findViewById(R.id.draggable_grid_view_pager);
        // Laid out at 400 x 500, so the cells are 100 px wide. The tap hits the first cell and
        // lifts after 10 ms, then half a long press passes.
        grid.layout(0, 0, 400, 500);
        int longPress = getLongPressTimeout();
        grid.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        grid.dispatchTouchEvent(obtain(0, 10, MotionEvent.ACTION_UP, 50, 50, 0));
        idleMainLooper(longPress / 2, TimeUnit.MILLISECONDS);
        // The next press, on the third app, was half a long-press when the tap's would end.
        grid.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 50, 0));
        // The rest of the long-press time plus 10 ms passes; the third cell must still be at scale
        // 1, not lifted.
        idleMainLooper(longPress / 2 + 10, TimeUnit.MILLISECONDS);
        assertEquals(1f, grid.getChildAt(2).getScaleX(), 0f);
    }

    /** The drawer menu's custom sort: dragInSortScreen's drag, then Done. */
    private static void sortByDragging(Launcher launcher, int page, int fromX, int x) {
        // Done saves the new order; the focus change then makes the drawer reload it.
        chooseInMenu(launcher, 0, 3);
        dragInSortScreen(launcher, page, fromX, x).findViewById(R.id.draggable_grid_view_pager_done).performClick();
        launcher.mAppsCustomizeTabHost.onWindowFocusChanged(true);
    }

    /** Opens the custom sort screen, drags its first cell to x in the first row. */
    private static DraggableGridViewPagerTestActivity dragInSortScreen(Launcher launcher, int x) {
        // Page 0, starting from the first cell at x = 50.
        return dragInSortScreen(launcher, 0, 50, x);
    }

    /** The same, on page, dragging the first row's cell at fromX (cells 100 wide). */
    private static DraggableGridViewPagerTestActivity dragInSortScreen(Launcher launcher, int page, int fromX, int x) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        DraggableGridViewPagerTestActivity sort = start(DraggableGridViewPagerTestActivity.class, intent);
        DraggableGridViewPager grid = sort.findViewById(R.id.draggable_grid_view_pager);
        grid.layout(0, 0, 400, 500);
        // Each swipe from x = 350 to x = 50 turns the grid one page.
        for (int i = 0; i < page; i++) {
            grid.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 50, 0));
            grid.dispatchTouchEvent(obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 50, 0));
            grid.dispatchTouchEvent(obtain(0, 20, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        // The press is held for a full long-press timeout so the cell lifts, then it is moved to x
        // and released there.
        grid.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        idleMainLooper(getLongPressTimeout(), TimeUnit.MILLISECONDS);
        grid.dispatchTouchEvent(obtain(0, 10, MotionEvent.ACTION_MOVE, x, 50, 0));
        grid.dispatchTouchEvent(obtain(0, 20, MotionEvent.ACTION_UP, x, 50, 0));
        return sort;
    }

    @Test
    public void aSecondSortMovesTheSavedOrderAndBackKeepsIt() throws Exception {
        Launcher launcher = openDrawer();
        chooseInMenu(launcher, 0, 3);
        // The first cell, Calculator, is dragged to x = 250, the third cell, and Done saves that
        // order.
        dragInSortScreen(launcher, 250).findViewById(R.id.draggable_grid_view_pager_done).performClick();
        // Saved order Calendar, Camera, Calculator: Calendar to cell two.
        sortByDragging(launcher, 0, 50, 150);
        assertEquals(asList("Camera", "Calendar", "Calculator", "Clock"), labels(launcher).subList(0, 4));
        // A drag left with Back changes nothing.
        chooseInMenu(launcher, 0, 3);
        DraggableGridViewPagerTestActivity sort = dragInSortScreen(launcher, 250);
        // Back finishes the sort screen without saving, so the drawer order is the same as before.
        sort.findViewById(R.id.draggable_grid_view_pager_back).performClick();
        assertTrue(sort.isFinishing());
        launcher.mAppsCustomizeTabHost.onWindowFocusChanged(true);
        assertEquals(asList("Camera", "Calendar", "Calculator", "Clock"), labels(launcher).subList(0, 4));
    }

    @Test
    public void aSwipeTurnsTheSortScreenToItsSecondPageWhoseAppsCanBeMoved() throws Exception {
        // 22 apps: the second 4 x 5 page holds Zz13 and Zz14.
        for (int i = 1; i <= 14; i++) {
            // Fourteen Zz apps plus the eight test apps make 22. Page one holds indices 0–19, and
            // page two holds 20 and 21.
            installApp("com.example.z" + i, String.format("Zz%02d", i));
        }
        Launcher launcher = openDrawer();
        // On page two, the cell at x = 150 is dragged to x = 50, so Zz14 and Zz13 swap.
        sortByDragging(launcher, 1, 150, 50);
        assertEquals(asList("Calculator", "Zz12", "Zz14", "Zz13"), asList(labels(launcher).get(0), labels(launcher).get(19),
                labels(launcher).get(20), labels(launcher).get(21)));
    }

    @Test
    public void anAppInstalledOrRemovedWhileTheDrawerIsOpenShowsThereAtOnce() throws Exception {
        Launcher launcher = openDrawer();
        // Each install or uninstall must show in the open drawer with no refresh call.
        StartLauncher.installNewApp("com.example.notes", "Notes");
        assertTrue(labels(launcher).contains("Notes"));
        StartLauncher.uninstallApp("com.example.notes");
        assertFalse(labels(launcher).contains("Notes"));
    }

    @Test
    public void anAppUpdatedUnderANewNameShowsItInItsDrawerFolder() throws Exception {
        Launcher launcher = openDrawerWithPhoneAndClockFolder();
        // Renaming the dialer to "Dialer" re-sorts the folder's items: Clock, then Dialer.
        StartLauncher.updateApp("com.android.dialer", "Dialer");
        FolderIcon folder = (FolderIcon) drawerItem(launcher, 0);
        List<String> names = new ArrayList<>();
        folder.mFolder.getItemsInReadingOrder().forEach(item -> names.add(((TextView) item).getText().toString()));
        assertEquals(asList("Clock", "Dialer"), names);
        // Picked for a new folder, its apps leave the old, which goes.
        assertEquals(asList("Folder", "Calculator"), labels(addPhoneAndClockFolder(launcher)).subList(0, 2));
    }

    @Test
    public void anUninstalledAppLeavesItsDrawerFolderWhichGoesWithItsLastApp() throws Exception {
        Launcher launcher = openDrawerWithPhoneAndClockFolder();
        // The uninstall removes the item at once from the folder that is already open; opened
        // again after the focus refresh, it still holds one.
        Folder open = openFirstDrawerFolder(launcher).mFolder;
        StartLauncher.uninstallApp("com.android.dialer");
        assertEquals(1, open.getItemsInReadingOrder().size());
        launcher.mAppsCustomizeTabHost.onWindowFocusChanged(true);
        FolderIcon folder = openFirstDrawerFolder(launcher);
        assertEquals(1, folder.mFolder.getItemsInReadingOrder().size());

        // Its last app gone, the folder leaves the drawer.
        StartLauncher.uninstallApp("com.android.deskclock");
        // The last app's uninstall removes the folder from the drawer and detaches its Folder
        // view.
        assertFalse(drawerItem(launcher, 0) instanceof FolderIcon);
        assertFalse(folder.mFolder.isAttachedToWindow());
    }

    @Test
    public void anAppDraggedOutOfADrawerFolderOntoTheDesktopIsThereAfterARestart() throws Exception {
        Launcher launcher = openDrawerWithPhoneAndClockFolder();
        FolderIcon icon = (FolderIcon) drawerItem(launcher, 0);
        StartLauncher.clickAndWaitASecond(icon);
        Folder folder = icon.mFolder;
        ShortcutInfo app = (ShortcutInfo) folder.getItemsInReadingOrder().get(0).getTag();
        folder.getItemsInReadingOrder().get(0).performLongClick();
        // Moving to the folder's bottom-left pixel leaves the folder; the one-second idle shows
        // the desktop shrunk under the drag.
        folder.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_MOVE, 10, folder.getHeight() - 1, 0));
        idleMainLooper(1, TimeUnit.SECONDS);
        // The finger lifts over the app's free cell on the shrunk desktop.
        int[] at = new int[2];
        // The workspace view tagged with the dragged item marks the free cell it is offered; the
        // release lands 2 px inside it.
        View held = launcher.mWorkspace.getViewForTag(app);
        held.getLocationInWindow(at);
        launcher.getDragLayer().dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2, 0));
        idle();
        assertFalse(launcher.findViewById(R.id.apps_customize_pane).isShown());

        // A fresh start reads the saved model, so the app must be found at its stored cellX and
        // cellY with its title.
        launcher = StartLauncher.startHome();
        View dropped = StartLauncher.page(launcher, 0).mShortcutsAndWidgets.getChildAt(app.cellX, app.cellY);
        assertEquals(app.title.toString(), ((TextView) dropped).getText().toString());
    }

    @Test
    public void aDrawerFolderTheSettingsPickedHoldsItsApps() throws Exception {
        Launcher launcher = openDrawer();
        // For a prime user "Drawer folders" opens the chooser; two apps come back.
        PrimeUserManager.setPrimeUser(launcher);
        DrawerPrefActivity settings = start(DrawerPrefActivity.class);
        Preference folders = settings.findPreference("pref_drawer_folders");
        folders.performClick(settings.getPreferenceScreen());
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // The chooser's result for Phone and Clock is passed back to the settings activity, which
        // makes the folder.
        ChoseAppsActivity chooser = HideAppsJobsTest.choose(request.intent, "Phone", "Clock");
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();
        // The folder comes first, followed by the apps it does not hold, in name order.
        assertEquals(asList("Folder", "Calculator", "Calendar", "Camera", "Gallery", "Messages", "Settings"),
                labels(launcher));
        // A tap opens the folder; a setting changed meanwhile leaves it be.
        FolderIcon folderIcon = openFirstDrawerFolder(launcher);
        assertTrue(folderIcon.mFolder.isOpen());
        assertEquals(2, folderIcon.mFolder.getItemsInReadingOrder().size());
        // Its "Add apps" puts the picked app in, the others once.
        StartLauncher.chooseInFolderMenu(folderIcon.mFolder, 0);
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        ArrayList<ComponentName> apps = pick.getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS);
        apps.add(StartLauncher.mainActivity("com.android.camera2"));
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, pick.putExtra(ChoseAppsActivity.EXTRA_APPS, apps));
        assertEquals(3, folderIcon.mFolder.getItemsInReadingOrder().size());
        // The drawer text size changes while the folder is open; closing it afterwards must leave
        // the folder as it is.
        SettingData.setDrawerTextSize(launcher, 1.1f);
        StartLauncher.closeFolder(launcher);

        // A second folder, renamed, sorts by title before the first.
        addDrawerFolder(launcher, "com.android.camera2");
        ((FolderIcon) drawerItem(launcher, 0))
                .mInfo.title = "Zoo";
        // With a scale of 1.5 and a refresh, drawer items grow, and the folders sort by title:
        // Folder before Zoo.
        SettingData.setDrawerIconScalePort(launcher, 1.5f);
        launcher.mAppsCustomizeContent.refreshAppsView();
        assertEquals(asList("Folder", "Zoo"), labels(launcher).subList(0, 2));
        // The dock's apps keep their size.
        TextView dock = (TextView) launcher.getHotseat().mContent.mShortcutsAndWidgets.getChildAt(0);
        // Dock icons still use the base texture width, untouched by the drawer scale.
        assertEquals(Utilities.sIconTextureWidth, dock.getCompoundDrawables()[1].getBounds().width());

        // In edit mode a long-press removes a folder (Zoo); its apps show again.
        View zoo = drawerItem(launcher, 1);
        assertEquals(15.4, ((FolderIcon) zoo).mFolderName.getTextSize(), .1); // 110 % of 14 px, as the apps
        assertEquals(72, ((FolderIcon) zoo).mPreviewBackground.getLayoutParams().width); // 150 % of 48 px, as the apps
        assertEquals(0f, ((FolderIcon) zoo).mFolderName.getShadowRadius(), 0f);
        // The first long press enters edit mode; the second removes the folder at index 1.
        zoo.performLongClick();
        zoo.performLongClick();
        // Lets the removal finish before the labels are read.
        idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(asList("Folder", "Calculator", "Calendar", "Clock", "Gallery", "Messages", "Phone", "Settings"),
                labels(launcher));
    }

    @Test
    public void aSuggestedAppOpensItsStorePage() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_drawer_enable_app_suggestions", true).commit();
        // The entry goes into a static list read by the drawer; finally clears it so that no later
        // test sees it.
        RecentAppsStore.recentApps.add(new RecentApp("Zebra", "", "com.example.zebra",
                "https://play.google.com/store/apps/details?id=com.example.zebra", "", ""));
        try {
            Launcher launcher = openDrawer();
            icon(launcher, "Zebra").performClick();
            Intent started = shadowOf(launcher).getNextStartedActivity();
            // The suggestion's tap starts an intent aimed at one package, with the entry's store
            // URL as its data.
            assertEquals("com.android.vending", started.getPackage());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.zebra", started.getDataString());
            StartLauncher.installNewApp("com.example.zebra", "Zebra");
            // Once installed, the app shows only once, not both as an app and as a suggestion.
            assertEquals(1, java.util.Collections.frequency(labels(launcher), "Zebra"));
        } finally {
            RecentAppsStore.recentApps.clear();
        }
    }

    @Test
    public void theQuickAZBarScrollsTheVerticalDrawerToTheLettersFirstAppAndHidesTheLetterAtTheEnd() throws Exception {
        Launcher launcher = openVerticalDrawerWithQuickAZBar();
        ViewGroup bar = launcher.findViewById(R.id.apps_customize_fast_scroll_bar);
        TextView shown = launcher.findViewById(R.id.apps_customize_fast_scroll_letter);
        // The bar's children run A to Z, so child 16 is P.
        View p = bar.getChildAt(16);
        assertEquals("P", ((TextView) p).getText().toString());
        Rect onScreen = new Rect();
        assertTrue(icon(launcher, "Calculator").getGlobalVisibleRect(onScreen));
        // Touching P shows the letter overlay and scrolls the list so Phone shows and Calculator
        // does not.
        bar.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 10, p.getTop() + p.getHeight() / 2f, 0));
        assertTrue(shown.isShown());
        assertEquals("P", shown.getText().toString());
        assertTrue(icon(launcher, "Phone").getGlobalVisibleRect(onScreen));
        assertFalse(icon(launcher, "Calculator").getGlobalVisibleRect(onScreen));
        // Releasing the bar hides the letter overlay after the looper idles.
        bar.dispatchTouchEvent(obtain(0, 10, MotionEvent.ACTION_UP, 10, p.getTop() + p.getHeight() / 2f, 0));
        idleMainLooper();
        assertFalse(shown.isShown());
    }

    @Test
    public void theQuickAZBarsLetterReachesTheAppsWhoseLabelStartsWithThatLetterAccented() throws Exception {
        installApp("com.example.eclair", "Éclair");
        installApp("com.example.ig", "instagram");
        RuntimeEnvironment.setQualifiers("tr"); // where i is upper-cased to İ
        Launcher launcher = openVerticalDrawerWithQuickAZBar();
        // Child 5 is E; touching it must reach "Éclair", whose first letter carries an accent.
        View e = ((ViewGroup) launcher.findViewById(R.id.apps_customize_fast_scroll_bar)).getChildAt(5);
        ((View) e.getParent()).dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 10, e.getTop() + e.getHeight() / 2f, 0));
        Rect onScreen = new Rect();
        assertTrue(icon(launcher, "Éclair").getGlobalVisibleRect(onScreen));
        assertFalse(icon(launcher, "Calculator").getGlobalVisibleRect(onScreen));
        ViewGroup bar = (ViewGroup) e.getParent(); // C, then I
        // Touching C (child 3) and then I (child 9) must bring the lower-case "instagram" into
        // view, even under the Turkish upper-casing.
        for (int n : new int[] {3, 9}) bar.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 10, bar.getChildAt(n).getTop() + bar.getChildAt(n).getHeight() / 2f, 0));
        assertTrue(icon(launcher, "instagram").getGlobalVisibleRect(onScreen));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void aLabelTooLongForItsCellTakesOneLineEndingInDots() throws Exception {
        String label = "A very long label that goes on and on past the end of its cell";
        installApp("com.example.longname", label);
        Launcher launcher = openDrawer();
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        TextView icon = (TextView) icon(launcher, label);
        // The long label is kept to one line, and the layout reports ellipsized characters on it.
        assertEquals(1, icon.getLineCount());
        assertTrue(icon.getLayout().getEllipsisCount(0) > 0);
    }

    @Test
    public void aTappedAppKeepsItsPressedLookUntilTheLauncherResumes() throws Exception {
        var home = StartLauncher.home();
        Launcher launcher = openDrawer(home.get());
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        View camera = icon(launcher, "Camera");
        // The tap starts Camera and leaves the icon unpressed but at alpha 0.5; only the resume
        // brings it back to full alpha.
        StartLauncher.tap(camera);
        assertEquals("com.android.camera2.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertFalse(camera.isPressed());
        assertEquals(0.5f, camera.getAlpha(), 0f);
        home.pause().resume();
        idleMainLooper();
        assertEquals(1f, camera.getAlpha(), 0f);
    }

    @Test
    public void theDrawersVoiceButtonStartsVoiceSearch() throws Exception {
        Launcher launcher = openDrawer();
        launcher.findViewById(R.id.apps_customize_voice).performClick();
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void aBackgroundStyleChosenInTheDrawerSettingsShowsWhenTheOpenDrawerIsBack() throws Exception {
        Launcher launcher = openDrawer();
        launcher.findViewById(R.id.apps_customize_menu).performClick();
        // Menu item 4 opens the drawer settings; picking Light and then regaining focus paints the
        // drawer 0xFFF2F2F2.
        chooseInLatestDialog(4);
        DrawerPrefActivity settings = start(DrawerPrefActivity.class, shadowOf(launcher).getNextStartedActivity());
        SettingReadersTest.choose(settings, "pref_drawer_bg_color_style", "Light");
        launcher.mAppsCustomizeTabHost.onWindowFocusChanged(true);
        assertEquals(0xFFF2F2F2, ((ColorDrawable) launcher.mAppsCustomizeTabHost.getBackground()).getColor());
    }

    @Test
    public void aCustomBackgroundPickedInTheDrawersMenuColoursTheDrawer() throws Exception {
        var home = StartLauncher.home();
        Launcher launcher = openDrawer(home.get());
        // Background menu item 2, choice 5, opens the custom colour picker, and red is picked.
        chooseInMenu(launcher, 2, 5);
        SettingScreensTest.pickCustomColour(Color.RED);
        idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(Color.RED, ((ColorDrawable) launcher.mAppsCustomizeTabHost.getBackground()).getColor());
        // Light makes the labels black, as in the drawer settings.
        chooseInMenu(launcher, 2, 1);
        assertEquals(Color.BLACK, SettingData.getDrawerIconLabelColor(launcher));
        // Choice 2 makes the labels white.
        chooseInMenu(launcher, 2, 2);
        assertEquals(Color.WHITE, SettingData.getDrawerIconLabelColor(launcher));
        // Another style starts the Launcher again.
        idle();
        // The Dark style is saved, and the launcher is started again: the controller now holds a
        // new activity and the old one is destroyed.
        assertEquals("Dark", SettingData.getDrawerBgColorStyle(launcher));
        assertNotSame(launcher, home.get());
        assertTrue(launcher.isDestroyed());
    }
}
