/*
 * Drives the app picker the way the free-style settings open it, under Robolectric. pick starts
 * the launcher home and the settings for style 0, clicks the settings' add-apps button, builds the
 * picker from the intent that click started, and ticks the given labels in its list. The fields
 * setting, request and controller are set by pick and read later by the tests, so each test calls
 * pick first. To get the chosen apps back to the settings, a test hands the picker's result intent
 * to the settings shadow's receiveResult; the settings' OK then saves them, and
 * FreeStyleSettings.loadApps reads them back.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jallevia.launcher.HideAppsJobsTest;
import com.jallevia.launcher.StartLauncher;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.model.x.launcher.R;

import freestyle.CustomView;
import freestyle.FreeStyleSettings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app picker, as the free-style widget's settings' "add apps" starts it. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppsJobsTest {
    /**
     * The settings screen that launched the picker; the tests feed it the picker's result and
     * later press its OK to save the style.
     */
    private FreeStyleSettingActivity setting;
    private Intent request;
    private ActivityController<SelectAppsActivity> controller;

    /** Opens the picker from the free style's "add apps", ticks the labelled apps. */
    private SelectAppsActivity pick(String... labels) throws Exception {
        Activity launcher = StartLauncher.startHome();
        setting = StartLauncher.start(FreeStyleSettingActivity.class,
                new Intent(launcher, FreeStyleSettingActivity.class).putExtra("extra_style_id", 0));
        setting.findViewById(R.id.free_style_add_apps).performClick();
        // The intent the add-apps click started. It is passed back to receiveResult, which uses it
        // to match the result to this request.
        request = shadowOf(setting).getNextStartedActivity();
        // The controller is kept in a field so a test can recreate the picker, as a screen
        // rotation would.
        SelectAppsActivity picker = (controller = Robolectric.buildActivity(SelectAppsActivity.class, request)).setup().get();
        HideAppsJobsTest.tick(picker.findViewById(R.id.chose_apps_list), labels);
        return picker;
    }

    /**
     * The picker's title text, which holds the count of ticked apps.
     */
    private static String title(Activity picker) {
        return StartLauncher.text(picker.findViewById(R.id.chose_apps_title));
    }

    /** The tick mark of the picker's first app. */
    private static int check(Activity picker) {
        // getCreatedFromResId gives the drawable resource the tick image was loaded from, so tests
        // can compare it with R.drawable.app_check or app_uncheck.
        return shadowOf(((android.widget.ImageView) picker.findViewById(R.id.app_select_item_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void confirmReturnsTheTickedAppsAndTheFreeStyleStoresThem() throws Exception {
        SelectAppsActivity picker = pick("Phone", "Clock");
        // The title counts the ticked apps, so ticking Phone and Clock gives 2.
        assertEquals("Apps (2/8)", title(picker));
        assertNotNull(((android.widget.ImageView) picker.findViewById(R.id.app_select_item_iv)).getDrawable());
        picker.findViewById(R.id.chose_apps_done).performClick();
        assertTrue(picker.isFinishing());
        // Delivering the result lets the settings screen take the picked apps before its own OK
        // saves them.
        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        setting.findViewById(R.id.free_style_add_apps).performClick();
        // Reopened from the settings, the picker shows the two apps the settings now hold as
        // already ticked.
        assertEquals("Apps (2/8)", title(StartLauncher.start(picker.getClass(), shadowOf(setting).getNextStartedActivity())));
        setting.findViewById(R.id.ok).performClick();
        List<FreeStyleAppInfo> apps = FreeStyleSettings.loadApps(setting, 0);
        assertEquals(2, apps.size());
        // The stored order puts Clock before Phone, whose component is in the com.android.dialer
        // package; this is not the order the apps were ticked in.
        assertEquals("Clock", apps.get(0).title);
        assertEquals("com.android.dialer", apps.get(1).component.getPackageName());
        new CustomView(setting); // the widget of style 0 reads them
    }

    @Test
    public void confirmWithFewerThanTheMinimumKeepsThePickerOpen() throws Exception {
        SelectAppsActivity picker = pick();
        picker.findViewById(R.id.chose_apps_done).performClick();
        // With no app ticked, Done shows the toast and the picker stays open instead of finishing.
        assertFalse(picker.isFinishing());
        assertEquals("Please select at least 1 apps", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tickingMoreThanTheMaximumIsRefused() throws Exception {
        // Five labels are ticked. The fifth is refused with a toast, so the title stays at 4.
        SelectAppsActivity picker = pick("Phone", "Clock", "Camera", "Gallery", "Settings");
        assertEquals("Over max limit", ShadowToast.getTextOfLatestToast());
        assertEquals("Apps (4/8)", title(picker));
        // recreate rebuilds the activity as a configuration change would, and the ticked count
        // must survive it.
        SelectAppsActivity turned = controller.recreate().get();
        assertEquals("Apps (4/8)", title(turned)); // the screen turned; its first app, not ticked, shows so
        assertEquals(R.drawable.app_uncheck, check(turned));
    }

    @Test
    public void cancelReturnsNothing() throws Exception {
        SelectAppsActivity picker = pick("Calculator");
        // Here the first row shows the checked drawable, while in the over-limit test it shows the
        // unchecked one.
        assertEquals(R.drawable.app_check, check(picker));
        picker.findViewById(R.id.chose_apps_cancel).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // Cancel sets no result data, so the settings screen gets nothing to store.
        assertNull(shadowOf(picker).getResultIntent());
    }
}
