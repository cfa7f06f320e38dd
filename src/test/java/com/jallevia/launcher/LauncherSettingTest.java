/*
 * Robolectric tests drive the launcher's settings activity the way a user would: they tap rows of
 * its top-level list, click preferences, pick list values and press dialog buttons. They then
 * check the intents it started, the values in shared preferences, the state of its dialogs and
 * whether the process was ended. Before each test a fresh LauncherSetting is built and brought to
 * the resumed state. Its controller is kept so that a test can recreate, pause or destroy it. Some
 * tests also start the home activity, or start the screens the settings open by passing the
 * captured intent, to follow one flow across activities.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowSettings.setCanDrawOverlays;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.example.feedback_client.MainActivity;
import com.jallevia.launcher.gesture.AppChooserActivity;
import com.jallevia.launcher.locker.ChooseLockPattern;
import com.jallevia.launcher.locker.UnlockPatternActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.DisplayPreActivity;
import com.jallevia.launcher.setting.pref.LibrarySettingActivity;
import com.jallevia.launcher.util.HelpActivity;
import com.jallevia.notificationtoolbar.OverlayService;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.model.x.launcher.R;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's jobs, each started as a user does. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {
    /**
     * Kept so a test can recreate the activity (as a rotation does) or take it through pause, stop
     * and destroy. After a recreate, the setting field must be read again from it, because the old
     * instance no longer shows the screen.
     */
    private ActivityController<LauncherSetting> controller;
    private LauncherSetting setting;

    @Before
    public void setUp() {
        // setup() creates, starts, resumes and shows the activity. Idling the main looper
        // afterwards runs posted work, so the list is laid out before any test reads its children.
        controller = Robolectric.buildActivity(LauncherSetting.class).setup();
        setting = controller.get();
        idleMainLooper();
    }

    /**
     * Returns null when no preference has that key. Callers cast or use the result at once, so a
     * wrong key fails the test with a NullPointerException or a ClassCastException.
     */
    private Preference pref(String key) {
        return setting.findPreference(key);
    }

    /** Taps a row of the top-level list. */
    private void tap(String key) {
        // Clicks through the ListView rather than Preference.performClick, so the list's
        // item-click path, the one a real tap takes, is the one tested.
        ListView list = setting.getListView();
        ListAdapter adapter = setting.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The match is by identity with the preference under that key. If nothing matches,
            // nothing is clicked and the test goes on.
            if (adapter.getItem(i) == pref(key)) {
                // List positions count header views first, so one is added to the adapter index
                // for each header. For example, with one header, adapter item 2 is clicked as list
                // position 3.
                list.performItemClick(null, i + list.getHeaderViewsCount(), i);
            }
        }
        // Lets work posted by the click, such as a dialog or a started activity, run before the
        // caller asserts.
        idleMainLooper();
    }

    private void choose(String key, String value) {
        // Uses the same value-picking helper as SettingReadersTest, so list preferences are set
        // the same way in both suites.
        SettingReadersTest.choose(setting, key, value);
    }

    private void click(String key) {
        // Passing the root screen runs the preference's own click handling, including a check
        // box's toggle and its listener, without going through the list.
        pref(key).performClick(setting.getPreferenceScreen());
        idleMainLooper();
    }

    private void backUpAs(String name) {
        // Each lookup takes the newest dialog, so the title and the name field come from the
        // backup dialog only as long as no other dialog opens in between. The name field must
        // arrive already filled before the test replaces it.
        click("pref_more_backup");
        assertEquals("Backup", StartLauncher.text(dialog().findViewById(androidx.appcompat.R.id.alertTitle)));
        EditText field = dialog().findViewById(R.id.backupTitleId);
        assertTrue(field.length() > 0);
        field.setText(name);
        positive();
    }

    private Intent next() {
        // Each call takes the intent off Robolectric's queue of started activities. Two calls
        // therefore return two successive starts, and a call with nothing queued returns null.
        return shadowOf(setting).getNextStartedActivity();
    }

    private static Dialog dialog() {
        // Returns the newest dialog shown anywhere in the app, not only one owned by the settings
        // activity.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Package-visible so that other tests can press OK. The cast throws ClassCastException if the
     * newest dialog is not an appcompat AlertDialog.
     */
    static void positive() {
        StartLauncher.click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String className(Intent intent) {
        // Throws NullPointerException for an intent that has no component, such as a chooser or an
        // action-only intent. Tests check such intents by their action instead.
        return intent.getComponent().getClassName();
    }

    @Test
    public void overviewTipsShowUntilGotItIsTapped() throws Exception {
        // The tips dialog shows its title and message until its positive button is pressed, and
        // that press dismisses it.
        Launcher launcher = StartLauncher.startHome();
        launcher.findViewById(R.id.overview_tips).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.findViewById(R.id.material_dialog_message).isShown());
        assertTrue(tips.findViewById(R.id.material_dialog_title).isShown());
        tips.findViewById(R.id.material_dialog_positive).performClick();
        assertFalse(tips.isShowing());
    }

    @Test
    public void setDefaultDialogLeadsToHomeSetting() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        // The OK button queues two starts in order: the guide activity, then the system's home
        // settings. Reading them in that order checks that the guide comes first.
        SetDefaultLauncherDialog dialog = new SetDefaultLauncherDialog(launcher, launcher);
        dialog.show();
        dialog.findViewById(R.id.set_default_launcher_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("com.liblauncher.launcherguide.GuideSetDefaultActivity", className(shadowOf(launcher).getNextStartedActivity()));
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void headerShowsThemeIconAndSecurityRowPulses() {
        // The list's second child is taken as the header row. The first child of its widget frame
        // must be an image whose drawable is set.
        ViewGroup header = (ViewGroup) setting.getListView().getChildAt(1);
        assertNotNull(((android.widget.ImageView) ((ViewGroup) header.findViewById(android.R.id.widget_frame)).getChildAt(0)).getDrawable());
        // At the first pulse's end the row's mark hides (its layer, dropped too, isn't kept by
        // Robolectric's render node).
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, setting.getListView().findViewById(R.id.pref_anime_dot).getVisibility());
    }

    @Test
    public void displayChangeAsksToRestart() {
        // The display screen is started for a result. Turning on night mode there sets RESULT_OK.
        // Handing that result back to the settings brings up a dialog, and its positive button
        // finishes the settings.
        tap("pref_display");
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(DisplayPreActivity.class.getName(), className(intent));
        DisplayPreActivity display = start(DisplayPreActivity.class, intent);
        Preference night = display.findPreference("pref_night_mode_enable");
        night.performClick(display.getPreferenceScreen());
        assertEquals(Activity.RESULT_OK, shadowOf(display).getResultCode());
        shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, null);
        positive();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void entriesOpenTheirScreens() {
        tap("pref_drawer");
        assertEquals(DrawerPrefActivity.class.getName(), className(next()));
        click("pref_sidebar_edit");
        Intent sidebar = next();
        assertEquals("com.jallevia.slidingmenu.custom.SidebarEditActivity", className(sidebar));
        // getBooleanExtra defaults to true here, so assertFalse proves the extra was put as false
        // rather than left out.
        assertFalse(sidebar.getBooleanExtra("isDark", true));
        click("pref_control_center_buttons");
        Intent buttons = next();
        assertEquals("settings.ControlCenterButtonSetting", className(buttons));
        assertFalse(buttons.getBooleanExtra("isDark", true));
        // The settings screens' toolbar back (BaseSetting) closes them.
        assertTrue(backCloses(start(settings.ControlCenterButtonSetting.class, buttons), R.id.toolbar));
        click("pref_more_library");
        Intent library = next();
        assertEquals("com.jallevia.launcher.setting.pref.LibrarySettingActivity", className(library));
        // So does the preference screens' back (AppCompatPreferenceActivity).
        LibrarySettingActivity libraryScreen = start(LibrarySettingActivity.class, library);
        // The entry is named as the screen it opens.
        assertEquals(libraryScreen.mToolbar.getTitle().toString(), pref("pref_more_library").getTitle().toString());
        assertTrue(backCloses(libraryScreen, R.id.setting_toolbar));
        click("pref_more_share");
        // The share entry goes through a system chooser, which has no component, so only its
        // action is checked.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
    }

    /**
     * Clicks every ImageButton child of the toolbar, which includes the navigation (back) button,
     * and reports whether the screen began finishing. It returns false when the back press shows a
     * question instead, which launcherModelSwitchAsksToRestart relies on.
     */
    private static boolean backCloses(Activity screen, int toolbarId) {
        Toolbar bar = screen.findViewById(toolbarId);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        return screen.isFinishing();
    }

    @Test
    public void nestedScreenGetsToolbar() {
        for (String key : new String[] {"pref_desktop_screen", "pref_dock_screen", "pref_folder_screen", "pref_theme_screen"}) {
            tap(key);
            // A nested PreferenceScreen opens in its own Dialog. The toolbar is expected as the
            // first child of the list's parent, with the entry's title.
            Dialog dialog = ((PreferenceScreen) pref(key)).getDialog();
            ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.list).getParent();
            assertEquals(pref(key).getTitle(), ((Toolbar) root.getChildAt(0)).getTitle());
            // Dismissed before the next key is tapped, so the following dialog is the only one
            // open.
            dialog.dismiss();
        }
    }

    @Test
    public void searchBarAndStyleAreStored() {
        // The style preference starts at "enhanced_search_style". Choosing a style stores the
        // matching page, for example "google_search_style" gives "google_search_page". The style
        // is not kept under its own key, yet the ListPreference still shows the new value.
        ListPreference style = (ListPreference) pref("pref_desktop_search_style");
        assertEquals("enhanced_search_style", style.getValue());
        choose("pref_desktop_search_style", "google_search_style");
        assertEquals("google_search_page", prefs().getString("pref_desktop_search_page", ""));
        assertFalse(prefs().contains("pref_desktop_search_style"));
        assertEquals("google_search_style", style.getValue());
        choose("pref_desktop_search_style", "native_search_style");
        assertEquals("native_search_page", SettingData.getDesktopSearchPage(setting));
    }

    @Test
    public void clipShapeDisablesShadow() {
        // The shadow row is disabled for the "clip" shape and enabled again for "circle".
        assertTrue(pref("pref_icon_shadow").isEnabled());
        choose("pref_icon_shape", "clip");
        assertFalse(pref("pref_icon_shadow").isEnabled());
        choose("pref_icon_shape", "circle");
        assertTrue(pref("pref_icon_shadow").isEnabled());
    }

    @Test
    public void fontScanEndsAndClosesItsDialog() throws Exception {
        // The scan dialog closes itself when the scan ends, and waitFor polls until it is hidden.
        // Its views can still be read after that to check the count and the package text.
        click("pref_theme_scan_font");
        Dialog dialog = dialog();
        assertEquals("Scanning fonts", StartLauncher.text(dialog().findViewById(androidx.appcompat.R.id.alertTitle)));
        StartLauncher.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // The assets' font is found, counted in the dialog, and offered.
        assertEquals(setting.getString(R.string.pref_theme_scan_font_count, 1), ((TextView) dialog.findViewById(R.id.theme_scan_font_count)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.theme_scan_font_pakge)).length() > 0);
        // The one font found is listed at index 1 of the font preference's entries.
        assertEquals("Aileron-Bold", LauncherSetting.getFontPreference(setting).getEntries()[1]);
        // A font is prime: others are offered prime and keep the font.
        String font = LauncherSetting.getFontPreference(setting).getEntryValues()[1].toString();
        choose("pref_theme_font", font);
        assertEquals("com.jallevia.ad.billing.UpgradePrimeDialogActivity", className(next()));
        assertEquals("default", LauncherSetting.getFontPreference(setting).getValue());
    }

    @Test
    public void theSystemBarsPadTheToolbarAndTheList() {
        View root = ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0);
        // A 24 px status bar and a 48 px navigation bar are dispatched to the content's root view.
        // They must become the toolbar's top padding and the list's bottom padding.
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .build());
        assertEquals(24, setting.mToolbar.getPaddingTop());
        assertEquals(48, setting.getListView().getPaddingBottom());
    }

    @Test
    public void gestureAppIsPickedAndStored() {
        // The chooser's first row is picked, and its result intent is handed back to the settings.
        // The settings store the app as "package/class" and show its label as the entry's summary.
        SettingScreensTest.addApp("com.example.mail", "Mail");
        click("pref_guesture_swipe_up");
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        AppChooserActivity chooser = start(AppChooserActivity.class, intent);
        ListView list = chooser.findViewById(R.id.app_chooser_list);
        list.performItemClick(null, 0, 0);
        shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("com.example.mail/com.example.mail.Main", prefs().getString("pref_guesture_swipe_up_string", ""));
        assertEquals("Mail", pref("pref_guesture_swipe_up").getSummary());
    }

    @Test
    public void swipeDownNoticeIsConfirmed() {
        // With search chosen first, clicking the notice box leaves it unchecked until the
        // confirmation's positive button is pressed. That press stores "1" as the swipe-down
        // gesture and turns the search row off and disables it.
        click("pref_swipe_down_search");
        click("pref_swipe_down_notice");
        assertFalse(((CheckBoxPreference) pref("pref_swipe_down_notice")).isChecked());
        positive();
        assertEquals("1", prefs().getString("pref_guesture_swipe_down", ""));
        assertFalse(pref("pref_swipe_down_search").isEnabled());
        assertFalse(((CheckBoxPreference) pref("pref_swipe_down_search")).isChecked());
    }

    @Test
    public void drawOverAsksForPermission() {
        // The first click leaves the box unchecked and asks first. Its positive button sends the
        // user to the overlay permission screen for a result.
        click("pref_notification_toolbar");
        assertFalse(((CheckBoxPreference) pref("pref_notification_toolbar")).isChecked());
        positive();
        var request = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        setCanDrawOverlays(true);
        // The settings are remade (a rotation) while the user allows it.
        setting = controller.recreate().get();
        // The recreated instance receives RESULT_CANCELED, yet the box is checked, because the
        // permission is granted. The box follows the permission, not the result code.
        shadowOf(setting).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(((CheckBoxPreference) pref("pref_notification_toolbar")).isChecked());
    }

    @Test
    public void theNotificationToolbarBoxStartsAndStopsItsStripWhenTheDesktopComesBack() throws Exception {
        var home = StartLauncher.home();
        setCanDrawOverlays(true);
        // Clears the queue of started services, so only services started from here on are read.
        shadowOf(getApplication()).clearStartedServices();
        click("pref_notification_toolbar");
        // The strip's service is started or stopped only when the desktop resumes, so the home is
        // paused and resumed after each change.
        home.pause().resume();
        assertEquals(OverlayService.class.getName(), shadowOf(getApplication()).getNextStartedService().getComponent().getClassName());
        // Draw-over taken back: not started again (its strip could not be added).
        setCanDrawOverlays(false);
        home.pause().resume();
        assertNull(shadowOf(getApplication()).getNextStartedService());
        click("pref_notification_toolbar");
        home.pause().resume();
        // The third click turns the box off, and the next resume stops the service.
        assertEquals(OverlayService.class.getName(), shadowOf(getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theSearchBarBoxShowsOrHidesTheDesktopsSearchBarWhenTheDesktopComesBack() throws Exception {
        var home = StartLauncher.home();
        // The search bar starts visible. Each click toggles it, and the desktop applies the change
        // on its next resume.
        View searchBar = home.get().findViewById(R.id.search_bar);
        click("pref_desktop_show_search_bar");
        home.pause().resume();
        assertEquals(View.GONE, searchBar.getVisibility());
        click("pref_desktop_show_search_bar");
        home.pause().resume();
        assertEquals(View.VISIBLE, searchBar.getVisibility());
    }

    @Test
    public void theSidebarSwitchIsOnOnlyWithTheDrawOverPermission() {
        // Without the draw-over permission, the click stores false and shows a dialog. With the
        // permission, the same click stores true.
        click("pref_sidebar_enable");
        assertFalse(prefs().getBoolean("pref_sidebar_enable", false));
        assertTrue(dialog().isShowing());
        setCanDrawOverlays(true);
        click("pref_sidebar_enable");
        assertTrue(prefs().getBoolean("pref_sidebar_enable", false));
        // Revoked in the system's settings: the row, shown again, is off.
        setCanDrawOverlays(false);
        // Binding the row's view again rechecks the permission and writes false once the
        // permission is gone.
        pref("pref_sidebar_enable").getView(null, setting.getListView());
        assertFalse(prefs().getBoolean("pref_sidebar_enable", true));
    }

    @Test
    public void badgeEntriesPickTheirApps() {
        // Listing a component of this package among the enabled notification listeners gives the
        // app notification access. The entry then starts its app picker with the "_string" key as
        // an extra, and the box stays unchecked.
        Settings.Secure.putString(setting.getContentResolver(), "enabled_notification_listeners", setting.getPackageName() + "/x");
        click("pref_more_missed_call_count");
        assertEquals("pref_more_missed_call_count_string", next().getStringExtra("extra_pref_key"));
        assertFalse(LauncherSetting.mMissedCallCount.isChecked());
    }

    @Test
    public void turningBadgesOnOpensTheNotificationAccessSettingsUntilAccessIsGiven() {
        click("pref_more_unread_gmail_count");
        // Without access, two activities start in turn: the notification-listener settings, then
        // the app picker with the entry's "_string" key.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next().getAction());
        assertEquals("pref_more_unread_gmail_count_string", next().getStringExtra("extra_pref_key"));
    }

    @Test
    public void aBadgeBoxIsOnOnceItsAppsArePicked() {
        Settings.Secure.putString(setting.getContentResolver(), "enabled_notification_listeners", setting.getPackageName() + "/x");
        StartLauncher.installApp("com.google.android.gm", "Gmail");
        click("pref_more_unread_gmail_count");
        assertFalse(LauncherSetting.mUnreadGmailCount.isChecked());
        // Gmail is installed so the picker has a row to pick. After a row is picked, pausing and
        // resuming the settings refreshes the box to checked.
        Activity chooser = start(com.jallevia.launcher.hide.ChoseNotificationAppActivity.class, next());
        assertNull(next()); // with the access, not its settings
        ((ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        controller.pause().resume();
        assertTrue(((CheckBoxPreference) pref("pref_more_unread_gmail_count")).isChecked());
    }

    @Test
    public void patternIsSetThenAskedFor() {
        tap("pref_common_security_and_privacy");
        // The positive button starts ChooseLockPattern for a result. The pattern is drawn twice,
        // once to set it and once to confirm it, and then "1235" is stored.
        positive();
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        ChooseLockPattern choose = start(ChooseLockPattern.class, intent);
        for (int round = 0; round < 2; round++) {
            drawPattern(choose, "1235");
        }
        assertEquals("1235", SettingData.getCommonChangeUnlockPattern(setting));
        tap("pref_common_security_and_privacy");
        intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        // The qualifiers are set before the unlock screen starts, so it is laid out at that small
        // landscape size.
        RuntimeEnvironment.setQualifiers("w480dp-h320dp-land"); // a small phone turned
        UnlockPatternActivity unlock = start(UnlockPatternActivity.class, intent);
        // The pattern in use is asked for, then a new one drawn.
        assertEquals("Draw your current unlock pattern.", ((TextView) unlock.findViewById(R.id.lock_pattern_title)).getText().toString());
        // A wrong pattern shows the wrong-pattern text and leaves the result unset. The stored
        // pattern then gives RESULT_OK.
        drawPattern(unlock, "1234");
        assertEquals(unlock.getString(R.string.lock_pattern_wrong),
                ((TextView) unlock.findViewById(R.id.lock_pattern_title)).getText().toString());
        drawPattern(unlock, "1235");
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }

    private static void drawPattern(Activity activity, String dots) {
        // Each dot is a child of the grid, numbered '1' to '9', so "1235" clicks children 0, 1, 2
        // and 4. Child 8 is the last dot, and its right edge must lie inside the parent's width.
        ViewGroup grid = activity.findViewById(R.id.lock_pattern_grid);
        // Its 3 x 3 dots fit the screen (320 dp wide here).
        assertTrue(grid.getLeft() + grid.getChildAt(8).getRight() <= ((View) grid.getParent()).getWidth());
        for (char dot : dots.toCharArray()) {
            grid.getChildAt(dot - '1').performClick();
        }
        // The next button must have a height, which means it still fits on screen with the grid
        // above it.
        assertTrue(activity.findViewById(R.id.lock_pattern_next).getHeight() > 0);
        activity.findViewById(R.id.lock_pattern_next).performClick();
    }

    @Test
    public void defaultLauncherIsAskedForAgainWhenNotSet() {
        // Another home app is registered with priority 100 for the HOME intent, so this launcher
        // is not the default.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.other.home";
        other.activityInfo.name = "com.other.home.Home";
        other.priority = 100;
        shadowOf(setting.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        click("pref_set_default_launcher");
        // Over the system's screen the guide shows, replays, fades, closes.
        GuideSetDefaultActivity guide = start(GuideSetDefaultActivity.class, next());
        assertEquals(Settings.ACTION_HOME_SETTINGS, next().getAction());
        idleMainLooper(1, TimeUnit.SECONDS);
        // The guide's repeat count goes down as it replays. It is below 3 after one second and 0
        // six seconds later, and by then the guide is finishing.
        assertTrue(guide.guideView.repeatCount < 3);
        idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(0, guide.guideView.repeatCount);
        assertTrue(guide.isFinishing());
        // Turned under the system's screen, the settings still ask.
        setting = controller.recreate().get();
        idleMainLooper();
        positive();
        next();
        assertEquals(Settings.ACTION_HOME_SETTINGS, next().getAction());
    }

    @Test
    public void launcherModelSwitchAsksToRestart() {
        // A spelling other than the stored keys is refused.
        assertFalse(pref("pref_launcher_model").getOnPreferenceChangeListener().onPreferenceChange(pref("pref_launcher_model"), "s10"));
        choose("pref_launcher_model", "launcher_model_ios");
        assertEquals("launcher_model_ios", SettingData.getLauncherModel(setting));
        // Once the model has changed, back shows a restart question. The negative button closes it
        // without finishing, the toolbar's back asks again, and the positive button finishes the
        // settings.
        setting.onBackPressed();
        assertTrue(dialog().isShowing());
        StartLauncher.click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog().isShowing());
        assertFalse(setting.isFinishing());
        // The toolbar's back asks too.
        assertFalse(backCloses(setting, R.id.setting_toolbar));
        positive();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aKeyOnTheRestartQuestionLeavesTheRestartForLater() {
        choose("pref_launcher_model", "launcher_model_ios");
        setting.onBackPressed();
        Dialog question = dialog();
        // A back key sent to the question closes it. The next back press then finishes the
        // settings without asking again: assertSame shows that no new dialog opened.
        question.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        setting.onBackPressed();
        assertTrue(setting.isFinishing());
        org.junit.Assert.assertSame(question, dialog());
    }

    @Test
    public void rateDialogFeedbackOpensChat() {
        click("pref_more_rate");
        dialog().findViewById(R.id.setting_rate_feedback).performClick();
        assertEquals(MainActivity.class.getName(), className(next()));
    }

    @Test
    public void rateDialogRateOpensTheStorePageAndCloses() {
        click("pref_more_rate");
        Dialog rate = dialog();
        rate.findViewById(R.id.setting_rate_rate).performClick();
        // The store page's address is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + setting.getPackageName(), next().getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void rateDialogCloseButtonClosesIt() {
        click("pref_more_rate");
        Dialog rate = dialog();
        rate.findViewById(R.id.setting_rate_cancel).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void helpShowsTextAndFeedback() {
        click("pref_more_help");
        Intent intent = next();
        assertEquals(HelpActivity.class.getName(), className(intent));
        HelpActivity help = start(HelpActivity.class, intent);
        assertEquals(View.VISIBLE, help.findViewById(R.id.help_title).getVisibility());
        help.findViewById(R.id.help_feedback).performClick();
        assertEquals(MainActivity.class.getName(), className(shadowOf(help).getNextStartedActivity()));
    }

    @Test
    public void backupIsRestored() {
        // At night the settings are dark, and so the backup dialog under its white label.
        prefs().edit().putBoolean("pref_night_mode_enable", true).commit();
        // The night setting is committed before a new activity is set up, so that instance is
        // created dark. The field now points at it, while controller still holds the first
        // instance.
        setting = Robolectric.setupActivity(LauncherSetting.class);
        prefs().edit().putString("pref_dock_width_margin", "8").putStringSet("super_folder_ids", Set.of("7")).commit();
        // A backup needs a name, not spaces.
        backUpAs(" ");
        // A name of only spaces is refused with a toast, and the dialog stays open.
        assertEquals(getApplication().getString(R.string.pref_file_name_not_none), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        // Its text is light, as the label.
        assertTrue(android.graphics.Color.red(((TextView) dialog().findViewById(R.id.backupTitleId)).getCurrentTextColor()) > 128);
        // A "/" in the name stays out of the folder's. The desktop is saved too.
        setting.openOrCreateDatabase("launcher.db", 0, null).close();
        backUpAs("12/17");
        assertFalse(dialog().isShowing());
        // Nor does ".." save it beside the backup folder.
        backUpAs("..");
        // Folder 7 is no longer a super folder (removed), 9 is one.
        prefs().edit().putString("pref_dock_width_margin", "2").putStringSet("super_folder_ids", Set.of("9"))
                .putBoolean("pref_hide_apps_two_fingers_up", true).commit();
        // The two-finger gesture, turned on since and not backed up, stays on.
        SharedPreferences extra = setting.getSharedPreferences(prefs.PrefsHelper.PREF_NAME, 0);
        extra.edit().putString("pref_guesture_two_fingers_up", "13").commit();
        setting.deleteDatabase("launcher.db");
        click("pref_more_restore");
        // The restore list's second row reads "__".
        assertEquals("__", ((AlertDialog) dialog()).getListView().getAdapter().getItem(1));
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        idleMainLooper();
        positive();
        assertTrue(setting.getDatabasePath("launcher.db").isFile());
        assertEquals("8", prefs().getString("pref_dock_width_margin", ""));
        assertEquals("13", extra.getString("pref_guesture_two_fingers_up", ""));
        // Its box shows it on.
        assertTrue(((CheckBoxPreference) Robolectric.setupActivity(HideAppsSettingActivity.class).findPreference("pref_hide_apps_two_fingers_up")).isChecked());
        assertEquals(Set.of("7"), prefs().getStringSet("super_folder_ids", null));
    }

    @Test
    public void aBackupRestoresSettingsButNoPurchase() throws Exception {
        // A backup is written by hand: a serialized HashMap in settings.dat inside folder "b1",
        // next to an empty launcher.db. Its prime flag is set to true but must not be restored.
        File dir = new File(com.jallevia.launcher.util.FileUtil.getBaseBackupPath(), "b1");
        dir.mkdirs();
        java.util.HashMap<String, Object> settings = new java.util.HashMap<>();
        settings.put("pref_dock_width_margin", "8");
        settings.put("key_prime_user", true);
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(new File(dir, "settings.dat")))) {
            out.writeObject(settings);
        }
        new File(dir, "launcher.db").createNewFile(); // its desktop
        click("pref_more_restore");
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        idleMainLooper();
        positive();
        assertEquals("8", prefs().getString("pref_dock_width_margin", ""));
        assertFalse(app.click2.PrimeUserManager.isPrimeUser(setting));
        assertTrue(setting.getDatabasePath("launcher.db").isFile());
        // Home at once (it closes the settings) still restarts the launcher with the backup.
        controller.pause().stop().destroy();
        assertProcessEndsHalfASecondOn();
    }

    /** A restore's restart ends the process half a second after it. */
    private static void assertProcessEndsHalfASecondOn() {
        // Runs 500 ms of main-looper time, then checks Robolectric's record of a kill of this
        // process.
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void restoreDefaultsKeepsPurchasesAndTheAcceptedTerms() throws Exception {
        // The first restore, done on the default grid, ends the process. The shadow is reset so
        // the later check reflects only the second restore.
        click("pref_more_restore_default"); // on the same grid, the settings end the process
        assertEquals("Restore defaults", StartLauncher.text(dialog().findViewById(androidx.appcompat.R.id.alertTitle)));
        positive();
        assertProcessEndsHalfASecondOn();
        org.robolectric.shadows.ShadowProcess.reset();
        // A desktop item and a 5 x 5 grid are set up so the restart has a wider grid's desktop to
        // lay into the default one.
        new LauncherModelTest().insert(0, "Phone", new android.content.ComponentName("com.android.dialer", "com.android.dialer.Main"), -100, 4, 0);
        SettingData.setDesktopGridSize(setting, 5, 5);
        var home = StartLauncher.home();
        prefs().edit().putString("pref_dock_width_margin", "8").putBoolean("key_prime_user", true)
                .putBoolean("pref_is_first_run_welcome", false).putBoolean("pref_enable_control_center", true)
                .putBoolean("pref_notification_toolbar", true).commit();
        // The hidden apps' two-finger gesture, kept apart, goes off too.
        SharedPreferences extra = setting.getSharedPreferences(prefs.PrefsHelper.PREF_NAME, 0);
        extra.edit().putString("pref_guesture_two_fingers_up", "13").commit();
        click("pref_more_restore_default");
        positive();
        // The restore removes ordinary settings and sets the gesture kept in the separate file to
        // "0". It keeps the prime flag and the first-run welcome flag as they were.
        assertFalse(prefs().contains("pref_dock_width_margin"));
        assertEquals("0", extra.getString("pref_guesture_two_fingers_up", null));
        assertFalse(SettingData.getIsFirstRunWelcome(setting));
        assertTrue(prefs().getBoolean("key_prime_user", false));
        // The launcher restarts with the defaults, first laying a wider grid's desktop into the default.
        assertTrue(setting.isFinishing());
        // The process ends half a second after the home resumes.
        home.pause().resume();
        assertProcessEndsHalfASecondOn();
        // Restarted by the system (sticky), the control center and toolbar, off, stop.
        java.util.List.of(services.ControlCenterService.class, OverlayService.class).forEach(c ->
                assertTrue(shadowOf(Robolectric.buildService(c).create().startCommand(0, 1).get()).isStoppedBySelf()));
        // The restarted home's workspace is expected to hold two children.
        assertEquals(2, (StartLauncher.startHome()).mWorkspace.getChildCount());
    }

    static SharedPreferences prefs() {
        // The application's default shared preferences, the same store the settings screen writes
        // to.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(getApplication());
    }
}
