/*
 * Robolectric tests for the hidden-apps jobs: the hidden apps screen, the app chooser it starts
 * for a result, the drawer-folder chooser, the hidden-apps settings and the library settings entry
 * that opens them. Each test starts activities in the test process and hands results between them
 * itself, through the shadows' started-intent and receiveResult calls. The choose and tick helpers
 * drive the chooser by the labels on its rows. Shared state is read back through SettingData, the
 * preferences file named by PrefsHelper and the static Workspace.sTwoFingersUpDownOn flag.
 */
package com.jallevia.launcher;

import static app.click2.PrimeUserManager.setPrimeUser;
import static com.jallevia.launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.select.AppItemViewHolder;

import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.launcher.locker.ChooseLockPattern;
import com.jallevia.launcher.locker.UnlockPatternActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.LibrarySettingActivity;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class HideAppsJobsTest {

    /** Ticks these labels' apps in the chooser and taps done; returns the chooser. */
    static ChoseAppsActivity choose(Intent intent, String... labels) {
        // Each call starts a new chooser from the given intent, so ticks from an earlier call are
        // not on its views; callers read what done produced from the chooser's result intent
        // through its shadow.
        ChoseAppsActivity chooser = start(ChoseAppsActivity.class, intent);
        tick(chooser.findViewById(R.id.chose_apps_list), labels);
        chooser.findViewById(R.id.chose_apps_done).performClick();
        return chooser;
    }

    /**
     * Only rows the RecyclerView has currently attached are scanned, so a label whose row is not
     * bound is never clicked. A label on two rows clicks both. The hiding test relies on clicking
     * an already ticked app a second time to clear it.
     */
    public static void tick(RecyclerView grid, String... labels) {
        for (String label : labels) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                AppItemViewHolder holder = (AppItemViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
                // contentEquals compares the label with the CharSequence on the row whatever its
                // class, where String.equals would be false for a non-String text.
                if (label.contentEquals(holder.titleView.getText())) {
                    holder.itemView.performClick();
                }
            }
        }
    }

    @Test
    public void theHiddenAppsScreenBroughtBackAloneListsTheHiddenAndTheInstalledApps() throws Exception {
        // The process killed, the system restored only the hidden apps screen.
        StartLauncher.home().pause().stop().destroy();
        SettingData.setHideAppsJson(RuntimeEnvironment.getApplication(),
                "[{\"pkg\":\"com.android.camera2\",\"cls\":\"com.android.camera2.Main\"}]", true);
        StartLauncher.newProcess();
        // Started alone, the screen can take its list only from the hide-apps setting stored
        // above.
        HideAppsShowActivity screen = start(HideAppsShowActivity.class);
        assertEquals("Camera", ((ListView) screen.findViewById(R.id.hide_apps_list)).getItemAtPosition(0));
        screen.findViewById(R.id.hide_apps_edit).performClick();
        // The chooser is built from the exact intent the edit button asked for, so it gets the
        // screen's extras.
        ChoseAppsActivity chooser = start(ChoseAppsActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent);
        // Every installed app is offered, the hidden Camera included.
        assertEquals(StartLauncher.APPS.length, ((RecyclerView) chooser.findViewById(R.id.chose_apps_list)).getAdapter().getItemCount());
        // Uninstalled meanwhile, it is not listed again (its tap would start no app).
        StartLauncher.uninstallApp("com.android.camera2");
        // onResume is called by hand to make the screen reload after the uninstall, which must
        // leave the list empty.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        assertEquals(0, ((ListView) screen.findViewById(R.id.hide_apps_list)).getCount());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h240dp")
    public void hidingAnAppAndUnhidingItFromTheHiddenAppsScreen() throws Exception {
        StartLauncher.startHome();
        var shown = Robolectric.buildActivity(HideAppsShowActivity.class).setup();
        HideAppsShowActivity screen = shown.get();
        ListView hidden = screen.findViewById(R.id.hide_apps_list);
        assertEquals(0, hidden.getCount());

        screen.findViewById(R.id.hide_apps_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        var picker = Robolectric.buildActivity(ChoseAppsActivity.class, request.intent).setup();
        // Ticks go to the first chooser instance; the recreate below checks that they outlive it
        // before done is pressed.
        tick(picker.get().findViewById(R.id.chose_apps_list), "Camera", "Clock", "Gallery", "Messages", "Phone", "Settings");
        ChoseAppsActivity chooser = picker.recreate().get();
        chooser.findViewById(R.id.chose_apps_done).performClick();
        assertTrue(chooser.isFinishing());
        // Robolectric does not route results between activities, so the chooser's result is handed
        // to the screen here.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("Camera", hidden.getItemAtPosition(0));
        assertEquals("com.android.camera2", SettingData.getHideApps(screen).get(0).packageName);
        // Scrolled in the short window, back from the chooser: the list keeps its place.
        hidden.setSelection(2);
        StartLauncher.idle();
        shown.pause();
        // The same result arrives a second time while the screen is paused; after the resume the
        // first visible row must still be 2.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        shown.resume();
        StartLauncher.idle();
        assertEquals(2, hidden.getFirstVisiblePosition());

        screen.findViewById(R.id.hide_apps_edit).performClick();
        request = shadowOf(screen).getNextStartedActivityForResult();
        // Clicking the same six labels again clears each of them, so the result hides nothing.
        chooser = choose(request.intent, "Camera", "Clock", "Gallery", "Messages", "Phone", "Settings");
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals(0, hidden.getCount());
        assertTrue(SettingData.getHideApps(screen).isEmpty());
    }

    @Test
    public void aDrawerFolderNeedsTwoApps() throws Exception {
        Activity launcher = StartLauncher.startHome();
        // For a prime user "Drawer folders" opens the chooser.
        setPrimeUser(launcher);
        DrawerPrefActivity settings = start(DrawerPrefActivity.class);
        settings.findPreference("pref_drawer_folders").performClick(settings.getPreferenceScreen());
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        // With one app ticked the chooser stays open and shows the notice instead of a result.
        ChoseAppsActivity chooser = choose(intent, "Phone");
        assertFalse(chooser.isFinishing());
        assertEquals("A drawer folder needs at least 2 apps", ShadowToast.getTextOfLatestToast());
        // A fresh chooser with two apps ticked finishes, and its result carries both
        // ComponentNames under EXTRA_APPS.
        chooser = choose(intent, "Phone", "Clock");
        assertTrue(chooser.isFinishing());
        ArrayList<ComponentName> apps = shadowOf(chooser).getResultIntent().getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS);
        assertEquals(2, apps.size());
    }

    @Test
    public void theHiddenAppsSettingsTurnOnTwoFingersUpOnlyForAPrimeUserAndLockOnlyWithAPattern() throws Exception {
        StartLauncher.forgetPrefsHelper();
        LibrarySettingActivity library = start(LibrarySettingActivity.class);
        HideAppsSettingActivity settings = start(HideAppsSettingActivity.class,
                library.findPreference("pref_hide_apps_setting").getIntent());
        // The same named preferences file the screen writes is read back, so the asserts see the
        // screen's own writes.
        SharedPreferences prefs = settings.getSharedPreferences(PrefsHelper.getPrefs(settings), Context.MODE_PRIVATE);
        CheckBoxPreference twoFingers = (CheckBoxPreference) settings.findPreference("pref_hide_apps_two_fingers_up");
        // Before the user is prime, a click writes no gesture value and leaves the static flag
        // off.
        twoFingers.performClick(settings.getPreferenceScreen());
        assertFalse(prefs.contains("pref_guesture_two_fingers_up"));
        assertFalse(Workspace.sTwoFingersUpDownOn);
        // The box shows the gesture off, as it is.
        assertFalse(twoFingers.isChecked());

        setPrimeUser(settings);
        twoFingers.performClick(settings.getPreferenceScreen());
        // Turned on, the gesture is stored as "13" and turned off as "0"; the static Workspace
        // flag follows each change.
        assertEquals("13", prefs.getString("pref_guesture_two_fingers_up", null));
        assertTrue(Workspace.sTwoFingersUpDownOn);
        assertEquals(settings.getString(R.string.set_up_successful), ShadowToast.getTextOfLatestToast());
        twoFingers.performClick(settings.getPreferenceScreen());
        assertEquals("0", prefs.getString("pref_guesture_two_fingers_up", null));
        assertFalse(Workspace.sTwoFingersUpDownOn);

        // Without a pattern no lock; the notice offers to draw one.
        CheckBoxPreference lock = (CheckBoxPreference) settings.findPreference("pref_common_lock_hidden_app");
        // No unlock pattern is stored, so the box must stay unchecked.
        lock.performClick(settings.getPreferenceScreen());
        assertFalse(lock.isChecked());
        // After the notice's positive answer the screen is expected to start ChooseLockPattern for
        // a result.
        LauncherSettingTest.positive();
        assertEquals(ChooseLockPattern.class.getName(), shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theLibrarySettingsOpenTheHiddenAppsBehindTheirPattern() {
        // The check lives in a static helper that takes any PreferenceActivity with a
        // "pref_hide_apps" entry.
        opensBehindPattern(start(LibrarySettingActivity.class));
    }

    /** Locked with a pattern, the hidden apps entry asks for it, then opens them. */
    static void opensBehindPattern(android.preference.PreferenceActivity settings) {
        // commit writes the lock flag at once, before the click reads it.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putBoolean("pref_common_lock_hidden_app", true).commit();
        // A stored pattern is what makes the lock apply.
        SettingData.setCommonChangeUnlockPattern(settings, "0124");
        settings.findPreference("pref_hide_apps").performClick(settings.getPreferenceScreen());
        ShadowActivity.IntentForResult unlock = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        // Only after an OK result from the unlock screen does the entry go on to start
        // HideAppsShowActivity.
        shadowOf(settings).receiveResult(unlock.intent, Activity.RESULT_OK, new Intent());
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
