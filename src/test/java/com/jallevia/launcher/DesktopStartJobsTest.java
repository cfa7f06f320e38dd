/*
 * Covers the home screen once it has started: the common apps of the launcher_model_ios style,
 * removal of uninstalled apps, the menu key's blur and wallpaper-driven colours. It also covers
 * the prompts for default home, hidden apps and a missing search app, the page markers, the search
 * bar, and swipe, tap and two-finger gestures. Settings go in through prefs(), launcherPrefs() or
 * SettingData before startHome, and tests that change static flags, palettes or lists set them
 * back at their end so later tests start from the default. Gestures are raw MotionEvents
 * dispatched to the workspace of a home that laidOutHome has given a size, with the main looper
 * idled between events.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.StartLauncher.forgetPrefsHelper;
import static com.jallevia.launcher.StartLauncher.idle;
import static com.jallevia.launcher.StartLauncher.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;


import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.search.SearchActivity;
import com.jallevia.launcher.blur.LauncherRootBlurView;
import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.launcher.locker.UnlockPatternActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AutoChangeColorUtil;
import com.jallevia.notificationtoolbar.OverlayService;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import prefs.PrefsHelper;
import recents.RecentAppsStore;

/** After the start: iOS common apps, app check, menu key, wallpaper colours and picker, hidden apps' notice, page markers, suggestions, gestures. */
@RunWith(RobolectricTestRunner.class)
public class DesktopStartJobsTest {
    private final Context context = getApplication();

    /**
     * Page -1 stands for the dock and pages 0 upward are the workspace's. Only ShortcutInfo tags
     * on direct children count, so an app inside a folder, or a widget, is not found.
     */
    private static boolean onDesktop(Launcher launcher, String packageName) {
        for (int page = -1; page < launcher.mWorkspace.getChildCount(); page++) {
            ShortcutAndWidgetContainer cells = (page < 0 ? launcher.getHotseat().mContent
                    : (CellLayout) launcher.mWorkspace.getChildAt(page)).mShortcutsAndWidgets;
            for (int i = 0; i < cells.getChildCount(); i++) {
                Object tag = cells.getChildAt(i).getTag();
                // Matches on the package alone, so any activity of that package counts.
                if (tag instanceof ShortcutInfo && packageName.equals(((ShortcutInfo) tag).componentName.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets the system wallpaper, 8 x 8 px of the colour, and tells the launcher. */
    private static void setWallpaper(Launcher launcher, int colour) throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // eraseColor fills all 64 pixels with the one colour, so any colour read from the
        // wallpaper is that colour.
        wallpaper.eraseColor(colour);
        android.app.WallpaperManager.getInstance(launcher).setBitmap(wallpaper);
        // The looper is idled after the broadcast so the launcher's reaction has run by the time
        // this returns.
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
    }

    @Test
    public void theIOSStyleBindsTheInstalledCommonAppsAfterTheTerms() throws Exception {
        // The string pref selects the style, and commit writes it before the home starts.
        prefs().putString("pref_launcher_model", "launcher_model_ios").commit();
        ComponentName whatsapp = StartLauncher.installApp("com.whatsapp", "WhatsApp");
        StartLauncher.installApp("com.evernote", "Evernote");
        // The second installed app is hidden, so it must be left out of the common apps.
        SettingData.setHideAppsJson(context, "[{\"pkg\":\"com.evernote\",\"cls\":\"com.evernote.Main\"}]", true);
        Launcher launcher = startHome();
        assertTrue(Utilities.IS_IOS_LAUNCHER);
        // Of the two installed apps, only the one that is not hidden is a common favorite.
        assertEquals(1, LauncherProvider.mCommonFavorite.size());
        assertEquals(whatsapp, ((ShortcutInfo) LauncherProvider.mCommonFavorite.get(0)).componentName);
        assertTrue(onDesktop(launcher, "com.whatsapp"));
        // The style leaves the settings app off the desktop, and the hidden app is absent as well.
        assertFalse(onDesktop(launcher, "com.android.settings") || onDesktop(launcher, "com.evernote"));
        // Set back so later tests start in the default style.
        Utilities.IS_IOS_LAUNCHER = false;
    }

    @Test
    public void theCheckOfTheDesktopsAppsTakesAwayAnAppThatIsGone() throws Exception {
        Launcher launcher = startHome();
        assertTrue(onDesktop(launcher, "com.android.calculator2"));
        // Gone without a word to the launcher.
        shadowOf(launcher.getPackageManager()).deletePackage("com.android.calculator2");
        // The check is run by hand here; the calendar surviving shows that it takes away only the
        // app that is gone.
        new Launcher1(launcher, 2).run();
        idle();
        assertFalse(onDesktop(launcher, "com.android.calculator2"));
        assertTrue(onDesktop(launcher, "com.android.calendar"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenuKeyBlursTheDesktopUnderTheSettingChooserUntilItCloses() throws Exception {
        Launcher launcher = laidOutHome();
        // On a second, empty page the blur is of that page.
        launcher.mWorkspace.insertNewWorkspaceScreen(9);
        launcher.mWorkspace.moveToScreen(1);
        // Laid out at 1080 x 1920 so the blur's bitmap has a size.
        launcher.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        launcher.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // 300 ms lets the blur be built and the chooser be started.
        idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent chooser = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(SettingChooseActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(1, blurViews(launcher));
        Bitmap blur = ((android.graphics.drawable.BitmapDrawable) DragLayer.getBackgroundView(launcher.getDragLayer()).getBackground()).getBitmap();
        // The blur equals a new bitmap of the same size and config with nothing drawn on it, as
        // expected from blurring an empty page.
        assertTrue(blur.sameAs(Bitmap.createBitmap(blur.getWidth(), blur.getHeight(), blur.getConfig())));
        shadowOf(launcher).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // Cancelling the chooser starts the blur's removal, and 500 ms lets it finish.
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, blurViews(launcher));
        // The blur (the drag layer's background) fades out first.
        assertEquals(0f, DragLayer.getBackgroundView(launcher.getDragLayer()).getAlpha(), 0f);
    }

    @Test
    @Config(shadows = StartLauncher.ShadowWallpaperWithDrawable.class)
    public void aLightWallpaperDarkensTheSearchBarAndTakesTheLabelsShadowAway() throws Exception {
        Launcher launcher = startHome();
        setWallpaper(launcher, Color.WHITE);
        // The control center is told of the new blur.
        assertTrue(shadowOf(getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action_change_control_center_background".equals(i.getAction())));
        assertEquals(Color.BLACK, SettingData.getSearchBarColor(launcher));
        // Shown page markers take the new colour at once.
        View marker = PageIndicator.getMarkers(launcher.findViewById(R.id.page_indicator)).get(0);
        assertEquals(launcher.getColor(R.color.wallpaper_change_light),
                ((android.graphics.drawable.GradientDrawable) marker.getBackground()).getColor().getDefaultColor());
        BubbleTextView icon = (BubbleTextView) launcher.getHotseat().mContent.mShortcutsAndWidgets.getChildAt(0);
        assertEquals(Color.TRANSPARENT, icon.getShadowColor());
        // Dark labels on a light wallpaper.
        assertTrue(Color.luminance(icon.getCurrentTextColor()) < 0.5f);
        // The cached palette and the dimmed label colour are put back for the tests that follow.
        AutoChangeColorUtil.mWallpaperPalette = null;
        BubbleTextView.updateDimmedColor(launcher, true);
    }

    @Test
    @Config(shadows = StartLauncher.ShadowWallpaperWithDrawable.class)
    public void aDarkWallpaperGivesABlackSearchBarItsDarkWallpaperColour() throws Exception {
        Launcher launcher = startHome();
        SettingData.setSearchBarColor(launcher, Color.BLACK);
        // The status colour starts in the light-wallpaper mode, so the final check sees it turned
        // back.
        Launcher.getStatusColorHelper(launcher).updateStatusColorMode(true); // as a light wallpaper left it
        StartLauncher.ShadowWallpaperWithDrawable.denied = true; // Android 8.1 on, without the photos permission
        // The same dark colour is set twice, first with the shadow denying the read and then
        // allowing it; the assertions check the state after the second.
        setWallpaper(launcher, 0xFF303030);
        StartLauncher.ShadowWallpaperWithDrawable.denied = false;
        setWallpaper(launcher, 0xFF303030);
        assertEquals(launcher.getColor(R.color.wallpaper_change_searchbar_dark), SettingData.getSearchBarColor(launcher));
        BubbleTextView icon = (BubbleTextView) launcher.getHotseat().mContent.mShortcutsAndWidgets.getChildAt(0);
        assertTrue(Color.luminance(icon.getCurrentTextColor()) > 0.5f);
        // And light status bar icons.
        assertEquals(0, launcher.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AutoChangeColorUtil.mWallpaperPalette = null;
    }

    @Test
    @Config(shadows = StartLauncher.ShadowWallpaperWithDrawable.class)
    public void theIOSStylesFoldersAndDockTakeTheWallpapersOppositeColour() throws Exception {
        prefs().putString("pref_launcher_model", "launcher_model_ios").commit();
        Launcher launcher = startHome();
        // Starting the dock at black makes the white that the dark wallpaper gives a visible
        // change.
        SettingData.setDockBgColor(launcher, Color.BLACK);
        for (int wallpaper : new int[] {0xFF303030, Color.WHITE}) {
            setWallpaper(launcher, wallpaper);
            // Each wallpaper gives its opposite: 0xFF303030 gives white folders, labels and dock,
            // and white gives black.
            int folders = wallpaper == Color.WHITE ? Color.BLACK : Color.WHITE;
            assertEquals(folders, SettingData.getFolderPreviewBackgroundColor(launcher));
            assertEquals(folders, SettingData.getFolderIconLabelColor(launcher));
            assertEquals(folders, SettingData.getDockBgColor(launcher));
        }
        AutoChangeColorUtil.mWallpaperPalette = null;
        BubbleTextView.updateDimmedColor(launcher, true);
        Utilities.IS_IOS_LAUNCHER = false;
    }

    @Test
    public void anOldUsersFirstStartOfThisVersionClearsItsDailyCounters() throws Exception {
        // A stored version of 108 marks a user of an older version; after the start it is expected
        // to read 109.
        prefs().putInt("key_primary_version", 108).commit();
        context.getSharedPreferences(PrefsHelper.PREF_NAME, 0).edit().putInt("pref_ga_oneday_open_app_num", 5).commit();
        // The helper is forgotten so it reads the values just written, and forgotten again at the
        // end so no later test reuses it.
        forgetPrefsHelper();
        startHome();
        // The daily counter is removed from the PrefsHelper store, not merely reset.
        assertFalse(context.getSharedPreferences(PrefsHelper.PREF_NAME, 0).contains("pref_ga_oneday_open_app_num"));
        assertEquals(109, LauncherSettingTest.prefs().getInt("key_primary_version", 0));
        forgetPrefsHelper();
    }

    @Test
    public void aLauncherThatIsNotTheDefaultOneAsksToBeItAfterItsStart() throws Exception {
        ComponentName other = StartLauncher.installApp("com.other.home", "Other home");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        home.setPriority(1000); // the system's pick of the home app
        // The filter is bound to the other app's activity, so a home intent resolves to it rather
        // than to this launcher.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(other, home);
        var launcher = StartLauncher.home();
        assertTrue(getLatestDialog() instanceof SetDefaultLauncherDialog);
        getLatestDialog().dismiss();
        // After a rotation the dismissed ask does not come again.
        launcher.recreate();
        idle();
        // After the remake the latest dialog is not showing, so the ask did not come back.
        assertFalse(getLatestDialog().isShowing());
    }

    @Test
    public void theOverviewsWallpapersMenuOpensTheWallpaperPickerOrTheSystemsChoice() throws Exception {
        Launcher launcher = startHome();
        launcher.mWorkspace.performLongClick();
        launcher.findViewById(R.id.overview_wallpapers).performClick();
        ListView menu = ((AlertDialog) getLatestDialog()).getListView();
        // Item 0 starts the wallpaper picker for result with ACTION_SET_WALLPAPER; item 1, below,
        // starts a chooser.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(WallpaperPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SET_WALLPAPER, picker.intent.getAction());
        // The other choice: the system asks which app sets it.
        launcher.findViewById(R.id.overview_wallpapers).performClick();
        menu = ((AlertDialog) getLatestDialog()).getListView();
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void withHiddenAppsTheDesktopSaysWhereTheyAreUntilToldNotTo() throws Exception {
        // Not of hidden apps uninstalled since.
        SettingData.setHideAppsJson(context, "[{\"pkg\":\"com.example.gone\",\"cls\":\"com.example.gone.Main\"}]", true);
        assertNull((startHome()).hideAppNotice);
        // Unlike the entry above, this hidden entry is expected to produce a notice.
        SettingData.setHideAppsJson(context,
                "[{\"pkg\":\"com.android.camera2\",\"cls\":\"com.android.camera2.Main\"}]", true);
        var home = StartLauncher.home();
        Launcher launcher = home.get();
        View notice = launcher.hideAppNotice;
        notice.findViewById(R.id.hide_app_notice_ok).performClick(); // OK alone: shown again
        // An OK without the box checked brings the notice back after a pause and resume, attached
        // to the drag layer.
        home.pause().resume();
        notice = launcher.hideAppNotice;
        assertEquals(launcher.getDragLayer(), notice.getParent());
        ((CheckBox) notice.findViewById(R.id.hide_app_notice_never)).setChecked(true);
        notice.findViewById(R.id.hide_app_notice_ok).performClick();
        assertNull(notice.getParent());
        home.pause().resume();
        assertNull(launcher.hideAppNotice);
    }

    @Test
    public void theDesktopsPageMarkersFollowItsPagesAndATapOnOneShowsItsPage() throws Exception {
        // 24 extra apps are expected to need more than one page, so the start adds pages.
        for (int i = 0; i < 24; i++) {
            StartLauncher.installApp("com.example.app" + i, "App " + i);
        }
        Launcher launcher = startHome();
        PageIndicator indicator = launcher.findViewById(R.id.page_indicator);
        int pages = launcher.mWorkspace.getChildCount();
        assertTrue(pages > 1);
        // There is one marker per page.
        assertEquals(pages, indicator.getChildCount());
        // The start shows the last page, where the new apps went.
        StartLauncher.tap(indicator.getChildAt(0));
        assertEquals(0, launcher.mWorkspace.mCurrentPage);
        assertTrue(indicator.getChildAt(0).isActivated());
        assertFalse(indicator.getChildAt(pages - 1).isActivated());
        // The overview hides them; they come back when it closes.
        launcher.mWorkspace.performLongClick();
        // A second lets the overview's transition finish before the markers are read.
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, indicator.getVisibility());
        StartLauncher.pressBack(launcher);
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }

    @Test
    public void theSearchBarOpensTheSearchAfterReadingTheRecommendedAppsAgain() throws Exception {
        Launcher launcher = startHome();
        // The JSON lists two recent apps, one not installed and the dialer; it is read again when
        // the search opens.
        prefs().putString(RecentAppsStore.KEY_RECENTS_JSON,
                "{\"recents\":[{\"appname\":\"Notes\",\"pkgname\":\"com.example.notes\"},"
                        + "{\"appname\":\"Phone\",\"pkgname\":\"com.android.dialer\"}]}").commit();
        StartLauncher.tapTwiceWhileItRipples(launcher.findViewById(R.id.search_bar_ripple));
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(launcher).getNextStartedActivity()); // one search for two taps
        // Only the app not installed is recommended.
        assertEquals(1, RecentAppsStore.recentApps.size());
        assertEquals("com.example.notes", RecentAppsStore.recentApps.get(0).packageName);
        // The static list is emptied for the tests that follow.
        RecentAppsStore.recentApps.clear();
    }

    @Test
    public void aSearchStyleWhoseAppIsMissingAsksToUseTheLaunchersOwnSearch() throws Exception {
        Launcher launcher = startHome();
        // The search page is set to one whose app is not installed, so the tap asks before
        // searching.
        SettingData.setDesktopSearchPage(launcher, "google_search_page");
        StartLauncher.tap(launcher.findViewById(R.id.search_bar_ripple));
        AlertDialog dialog = (AlertDialog) getLatestDialog();
        // A home intent closes the ask.
        launcher.onNewIntent(new Intent(Intent.ACTION_MAIN));
        assertFalse(dialog.isShowing());
        // The negative button closes it and starts nothing.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // On the second ask, the positive button switches the setting to enhanced_search_page and
        // opens the launcher's own search.
        StartLauncher.tap(launcher.findViewById(R.id.search_bar_ripple));
        ((AlertDialog) getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals("enhanced_search_page", SettingData.getDesktopSearchPage(launcher));
    }

    @Test
    public void aSwipeUpOnTheEmptyDesktopStartsTheAppChosenForItInTheSettings() throws Exception {
        // The value is a flattened component: the package, a slash, then the class.
        prefs().putString("pref_guesture_swipe_up_string", "com.android.calculator2/com.android.calculator2.Main").commit();
        Launcher launcher = laidOutHome();
        StartLauncher.swipe(launcher.mWorkspace, 540, 540, 1200);
        SystemClock.sleep(99);
        // Four heights and no fifth make a straight swipe up at x 540, from 1200 to 700.
        swipe(launcher, 1200, 1000, 800, 700);
        assertEquals("com.android.calculator2.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // A tap, then a page swipe: no double tap.
        prefs().putString("pref_guesture_double_tap_string", "a/.A").commit();
        StartLauncher.swipe(launcher.mWorkspace, 540, 540, 800);
        SystemClock.sleep(99);
        StartLauncher.swipe(launcher.mWorkspace, 540, 40, 800);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // Two taps: the double tap's app.
        SystemClock.sleep(999);
        StartLauncher.swipe(launcher.mWorkspace, 540, 540, 800);
        StartLauncher.swipe(launcher.mWorkspace, 540, 540, 800);
        assertEquals("a.A", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // In overview mode the same swipe up starts nothing.
        launcher.mWorkspace.enterOverviewMode();
        swipe(launcher, 1200, 1000, 800, 700);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void aSwipeForAnAppUninstalledSinceStartsNothing() throws Exception {
        prefs().putString("pref_guesture_swipe_up_string", "com.android.calculator2/com.android.calculator2.Main").commit();
        Launcher launcher = laidOutHome();
        // The package is removed after the home has started, so the pref still names it.
        shadowOf(launcher.getPackageManager()).deletePackage("com.android.calculator2");
        // As on a device, starting an activity no app has throws.
        shadowOf(getApplication()).checkActivities(true);
        swipe(launcher, 1200, 1000, 800, 700);
        // Nothing is started, and the swipe does not throw even though activities are checked.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theIOSStylesDrawerSwitchMakesASwipeUpOpenTheDrawer() throws Exception {
        prefs().putString("pref_launcher_model", "launcher_model_ios").commit();
        Launcher launcher = laidOutHome();
        DrawerPrefActivity settings = StartLauncher.start(DrawerPrefActivity.class);
        // The iOS style's drawer settings hold this switch, no folders.
        assertNull(settings.findPreference("pref_drawer_folders"));
        // Clicking the switch turns it on; the swipe after it shows the drawer instead of starting
        // an app.
        settings.findPreference("pref_drawer_swipe").performClick(settings.getPreferenceScreen());
        swipe(launcher, 1200, 1000, 800, 700);
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
        Utilities.IS_IOS_LAUNCHER = false;
    }

    @Test
    public void aSwipeDownOpensTheNotificationCenterOnceTheSettingsNoticeTurnedItOn() throws Exception {
        // Both prefs are committed before the home starts, and the overlay service is created so
        // it holds the notification center view.
        prefs().putBoolean("pref_swipe_down_notice", true).putString("pref_guesture_swipe_down", "1").commit();
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        Launcher launcher = laidOutHome();
        launcher.mWorkspace.insertNewWorkspaceScreen(9);
        // Drifting left a third of the width.
        swipe(launcher, 900, 1100, 1300, 1400, 120);
        assertTrue(overlay.notificationCenterView.getParent() != null);
        // The page stays at 0 and overview stays off, so the drift was not taken as a page change.
        assertEquals(0, launcher.mWorkspace.mCurrentPage);
        assertFalse(launcher.mWorkspace.isInOverviewMode());
        // onDestroy ends the service before the next tests.
        overlay.onDestroy();
    }

    @Test
    public void aSwipeDownLeavesTheNotificationCenterShutOnceTheSettingsNoticeIsTurnedOffAgain() throws Exception {
        Launcher shown = laidOutHome();
        LauncherSetting settings = StartLauncher.start(LauncherSetting.class);
        Preference notice = settings.findPreference("pref_swipe_down_notice");
        // The first click, followed by LauncherSettingTest.positive(), turns the notice on; a new
        // settings screen shows it checked.
        notice.performClick(settings.getPreferenceScreen());
        LauncherSettingTest.positive();
        assertTrue(Workspace.mSwipeGestureOn); // for the desktop behind
        LauncherSetting on = StartLauncher.start(LauncherSetting.class);
        assertTrue(((CheckBoxPreference) on.findPreference("pref_swipe_down_notice")).isChecked());
        // The second click turns it off again, and the swipe-down search option is then enabled.
        notice.performClick(settings.getPreferenceScreen());
        assertTrue(settings.findPreference("pref_swipe_down_search").isEnabled());
        LauncherSetting again = StartLauncher.start(LauncherSetting.class);
        assertFalse(((CheckBoxPreference) again.findPreference("pref_swipe_down_notice")).isChecked());
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        // The desktop behind the settings, and the next start's.
        swipe(shown, 900, 1100, 1300, 1400);
        assertNull(overlay.notificationCenterView.getParent());
        swipe(laidOutHome(), 900, 1100, 1300, 1400);
        assertNull(overlay.notificationCenterView.getParent());
        overlay.onDestroy();
    }

    @Test
    public void twoFingersUpOnTheDesktopShowTheHiddenAppsWhereTheirSettingsSaySo() throws Exception {
        // This choice is written to the PrefsHelper store that launcherPrefs opens, not to
        // prefs().
        launcherPrefs().edit().putString("pref_guesture_two_fingers_up", "13").commit();
        Launcher launcher = laidOutHome();
        twoFingersUp(launcher);
        assertEquals(HideAppsShowActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Locked with a pattern, it is asked for first.
        prefs().putBoolean("pref_common_lock_hidden_app", true).commit();
        // With the lock on and a pattern set, the gesture first starts UnlockPatternActivity;
        // RESULT_OK from it then leads to the hidden apps.
        SettingData.setCommonChangeUnlockPattern(launcher, "0124");
        twoFingersUp(launcher);
        Intent unlock = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        shadowOf(launcher).receiveResult(unlock, Activity.RESULT_OK, new Intent());
        assertEquals(HideAppsShowActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static void twoFingersUp(Launcher launcher) {
        long now = SystemClock.uptimeMillis();
        // Each event's height is shared by every finger down at that event; the fingers rise from
        // 1200 to 650, 20 ms apart in event time.
        float[] ys = {1200, 1200, 1000, 800, 700, 650, 650};
        // The right finger (id 0) lifts first; the left moves on.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Pointers per event: one, then two from the POINTER_DOWN through the POINTER_UP, which
        // still counts the lifting finger, then one.
        int[] fingers = {1, 2, 2, 2, 2, 1, 1};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers[i]];
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers[i]];
            for (int f = 0; f < fingers[i]; f++) {
                ids[f] = new MotionEvent.PointerProperties();
                // Up to event 4 the ids are 0 and 1; from event 5 the one finger left is id 1. The
                // POINTER_UP carries no index bits, so it lifts index 0, which is id 0.
                ids[f].id = i > 4 ? 1 : f;
                at[f] = new MotionEvent.PointerCoords();
                // x = 700 - id * 300 puts id 0 at 700, the right finger, and id 1 at 400.
                at[f].x = 700 - ids[f].id * 300;
                at[f].y = ys[i];
            }
            // Event time steps 20 ms from the shared down time; the remaining arguments are meta
            // state 0, button state 0, precision 1 on x and y, device 0, edge flags 0, source 0
            // and flags 0.
            MotionEvent ev = MotionEvent.obtain(now, now + i * 20, actions[i], fingers[i], ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
            launcher.mWorkspace.dispatchTouchEvent(ev);
            // recycle returns the event to the pool once dispatch has returned.
            ev.recycle();
        }
        // No swipe to the app library past the only page.
        DragLayer layer = launcher.getDragLayer();
        // The drag layer's last child, drawn on top, must not be an OSAppLibraryLayout.
        assertFalse(layer.getChildAt(layer.getChildCount() - 1) instanceof OSAppLibraryLayout);
    }

    /** A swipe over the empty desktop through these heights (drifting left), slower than a long-press. */
    private static void swipe(Launcher launcher, float... ys) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // A fifth value moves x left by that much per event; 120 gives x 540, 420, 300, 180, a
            // drift of 360. With four values x stays at 540. Only the first four values are
            // heights.
            MotionEvent ev = MotionEvent.obtain(now, now + i * 20, actions[i], 540 - (ys.length > 4 ? ys[4] * i : 0), ys[i], 0);
            launcher.mWorkspace.dispatchTouchEvent(ev);
            ev.recycle();
            // Each 200 ms idle lets work posted by the event run before the next event, while
            // event times step only 20 ms.
            idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    private static android.content.SharedPreferences.Editor prefs() {
        return LauncherSettingTest.prefs().edit();
    }

    private static android.content.SharedPreferences launcherPrefs() {
        Context context = getApplication();
        // Opens the store named by PrefsHelper.getPrefs, which is separate from
        // LauncherSettingTest.prefs().
        return context.getSharedPreferences(PrefsHelper.getPrefs(context), Context.MODE_PRIVATE);
    }

    private static Launcher laidOutHome() throws Exception {
        Launcher launcher = startHome();
        // Layout gives the views real bounds, so raw event coordinates land on the workspace.
        StartLauncher.layout(launcher);
        return launcher;
    }

    private static int blurViews(Launcher launcher) {
        int count = 0;
        // Counts LauncherRootBlurView views among the drag layer's direct children; nested ones
        // are not counted.
        for (int i = 0; i < launcher.getDragLayer().getChildCount(); i++) {
            count += launcher.getDragLayer().getChildAt(i) instanceof LauncherRootBlurView ? 1 : 0;
        }
        return count;
    }
}
