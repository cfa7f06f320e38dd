/*
 * Robolectric tests that drive the launcher end to end through StartLauncher's helpers. Each test
 * starts the desktop with startHome, home or launch, then acts on its views, the main looper, the
 * shadow package manager or the favorites provider. It then checks the views, the started
 * activities or services, the shown dialogs and toasts, or the rows the launcher wrote. Tests that
 * seed the desktop insert rows through LauncherModelTest before the launcher starts, so its loader
 * binds them. Timed behaviour such as fades, delayed clicks and reloads is advanced with
 * idleMainLooper, so asserts before and after an idle see two points of the same delay.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.StartLauncher.click;
import static com.jallevia.launcher.StartLauncher.draw;
import static com.jallevia.launcher.StartLauncher.home;
import static com.jallevia.launcher.StartLauncher.idle;
import static com.jallevia.launcher.StartLauncher.launch;
import static com.jallevia.launcher.StartLauncher.page;
import static com.jallevia.launcher.StartLauncher.startHome;
import static com.jallevia.launcher.StartLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowDialog.getShownDialogs;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import services.ControlCenterService;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The application's package manager and content resolver are shared with the launcher under
     * test, so packages and rows changed through this context reach it.
     */
    private final Context context = getApplication();

    @Test
    public void tappingAnIconStartsItsApp() throws Exception {
        Launcher launcher = startHome();
        // Cell (2, 0) of the first page holds the Phone shortcut, as the dialer class asserted
        // below shows; the cell order is (x, y).
        View phone = page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0);
        phone.performClick();
        // Robolectric records started intents instead of running them; getNextStartedActivity
        // takes the next one from that queue, or null when it is empty.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.android.dialer.Main", started.getComponent().getClassName());
    }

    @Test
    public void anAppRemovedWhileTheDesktopIsHiddenLeavesItOnResume() throws Exception {
        var controller = home();
        CellLayout page = page(controller.get(), 0);
        controller.pause();
        StartLauncher.uninstallApp("com.android.dialer");
        // While paused the launcher hasn't rebound, so the removed app's icon is still in its
        // cell; only the resume applies the pending removal.
        assertNotNull(page.mShortcutsAndWidgets.getChildAt(2, 0));
        controller.resume();
        assertNull(page.mShortcutsAndWidgets.getChildAt(2, 0));
        // One removed and reinstalled while the desktop is hidden (store) is back in the drawer.
        controller.pause();
        // The package is dropped from the shadow package manager before the broadcast, so the
        // launcher finds it gone, and is installed again before the resume.
        shadowOf(context.getPackageManager()).removePackage("com.android.messaging");
        StartLauncher.sendPackageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.android.messaging");
        StartLauncher.installNewApp("com.android.messaging", "Messages");
        controller.resume();
        // contentEquals compares the title whatever CharSequence type it holds.
        assertTrue(controller.get().mAppsCustomizeContent.getShownApps().stream().anyMatch(app -> "Messages".contentEquals(app.title)));
    }

    @Test
    public void longPressOnTheDesktopOpensTheOverviewWhoseButtonsWork() throws Exception {
        Launcher launcher = startHome();
        // performLongClick returns true only when a listener consumed the press, so this also
        // checks that the workspace handled it.
        assertTrue(launcher.mWorkspace.performLongClick());
        View panel = launcher.findViewById(R.id.overview_panel);
        assertTrue(panel.isShown());
        // Right after the long press the panel is shown but fully transparent; its alpha rises
        // only while the looper runs.
        assertEquals(0f, panel.getAlpha(), 0f);
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The buttons fade in once the pages shrink (EditModePagedView via TaskRunnable 2).
        assertEquals(1f, panel.getAlpha(), 0f);
        // The first page is drawn in a hardware layer while the overview is shown.
        assertEquals(View.LAYER_TYPE_HARDWARE, launcher.mWorkspace.getChildAt(0).getLayerType());

        // A second tap within the delay opens widgets and settings once.
        int dialogs = getShownDialogs().size();
        launcher.findViewById(R.id.overview_widgets).performClick();
        launcher.findViewById(R.id.overview_widgets).performClick();
        // The clicks act only after SCALE_ANIMATION_DELAYED ms, so the looper runs that long
        // before the dialog count is read.
        idleMainLooper(Launcher.SCALE_ANIMATION_DELAYED, TimeUnit.MILLISECONDS);
        assertEquals(dialogs + 1, getShownDialogs().size());
        AlertDialog widgets = (AlertDialog) getLatestDialog();
        click(widgets.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(widgets.isShowing());

        launcher.findViewById(R.id.overview_settings).performClick();
        launcher.findViewById(R.id.overview_settings).performClick();
        idleMainLooper(Launcher.SCALE_ANIMATION_DELAYED, TimeUnit.MILLISECONDS);
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // A null second intent shows the double tap started settings only once.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        launcher.findViewById(R.id.overview_themes).performClick();
        // No idle precedes this read, so the themes button starts the store activity at once,
        // without the delay used by widgets and settings.
        assertEquals(KKStoreTabHostActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        launcher.onBackPressed();
        // Back closes the overview, hiding its panel.
        assertFalse(launcher.findViewById(R.id.overview_panel).isShown());
    }

    @Test
    public void backPutsAnIconsQuickActionsAwayAndHomeClosesTheDrawerInEditModeAndTheOverviewWithTheirDialogs() throws Exception {
        var controller = home();
        Launcher launcher = controller.get();
        // quickActions opens the icon's popup, which is read back as the application's latest
        // popup window.
        StartLauncher.quickActions(launcher, page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0));
        launcher.onBackPressed();
        assertFalse(shadowOf(getApplication()).getLatestPopupWindow().isShowing());

        // The same HOME intent is delivered with newIntent after each state below, as pressing
        // Home does while the launcher is already in front.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        DrawerJobsTest.openDrawer(launcher);
        launcher.mAppsCustomizeContent.setEditMode(true);
        // The drawer's menu dialog is opened in edit mode; Home must close it together with the
        // drawer.
        launcher.findViewById(R.id.apps_customize_menu).performClick();
        controller.newIntent(home);
        assertFalse(launcher.mAppsCustomizeTabHost.isShown());
        assertFalse(getLatestDialog().isShowing());
        launcher.mWorkspace.performLongClick();
        // Widgets and Settings tapped before Home: nothing opens.
        for (int id : new int[] {R.id.overview_widgets, R.id.overview_settings}) launcher.findViewById(id).performClick();
        launcher.findViewById(R.id.overview_tips).performClick();
        controller.newIntent(home);
        assertFalse(launcher.findViewById(R.id.overview_panel).isShown());
        assertFalse(getLatestDialog().isShowing());
        // A full second of looper time, past the click delay, must bring neither a dialog nor a
        // started activity, so Home cancelled the pending taps.
        idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(getLatestDialog().isShowing() || shadowOf(launcher).getNextStartedActivity() != null);
        // The search bar's long-press dialog must also be closed by Home.
        launcher.findViewById(R.id.search_bar).performLongClick();
        controller.newIntent(home);
        assertFalse(getLatestDialog().isShowing());
        DrawerJobsTest.chooseInMenu(DrawerJobsTest.openDrawer(launcher), 2, 5);
        SettingScreensTest.palette().getChildAt(1).performClick();
        // After Home and an idle, no fragment tagged pref_drawer_bg_color may remain and the
        // latest dialog must be closed.
        controller.newIntent(home);
        idle();
        assertNull(launcher.getFragmentManager().findFragmentByTag("pref_drawer_bg_color"));
        assertFalse(getLatestDialog().isShowing());
    }

    @Test
    public void theControlCenterStartsWithTheLauncherWhenItIsOn() throws Exception {
        // commit writes the preference synchronously, so the launcher created next reads it as on.
        LauncherSettingTest.prefs().edit().putBoolean("pref_enable_control_center", true).commit();
        var home = home();
        // Only once it may draw over apps.
        assertNull(shadowOf(getApplication()).getNextStartedService());
        // The pause and resume make the launcher look again now that overlays are allowed, and it
        // then starts ControlCenterService.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        home.pause().resume();
        assertEquals(ControlCenterService.class.getName(),
                shadowOf(getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tidyingLeavesNoAppOnTheCellsOfAnExpandedFolderThatMovedUp() throws Exception {
        // LauncherModelTest is used here only for its insert helper, which writes favorites rows
        // before the launcher loads.
        LauncherModelTest db = new LauncherModelTest();
        // A 2 x 2 folder at (2, 0) holding Phone; the other apps from (0, 1), with gaps.
        long folder = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Folder", null, -100, 2, 0);
        ContentValues span = new ContentValues();
        span.put("spanX", 2);
        span.put("spanY", 2);
        // The 2 x 2 span is set by updating the folder's row after it is inserted.
        context.getContentResolver().update(LauncherSettings.Favorites.getContentUri(folder), span, null, null);
        // The folder's id is passed as Phone's container, while -100 marks desktop items, as the
        // container=-100 query further down also selects.
        db.insert(0, "Phone", StartLauncher.mainActivity("com.android.dialer"), folder, 0, 0);
        // With the folder covering columns 2 and 3 of rows 0 and 1, apps sit on rows 1, 3 and 4
        // and row 2 stays empty, giving the tidy gaps to close; cells holds seven positions, so
        // APPS may have at most eight entries.
        int[][] cells = {{0, 1}, {0, 3}, {1, 3}, {0, 4}, {1, 4}, {2, 4}, {3, 4}};
        for (int i = 1; i < StartLauncher.APPS.length; i++) {
            String[] app = StartLauncher.APPS[i];
            db.insert(0, app[1], StartLauncher.mainActivity(app[0]), -100, cells[i - 1][0], cells[i - 1][1]);
        }
        Launcher launcher = startHome();
        launcher.mWorkspace.performLongClick();
        // One tap on the tidy tip tidies the page; the idle lets the moves reach the provider
        // before it is queried.
        launcher.mOverviewDragPageTip.performClick();
        idle();
        // The folder went to (0, 0), Messages and Camera on row 1, Gallery on row 2.
        try (Cursor c = context.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                "title='Gallery'", null, null)) {
            c.moveToFirst();
            // With the folder now covering columns 0 and 1 of rows 0 and 1, Gallery at (2, 1) sits
            // just outside its cells.
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow("cellX")));
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("cellY")));
        }
    }

    @Test
    public void aSecondTapOnTheTidyTipPushesThePagesItemsToItsLastRowAndSavesThem() throws Exception {
        Launcher launcher = startHome();
        CellLayout page = page(launcher, 0);
        launcher.mWorkspace.performLongClick();
        launcher.mOverviewDragPageTip.performClick();
        launcher.mOverviewDragPageTip.performClick();
        idle();
        try (Cursor c = context.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                "container=-100 AND cellY=" + (page.mCountY - 1), null, "cellX")) {
            // Four desktop items end on that row, the rightmost of them, Settings, in the last
            // column, mCountX - 1.
            assertEquals(4, c.getCount());
            c.moveToLast();
            assertEquals("Settings", c.getString(c.getColumnIndexOrThrow("title")));
            assertEquals(page.mCountX - 1, c.getInt(c.getColumnIndexOrThrow("cellX")));
        }
        assertTrue(Launcher.getOverviewDragFlags(launcher)[0]); // a third tap tidies them up again
    }

    @Test
    public void aFullPageHasNoRoomToBePushedToItsEnd() throws Exception {
        LauncherModelTest db = new LauncherModelTest();
        // Every cell of the grid SettingData reports is filled, each with its own package name,
        // e.g. com.example.app00 for (0, 0), so no two rows share an app.
        for (int y = 0; y < SettingData.getDesktopGridRow(context); y++) {
            for (int x = 0; x < SettingData.getDesktopGridColumn(context); x++) {
                String name = "com.example.app" + x + y;
                db.insert(0, "App", StartLauncher.installApp(name, "App"), -100, x, y);
            }
        }
        Launcher launcher = startHome();
        // Apps with no room went to a second page, which shows.
        launcher.mWorkspace.moveToScreen(0);
        launcher.mWorkspace.performLongClick();
        launcher.mOverviewDragPageTip.performClick();
        launcher.mOverviewDragPageTip.performClick();
        assertEquals(context.getString(R.string.out_of_space), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSearchBarsLongPressDialogKeepsItOnCancelAndRemovesItOnConfirm() throws Exception {
        Launcher launcher = startHome();
        View searchBar = launcher.findViewById(R.id.search_bar);
        searchBar.performLongClick();
        AlertDialog dialog = (AlertDialog) getLatestDialog();
        // The title and the message found in the custom view are checked against the shown
        // strings.
        assertEquals("Search bar", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals(launcher.getString(R.string.search_bar_close_notice_message), text(StartLauncher.find(dialog.findViewById(androidx.appcompat.R.id.custom), TextView.class)));
        // Cancel keeps the bar, its setting and starts no activity.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertTrue(searchBar.isShown());
        assertTrue(SettingData.getShowSearchBar(launcher));
        assertNull(shadowOf(launcher).getNextStartedActivity());

        searchBar.performLongClick();
        dialog = (AlertDialog) getLatestDialog();
        // Confirm hides the bar and stores false for its setting.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(searchBar.isShown());
        assertFalse(SettingData.getShowSearchBar(launcher));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFirstRunShowsTheTermsUntilStartIsTapped() throws Exception {
        Activity launcher = launch().get();
        assertTrue(launcher.findViewById(R.id.terms_start).isShown());
        // Tapped a second time while its ripple runs: the desktop starts once.
        StartLauncher.tapTwiceWhileItRipples(launcher.findViewById(R.id.terms_start));
        // The start button is gone from the view tree and the first-run flag is cleared.
        assertNull(launcher.findViewById(R.id.terms_start));
        assertFalse(SettingData.getIsFirstRunWelcome(launcher));
        // A second launch reads the cleared flag and shows no terms.
        assertNull(launch().get().findViewById(R.id.terms_start));
    }

    @Test
    public void afterTheTermsTheGuideShowsTheDesktopTipThenTheSearchTipAndItsButtonEndsIt() throws Exception {
        Activity launcher = launch().get();
        StartLauncher.tap(launcher.findViewById(R.id.terms_start));
        TextView tip = launcher.findViewById(R.id.guide_text);
        assertTrue(tip.isShown());
        assertEquals(launcher.getString(R.string.desktop_user_guide), text(tip));
        // The click lands on the tip's grandparent view, not the text, and moves the guide on to
        // the search tip.
        click((View) tip.getParent().getParent());
        assertEquals(launcher.getString(R.string.user_guide_search), text(tip));
        View gotIt = launcher.findViewById(R.id.guide_next);
        // The button stays hidden at first; after three seconds of looper time it can be clicked,
        // removing the guide and clearing isShowTeachingView.
        assertFalse(gotIt.isShown());
        idleMainLooper(3, TimeUnit.SECONDS);
        gotIt.performClick();
        assertNull(launcher.findViewById(R.id.guide_text));
        assertFalse(Launcher.isShowTeachingView);
    }

    @Test
    public void decliningTheTermsLeavesTheLauncher() throws Exception {
        Activity launcher = launch().get();
        launcher.findViewById(R.id.terms_decline).performClick();
        // Declining only finishes the activity, so isFinishing is checked rather than a destroyed
        // state.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theSearchBarsVoiceButtonStartsVoiceSearch() throws Exception {
        Launcher launcher = startHome();
        launcher.findViewById(R.id.search_bar_voice).performClick();
        // The intent is checked by its action, not by a component.
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void widgetsInstalledWhileTheDesktopIsHiddenAreListedOnResume() throws Exception {
        var controller = home();
        Launcher launcher = controller.get();
        controller.pause();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.notes", "com.example.notes.NoteWidget");
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(info);
        StartLauncher.installNewApp("com.example.notes", "Notes");
        // Provider and app are added while paused, so the widget list stays empty until the resume
        // and the idle that lets the reload run.
        assertTrue(launcher.mWidgetsModel.widgets.isEmpty());
        controller.resume();
        idleMainLooper();
        assertEquals(info.provider, launcher.mWidgetsModel.widgets.get(0).provider);
    }

    @Test
    public void theIconSizeAndLabelColourOfTheSettingsShowOnTheDesktopWhenItIsBack() throws Exception {
        var controller = home();
        Launcher launcher = controller.get();
        BubbleTextView phone = (BubbleTextView) page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0);
        // Index 1 of the compound drawables is the top one, the icon; its width is taken before
        // the scale changes.
        int size = phone.getCompoundDrawables()[1].getBounds().width();
        controller.pause();
        SettingData.setDesktopIconScale(launcher, 1.5f);
        SettingData.setDesktopIconLabelColor(launcher, 0xFF000000);
        controller.resume();
        idle();
        assertEquals(0xFF000000, phone.getCurrentTextColor());
        // With a scale of 1.5, e.g. a 100 px icon becomes 150 px; the delta of 1 allows for
        // rounding to whole pixels.
        assertEquals((int) (size * 1.5f), phone.getCompoundDrawables()[1].getBounds().width(), 1);
    }

    @Test
    public void aSwipeTurnsTheDesktopsPageAndAShortOneDoesNot() throws Exception {
        Launcher launcher = startHome();
        // bindScreens adds one new empty screen, so a second page exists to swipe to.
        launcher.bindScreens(new ArrayList<>(Collections.singletonList(LauncherAppState.getLauncherProvider().generateNewScreenId())));
        DragLayer layer = launcher.getDragLayer();
        float y = layer.getHeight() / 2f;
        // Start and end x are fractions of the layer width at mid height: 0.8 to 0.65 is a 15%
        // swipe that stays on page 0, 0.8 to 0.2 a 60% swipe that turns to page 1, and 0.2 to 0.8
        // returns to page 0.
        StartLauncher.swipe(layer, layer.getWidth() * 0.8f, layer.getWidth() * 0.65f, y);
        assertEquals(0, launcher.mWorkspace.mCurrentPage);
        StartLauncher.swipe(layer, layer.getWidth() * 0.8f, layer.getWidth() * 0.2f, y);
        assertEquals(1, launcher.mWorkspace.mCurrentPage);
        StartLauncher.swipe(layer, layer.getWidth() * 0.2f, layer.getWidth() * 0.8f, y);
        assertEquals(0, launcher.mWorkspace.mCurrentPage);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenAppsShowTheirNotificationsAsBadges() throws Exception {
        // The badge option is on and the package list names the dialer, ended by a ';'.
        LauncherSettingTest.prefs().edit().putBoolean("pref_more_missed_call_count", true)
                .putString("pref_more_missed_call_count_string", "com.android.dialer;").commit();
        Launcher launcher = startHome();
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        // Shadow.extract gives the listener's shadow, so an active notification is added without
        // being posted.
        ShadowNotificationListenerService notifications = Shadow.extract(listener);
        notifications.addActiveNotification("com.android.dialer", 1,
                new Notification.Builder(context, "c").setSmallIcon(android.R.drawable.star_on).build());
        // onListenerConnected is called by hand; the idle after it lets the badge be drawn.
        listener.onListenerConnected();
        idleMainLooper();
        // The badge's red dot is at Phone's icon's top right, not Gallery's.
        CellLayout page = page(launcher, 0);
        BubbleTextView phone = (BubbleTextView) page.mShortcutsAndWidgets.getChildAt(2, 0);
        // From the icon width w: radius = w / 6 + 4, e.g. w = 96 gives 20; x = (view width + w) /
        // 2 - 15, 15 px left of the centred icon's right edge; y = top padding + 20.
        float radius = phone.getCompoundDrawables()[1].getBounds().width() / 6f + 4;
        int x = (int) ((phone.getWidth() + phone.getCompoundDrawables()[1].getBounds().width()) / 2f - radius * 0.75f);
        int y = (int) (phone.getPaddingTop() + radius);
        assertEquals(Color.RED, draw(phone).getPixel(x, y));
        // The same point in the view at (0, 0) must not be red.
        assertFalse(draw(page.mShortcutsAndWidgets.getChildAt(0, 0)).getPixel(x, y) == Color.RED);
        // In a folder too: Gallery dropped onto Phone makes one.
        FolderIcon.acceptDrop(launcher, page, phone, (ShortcutInfo) page.mShortcutsAndWidgets.getChildAt(0, 0).getTag(), null);
        idleMainLooper();
        // The badge count is read through reflection on mBadgeCount, from the folder's first item
        // in reading order.
        var badge = BubbleTextView.class.getDeclaredField("mBadgeCount");
        badge.setAccessible(true);
        assertEquals(1, badge.getInt(((FolderIcon) page.mShortcutsAndWidgets.getChildAt(2, 0)).mFolder.getItemsInReadingOrder().get(0)));
        // In the open app library too, until the call is seen.
        StartLauncher.swipe(launcher.getDragLayer(), 300, 0, 200);
        idle();
        var folders = StartLauncher.find(launcher.getDragLayer(), android.widget.GridLayout.class);
        assertEquals(1, badge.getInt(StartLauncher.find(folders.getChildAt(1), BubbleTextView.class)));
        // Cancelling and reconnecting makes the listener read an empty list, which brings the
        // count back to 0.
        listener.cancelAllNotifications();
        listener.onListenerConnected();
        idle();
        assertEquals(0, badge.getInt(StartLauncher.find(folders.getChildAt(1), BubbleTextView.class)));
        listener.onListenerDisconnected();
    }

    @Test
    public void anAppsIconIsRenamedAndRedrawnFromItsEditScreenForTheDrawerToo() throws Exception {
        Launcher launcher = startHome();
        CellLayout page = page(launcher, 0);
        // The first child of the quick actions opens the edit screen; its intent builds
        // EditInfoActivity.
        StartLauncher.quickActions(launcher, page.mShortcutsAndWidgets.getChildAt(2, 0)).getChildAt(0).performClick();
        EditInfoActivity edit = StartLauncher.start(EditInfoActivity.class,
                shadowOf(launcher).getNextStartedActivity());
        ((TextView) edit.findViewById(R.id.edit_icon_name)).setText("Calls");
        // An 8 x 8 red bitmap is set as the icon so pixel (0, 0) of the stored icon can be
        // checked.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ((ImageView) edit.findViewById(R.id.info_icon)).setImageBitmap(red);
        click(edit.findViewById(R.id.edit_ok));
        idle();
        assertEquals("Calls", text(page.mShortcutsAndWidgets.getChildAt(2, 0)));
        // "Apply in drawer" was on: the launcher restarts.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A fresh launcher is started after the process was marked killed, to read back the saved
        // name and icon.
        launcher = startHome();
        page = page(launcher, 0);
        BubbleTextView calls = (BubbleTextView) page.mShortcutsAndWidgets.getChildAt(2, 0);
        assertEquals("Calls", text(calls));
        // The edit screen's icon is the app's now, in the drawer too.
        Drawable icon = LauncherAppState.getInstance(launcher).getIconCache().getIcon(((ShortcutInfo) calls.getTag()).intent);
        assertEquals(Color.RED, ((BitmapDrawable) icon).getBitmap().getPixel(0, 0));
        // Edited, it has no drawer box; a reset drops the drawer's icon too.
        StartLauncher.quickActions(launcher, calls).getChildAt(0).performClick();
        edit = StartLauncher.start(EditInfoActivity.class, shadowOf(launcher).getNextStartedActivity());
        edit.resetCheckBox.performClick();
        click(edit.okButton);
        // The reset removes the dialer's main component key from the change_icon preferences.
        assertFalse(launcher.getSharedPreferences("change_icon", 0).contains("com.android.dialer/com.android.dialer.Main"));
    }

    /**
     * On a device the desktop sees every app, starts an uninstall and the store sets the wallpaper only
     * with these permissions; the control center's untyped foreground service is refused from target 34.
     */
    @Test
    public void theManifestAsksForWhatTheJobsNeedOnADevice() throws Exception {
        // GET_PERMISSIONS fills requestedPermissions with the manifest's uses-permission entries.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(info.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.QUERY_ALL_PACKAGES,
                Manifest.permission.REQUEST_DELETE_PACKAGES, Manifest.permission.SET_WALLPAPER, Manifest.permission.SET_WALLPAPER_HINTS)));
        assertTrue(info.applicationInfo.targetSdkVersion < 34);
    }

    @Test
    public void aRotationKeepsThePageShownAndTheItemsWhereTheyWere() throws Exception {
        LauncherModelTest db = new LauncherModelTest();
        db.insert(0, "Phone", StartLauncher.mainActivity("com.android.dialer"), -100, 0, 0);
        long clock = db.insert(0, "Clock", StartLauncher.mainActivity("com.android.deskclock"), -100, 1, 1);
        // Clock's row, chosen by its _id, is moved to a new page, so the desktop has two.
        db.moveToANewPage(2, 1, "_id=" + clock);
        var home = home();
        home.get().mWorkspace.moveToScreen(1);
        // The row count is taken before turning, so the recreates must neither add nor drop rows.
        int items = db.count(null);
        // setQualifiers switches the configuration to landscape for the recreates.
        RuntimeEnvironment.setQualifiers("land");
        // Turned twice before the desktop loads: bound once, on the page shown.
        java.util.concurrent.CountDownLatch loading = DesktopWidgetsTest.holdTheModel();
        home.recreate();
        home.recreate();
        // countDown releases the held model only after both recreates, so it binds once.
        loading.countDown();
        idle();
        Workspace workspace = home.get().mWorkspace;
        // Two pages, page 1 still current, and Clock still at (1, 1) on it.
        assertEquals(2, workspace.getChildCount());
        assertEquals(1, workspace.mCurrentPage);
        assertEquals("Clock", text(page(home.get(), 1).mShortcutsAndWidgets.getChildAt(1, 1)));
        assertEquals(items, db.count(null));
    }
}
