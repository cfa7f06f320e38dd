/*
 * Robolectric tests for the launcher model's jobs: the first-run layout, reloads, package add,
 * remove, change and update broadcasts, process restarts, folders, hidden apps and the drawer's
 * sort orders. Most tests seed the favorites and workspace-screens tables through the content
 * resolver with insert and moveToANewPage, start the launcher, then change packages through the
 * package manager's shadow and broadcasts. Results are checked both on the views (page and dock
 * labels in reading order) and in the rows, through count. State lives in the provider's tables,
 * in static fields such as LauncherModel.sBgDataModel and Utilities.IS_IOS_LAUNCHER, and in the
 * preferences SettingData writes.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.StartLauncher.idle;
import static com.jallevia.launcher.StartLauncher.installApp;
import static com.jallevia.launcher.StartLauncher.mainActivity;
import static com.jallevia.launcher.StartLauncher.page;
import static com.jallevia.launcher.StartLauncher.startHome;
import static com.jallevia.launcher.StartLauncher.text;
import static com.jallevia.launcher.StartLauncher.updateApp;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The model's jobs: loading, package changes, database updates, sort orders. */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {
    /**
     * The application context is used for the provider, the preferences and the package manager,
     * so every helper works on the same database.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver cr = context.getContentResolver();

    @Test
    public void firstRunFillsDockThenDesktopAndTheNextStartLoadsTheSame() throws Exception {
        Launcher launcher = startHome();
        // The first run puts four apps in the dock and the next four on desktop page 0, both in
        // label order: 8 rows on one screen.
        assertEquals(asList("Calculator", "Calendar", "Camera", "Clock"), labels(launcher.getHotseat().mContent));
        assertEquals(asList("Gallery", "Messages", "Phone", "Settings"), labels(page(launcher, 0)));
        assertEquals(8, count(null));
        assertEquals(1, LauncherModel.loadWorkspaceScreensDb(context).size());

        // A second start must load the same 8 rows rather than add a new layout.
        launcher = startHome();
        assertEquals(8, count(null));
        assertEquals(asList("Gallery", "Messages", "Phone", "Settings"), labels(page(launcher, 0)));
    }

    @Test
    public void inTheIOSStyleAnAppInstalledWithTwoPagesGoesOnANewLastPage() throws Exception {
        // The style is committed before the launcher starts, so the model reads it at load time.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_launcher_model", "launcher_model_ios").commit();
        // Phone goes on screen 1; Gallery is then moved to a new screen 2 at rank 1, giving two
        // pages.
        insert(0, "Phone", mainActivity("com.android.dialer"), -100, 0, 0);
        long gallery = insert(0, "Gallery", mainActivity("com.android.gallery3d"), -100, 0, 0);
        moveToANewPage(2, 1, "_id=" + gallery);
        Launcher launcher = startHome();
        // In this style the new app must open a third page (index 2) instead of filling a free
        // cell on page 0.
        StartLauncher.installNewApp("com.example.notes", "Notes");
        assertEquals(asList("Notes"), labels(page(launcher, 2)));
        // The flag is static and is set back by hand, so later tests in the same run are not in
        // this style.
        Utilities.IS_IOS_LAUNCHER = false;
    }

    @Test
    public void installedAppGoesToTheFirstFreeCellAndIsBound() throws Exception {
        Launcher launcher = startHome();
        StartLauncher.installNewApp("com.example.notes", "Notes");
        // Page 0 holds the four default apps in row 0, so the first free cell is (0, 1).
        View notes = page(launcher, 0).mShortcutsAndWidgets.getChildAt(0, 1);
        assertEquals("Notes", text(notes));
        assertEquals(1, count("title='Notes' AND cellX=0 AND cellY=1"));
    }

    @Test
    public void appsInstalledInABurstPastAFullPageShareItsNewPageAtTheNextStart() throws Exception {
        startHome();
        // The model is busy as installs come; the first page has 16 free cells.
        var busy = DesktopWidgetsTest.holdTheModel();
        // 18 apps against 16 free cells: 16 fill page 0 and the 2 left over must share one new
        // page, not get a page each.
        for (int i = 0; i < 18; i++) {
            installApp("com.example.app" + i, "App " + i);
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app" + i)));
        }
        // The main looper delivers the queued broadcasts while the model is still held.
        ShadowLooper.idleMainLooper();
        busy.countDown();
        idle();
        Launcher launcher = startHome();
        assertEquals(2, launcher.mWorkspace.getChildCount());
        assertEquals(2, page(launcher, 1).mShortcutsAndWidgets.getChildCount());
    }

    @Test
    public void anAppInstalledWhileOnlyAnAppPickerRunsIsOnTheDesktopAtTheNextStart() throws Exception {
        // The process killed, the system restored only the app picker: no launcher to bind to.
        startThenEndTheProcess();
        // Only the chooser runs, so the update below has no launcher to bind to and must still be
        // written to the database.
        Robolectric.buildActivity(ChoseAppsActivity.class).setup();
        updateApp("com.example.notes", "Notes");
        Launcher launcher = startHome();
        assertTrue(labels(page(launcher, 0)).contains("Notes"));
    }

    @Test
    public void anAppRemovedWhileTheProcessWasNotRunningLeavesTheDockAtTheNextStart() throws Exception {
        startThenEndTheProcess();
        // The deletion happens in the new process before any launcher starts, so the next load
        // itself has to find the app gone.
        shadowOf(context.getPackageManager()).deletePackage("com.android.camera2");
        // So was an app with only a desktop widget.
        ContentValues widget = new ContentValues();
        // The widget row (type 4) gets a provider from a package that is not installed, and the
        // next start must delete it.
        widget.put("appWidgetProvider", "com.example.gone/.Widget");
        cr.update(LauncherSettings.Favorites.CONTENT_URI, widget, "_id=" + insert(4, "Gone", null, -100, 0, 3), null);
        Launcher launcher = startHome();
        // The Camera row leaves the dock while the other three keep their order.
        assertEquals(asList("Calculator", "Calendar", "Clock"), labels(launcher.getHotseat().mContent));
        assertEquals(0, count("intent LIKE '%com.android.camera2%' OR itemType=4"));
    }

    @Test
    public void removedAppLeavesItsFolderAndAnEmptiedFolderIsDeleted() throws Exception {
        // The folder stands at desktop cell (3, 0); Phone and Clock sit inside it at (0, 0) and
        // (1, 0).
        long folder = insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Tools", null, -100, 3, 0);
        insert(0, "Phone", mainActivity("com.android.dialer"), folder, 0, 0);
        insert(0, "Clock", mainActivity("com.android.deskclock"), folder, 1, 0);
        Launcher launcher = startHome();

        // Taking one of two apps leaves the folder in the database and the model with the one app
        // left.
        StartLauncher.uninstallApp("com.android.dialer");
        assertEquals(0, count("title='Phone'"));
        assertEquals(1, count("_id=" + folder));
        assertEquals(1, LauncherModel.sBgDataModel.folders.get(folder).contents.size());
        // The desktop folder shows the app left.
        Folder shown = ((FolderIcon) launcher.mWorkspace.getViewForTag(LauncherModel.sBgDataModel.folders.get(folder))).mFolder;
        assertEquals(1, shown.getItemsInReadingOrder().size());
        assertEquals("Clock", text(shown.getItemsInReadingOrder().get(0)));

        // The folder's quick actions (put back) go with it, as does the open folder.
        StartLauncher.quickActions(launcher, shown.mFolderIcon);
        shown.mFolderIcon.performClick();
        StartLauncher.uninstallApp("com.android.deskclock");
        assertEquals(0, count("_id=" + folder + " OR container=" + folder));
        assertNull(LauncherModel.sBgDataModel.folders.get(folder));
        assertNull(shown.mFolderIcon.getParent());
        assertNull(shown.getParent());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aPageThatAnUninstallLeftEmptyIsGoneOnTheNextStart() throws Exception {
        // Every app on page one but Settings, alone on a second.
        long last = 0;
        // Cells follow i % 4 and i / 4, four to a row: for example i = 5 lands at (1, 1). last
        // keeps the id of the final app, which alone moves to screen 2.
        for (int i = 0; i < StartLauncher.APPS.length; i++) {
            String[] app = StartLauncher.APPS[i];
            last = insert(0, app[1], mainActivity(app[0]), -100, i % 4, i / 4);
        }
        moveToANewPage(2, 1, "_id=" + last);
        var home = StartLauncher.home();
        Workspace pages = home.get().mWorkspace;
        assertEquals(2, pages.getChildCount());
        // The uninstall leaves screen 2 empty while the launcher runs.
        StartLauncher.uninstallApp("com.android.settings");
        // A rotation keeps it shown (a widget picked goes there).
        pages.moveToScreen(1);
        home.recreate();
        idle();
        assertEquals(1, home.get().mWorkspace.mCurrentPage);
        // So does a new process (the last ended under another app).
        StartLauncher.newProcess();
        home.recreate();
        idle();
        assertEquals(1, home.get().mWorkspace.mCurrentPage);
        // The start that follows drops the empty page: one page on screen, and only screen id 1
        // left in the screens table.
        Launcher launcher = startHome();
        assertEquals(1, launcher.mWorkspace.getChildCount());
        assertEquals(asList(1L), new ArrayList<>(LauncherModel.loadWorkspaceScreensDb(context).values()));
    }

    @Test
    public void reinstalledAppKeepsOnlyItsNewestShortcut() throws Exception {
        // Two stale copies of Notes: one inside the folder at (3, 0), one on the desktop at (2,
        // 0).
        long folder = insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Tools", null, -100, 3, 0);
        insert(0, "Old notes", mainActivity("com.example.notes"), folder, 0, 0);
        // A second old copy is on the desktop.
        insert(0, "Old notes", mainActivity("com.example.notes"), -100, 2, 0);
        installApp("com.example.notes", "Notes");
        Launcher launcher = startHome();
        Folder open = ((FolderIcon) page(launcher, 0).mShortcutsAndWidgets.getChildAt(3, 0)).mFolder;
        open.mFolderIcon.performClick();
        // The add broadcast must delete both old rows, leave one Notes on the desktop, close the
        // open folder and remove the folder it emptied.
        StartLauncher.sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        assertNull(open.getParent());
        assertEquals(0, count("title='Old notes'"));
        assertNull(page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0));
        assertEquals(1, count("title='Notes' AND container=-100"));
        // The folder so emptied leaves the model, the desktop and the database.
        assertNull(LauncherModel.sBgDataModel.folders.get(folder));
        assertNull(page(launcher, 0).mShortcutsAndWidgets.getChildAt(3, 0));
        assertEquals(0, count("_id=" + folder));
    }

    @Test
    public void aDockAppUpdatedUnderANewNameStandsOnTheDesktopOnce() throws Exception {
        // A second app with the new label, so the title count at the end is expected to be 2.
        installApp("com.example.rechner", "Rechner"); // another app of the new name
        Launcher launcher = startHome();
        // The renamed update keeps one row for the package, still first in the dock.
        updateApp("com.android.calculator2", "Calculator Pro");
        assertEquals(1, count("intent LIKE '%com.android.calculator2%'"));
        assertEquals(asList("Calculator Pro", "Calendar", "Camera", "Clock"), labels(launcher.getHotseat().mContent));
        // With its new icon.
        BubbleTextView calculator = (BubbleTextView) launcher.getHotseat().mContent.mShortcutsAndWidgets.getChildAt(0, 0);
        // The dock icon's top drawable (index 1) must be the very instance the icon cache now
        // holds.
        assertSame(LauncherAppState.getInstance(context).getIconCache().getIcon(((ShortcutInfo) calculator.getTag()).intent),
                calculator.getCompoundDrawables()[1]);
        // A new language: the remade launcher shows its label.
        installApp("com.android.calculator2", "Rechner");
        // The launcher is made again under the new language qualifier and must show the label the
        // package manager now reports.
        RuntimeEnvironment.setQualifiers("de");
        launcher = StartLauncher.start(Launcher.class);
        idle();
        assertEquals("Rechner", labels(launcher.getHotseat().mContent).get(0));
        assertEquals(2, count("title='Rechner'"));
    }

    @Test
    public void anAppDisabledInTheSystemSettingsLeavesTheDock() throws Exception {
        Launcher launcher = startHome();
        context.getPackageManager().setComponentEnabledSetting(
                mainActivity("com.android.calculator2"),
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        StartLauncher.sendPackageBroadcast(Intent.ACTION_PACKAGE_CHANGED, "com.android.calculator2");
        assertEquals(0, count("title='Calculator'"));
        assertEquals(asList("Calendar", "Camera", "Clock"), labels(launcher.getHotseat().mContent));
    }

    @Test
    public void anUpdateThatRenamesTheLauncherActivityLeavesTheIconStartingTheNewOne() throws Exception {
        installApp("com.example.notes", "Notes");
        Launcher launcher = startHome();
        // The user named the icon: it stays too.
        context.sendBroadcast(new Intent(Launcher.EditInfoReceiver.ACTION_EDIT_INFO).setPackage(context.getPackageName()).putExtra("icon_title", "Mine")
                .putExtra("icon_id", ((ItemInfo) page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0).getTag()).id));
        updateNotesRenamingItsActivity();
        // The user's title "Mine" must survive the activity rename.
        assertEquals("Mine", text(page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0)));
        assertStartsRenamedNotes(launcher);
    }

    @Test
    public void oneOfTwoLauncherActivitiesLeftShowsOnce() throws Exception {
        // Notes gets a second launcher activity, Home, which alone is hidden.
        addLauncherActivity(installApp("com.example.notes", "Notes"), "com.example.notes.Home");
        SettingData.setHideAppsJson(context, "[{\"pkg\":\"com.example.notes\",\"cls\":\"com.example.notes.Home\"}]", true);
        Launcher launcher = startHome();
        shadowOf(context.getPackageManager()).removeActivity(ComponentName.unflattenFromString("com.example.notes/.Home"));
        // After Home is removed and the change told, Notes must show once on page 0, and the
        // stored hidden entry for Home is kept.
        StartLauncher.sendPackageBroadcast(Intent.ACTION_PACKAGE_CHANGED, "com.example.notes");
        assertEquals(asList("Gallery", "Messages", "Notes", "Phone", "Settings"), labels(page(launcher, 0)));
        assertTrue(SettingData.getHideAppsJson(context).contains("Home"));
    }

    @Test
    public void anUpdateThatRenamedTheLauncherActivityWhileTheProcessWasNotRunningLeavesTheIconStartingTheNewOne() throws Exception {
        installApp("com.example.notes", "Notes");
        startThenEndTheProcess();
        renameNotesActivity();
        assertStartsRenamedNotes(startHome());
    }

    @Test
    public void aShortcutToAnAppsInnerActivityKeepsItsTargetAtTheNextStart() throws Exception {
        // A shortcut row points at an activity that is not a launcher activity; after a start and
        // idle the row must keep that target.
        insert(LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT, "Call log", new ComponentName("com.android.dialer", "com.android.dialer.CallLog"), -100, 0, 0);
        startHome();
        idle();
        assertEquals(1, count("intent LIKE '%dialer/.CallLog%'"));
    }

    private static void startThenEndTheProcess() throws Exception {
        // The full pause, stop and destroy run before the new process, so no launcher instance is
        // left.
        StartLauncher.home().pause().stop().destroy();
        StartLauncher.newProcess();
    }

    /** An update of Notes renaming its launcher activity, told. */
    private void updateNotesRenamingItsActivity() throws Exception {
        renameNotesActivity();
        // EXTRA_REPLACING marks the add as an update of an installed package, not a fresh install.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        idle();
    }

    private void renameNotesActivity() throws Exception {
        ComponentName main = mainActivity("com.example.notes");
        // Home is added before Main is removed, so the package keeps a launcher activity
        // throughout, only under a new name.
        addLauncherActivity(main, "com.example.notes.Home");
        shadowOf(context.getPackageManager()).removeActivity(main);
    }

    /** Gives {@code main}'s app a launcher activity of that name too. */
    private void addLauncherActivity(ComponentName main, String name) throws Exception {
        // A copy of Main's ActivityInfo keeps the package's application data; only the name and
        // label change.
        ActivityInfo activity = new ActivityInfo(context.getPackageManager().getActivityInfo(main, 0));
        activity.name = name;
        activity.nonLocalizedLabel = "Notes Home";
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        StartLauncher.addLauncherActivity(new ComponentName(main.getPackageName(), name));
    }

    private void assertStartsRenamedNotes(Launcher launcher) {
        // One row for the package, and clicking the icon at (2, 0) must start Home.
        assertEquals(1, count("intent LIKE '%com.example.notes%'"));
        page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0).performClick();
        assertEquals("com.example.notes.Home", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAppDisabledWhileTheProcessWasNotRunningLeavesTheDesktopAtTheNextStart() throws Exception {
        installApp("com.example.notes", "Notes");
        startThenEndTheProcess();
        context.getPackageManager().setComponentEnabledSetting(mainActivity("com.example.notes"),
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        Launcher launcher = startHome();
        assertEquals(0, count("title='Notes'"));
        assertEquals(asList("Gallery", "Messages", "Phone", "Settings"), labels(page(launcher, 0)));
    }

    @Test
    public void anUpdatedHiddenAppStaysOffTheDesktop() throws Exception {
        installApp("com.example.notes", "Notes");
        SettingData.setHideAppsJson(context, "[{\"pkg\":\"com.android.settings\",\"cls\":\"com.android.settings.Main\"},"
                + "{\"pkg\":\"com.example.notes\",\"cls\":\"com.example.notes.Main\"}]", true);
        Launcher launcher = startHome();
        // The first run put the seven apps not hidden there.
        assertEquals(7, count(null));
        updateApp("com.android.settings", "Settings Pro");
        assertEquals(0, count("intent LIKE '%com.android.settings%'"));
        // Nor one whose update renamed its launcher activity (nor is it in the drawer).
        updateNotesRenamingItsActivity();
        assertEquals(0, count("intent LIKE '%com.example.notes%'"));
        // The drawer shows the same 7 apps, none of the hidden ones.
        assertEquals(7, launcher.mAppsCustomizeContent.getShownApps().size());
    }

    @Test
    public void anUpdatedIconShowsInTheDesktopFoldersPreview() throws Exception {
        FolderIcon folder = StartLauncher.startWithToolsFolder();
        updateApp("com.android.dialer", "Dialer");
        // Phone is the first item in the folder's reading order, so after the update it must carry
        // the new label and the cached icon.
        TextView phone = (TextView) folder.mFolder.getItemsInReadingOrder().get(0);
        assertEquals("Dialer", text(phone));
        assertSame(LauncherAppState.getInstance(context).getIconCache().getIcon(((ShortcutInfo) phone.getTag()).intent),
                phone.getCompoundDrawables()[1]);
    }

    @Test
    public void drawerSortOrders() {
        // Install times are Eb 300, Éclair 100, Zeta 200.
        AppInfo eb = app("Eb", 300), eclair = app("\u00c9clair", 100), zeta = app("Zeta", 200);
        List<AppInfo> apps = asList(zeta, eb, eclair);

        SettingData.setAppsSort(context, 0);
        // Mode 0 must give Éclair, Eb, Zeta.
        assertEquals(asList(eclair, eb, zeta), sorted(apps));
        SettingData.setAppsSort(context, 2);
        // Mode 2 gives Éclair, Zeta, Eb, which is ascending install time: 100, 200, 300.
        assertEquals(asList(eclair, zeta, eb), sorted(apps));
    }

    private static AppInfo app(String title, long installTime) {
        AppInfo info = new AppInfo();
        info.title = title;
        info.firstInstallTime = installTime;
        // Each app gets its own component, so no two compare equal on that field.
        info.componentName = new ComponentName("p", title);
        return info;
    }

    private List<AppInfo> sorted(List<AppInfo> apps) {
        // A copy is sorted, so the input keeps its order for the next mode.
        List<AppInfo> list = new ArrayList<>(apps);
        list.sort(AppsCustomizePagedView.getComparator(context));
        return list;
    }

    /**
     * Writes one favorites row and returns its id; cn may be null, as for folders, and then no
     * intent is stored. Every row goes on screen 1 with a 1×1 span.
     */
    long insert(int type, String title, ComponentName cn, long container, int cellX, int cellY) {
        // An earlier test's writes left on the worker run first (by id they'd move this test's
        // rows; at a cell, stand under them).
        StartLauncher.clearEarlierWrites();
        idle();
        ContentValues values = new ContentValues();
        values.put("itemType", type);
        values.put("title", title);
        // The intent is stored as a MAIN/LAUNCHER intent URI naming the component, the form the
        // asserts match with LIKE.
        values.put("intent", cn == null ? null : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(cn).toUri(0));
        values.put("container", container);
        values.put("screen", 1);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", 1);
        values.put("spanY", 1);
        // A desktop row (container -100) also inserts screen id 1 at rank 0, so the page it names
        // exists at load.
        if (container == -100) {
            ContentValues screen = new ContentValues();
            screen.put("_id", 1);
            screen.put("screenRank", 0);
            cr.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, screen);
        }
        // The provider's returned URI ends in the new row's id.
        return Long.parseLong(cr.insert(LauncherSettings.Favorites.CONTENT_URI, values).getLastPathSegment());
    }

    /** Adds a page (screen id, at rank) and moves the rows matching where to it. */
    void moveToANewPage(int id, int rank, String where) {
        ContentValues page = new ContentValues();
        page.put("_id", id);
        page.put("screenRank", rank);
        cr.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, page);
        ContentValues onPage = new ContentValues();
        onPage.put("screen", id);
        // Only the screen column changes, so moved rows keep their cells on the new page.
        cr.update(LauncherSettings.Favorites.CONTENT_URI, onPage, where, null);
    }

    int count(String where, String... args) {
        // A null where counts every favorites row; the cursor is closed by the try.
        try (Cursor c = cr.query(LauncherSettings.Favorites.CONTENT_URI, null, where, args, null)) {
            assertNotNull(c);
            return c.getCount();
        }
    }

    private static List<String> labels(CellLayout layout) {
        List<String> labels = new ArrayList<>();
        // Labels follow the layout's reading order, so list asserts check both presence and
        // placement.
        for (View view : layout.getAllChildInReadingOrder()) {
            labels.add(text(view));
        }
        return labels;
    }

}
