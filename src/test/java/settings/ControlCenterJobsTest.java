/*
 * Robolectric tests that drive the control center through its two settings screens, its running
 * service and the overlay windows that service adds. Most tests start the service through
 * StartLauncher and register its binder with the shadow application, so a settings screen that
 * binds gets that same instance. They then open the panel with the handle, a broadcast or
 * openControlCenter, and check the window list, shared preferences, system settings and the
 * intents and broadcasts the shadow application recorded. The main looper is idled after
 * broadcasts and clicks so that receivers, posted work and the close animation finish before the
 * assertions read their effects.
 */
package settings;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;
import static com.jallevia.launcher.StartLauncher.openControlCenter;
import static com.jallevia.launcher.StartLauncher.start;
import static com.jallevia.launcher.StartLauncher.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowSettings.setCanDrawOverlays;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.controlcenter.ui.ControlItemMoveCallback;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.SettingScreensTest;
import com.jallevia.launcher.StartLauncher;
import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import media.ChatFileStore;
import services.ControlCenterService;
import switches.BluetoothSwitch;
import util.Analytics;

/** The control center: its settings, service and handle, the panel's bars and buttons. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterJobsTest {
    /**
     * Robolectric's application for the current test, taken afresh in setUp; every context,
     * preference file and shadow used below comes from it.
     */
    private Application app;

    @Before
    public void setUp() {
        // Mail and music are installed for every test: mail serves as a control, music as the
        // chosen player and as the audio app.
        app = RuntimeEnvironment.getApplication();
        install("com.example.mail");
        install("com.example.music");
    }

    private static void install(String pkg) {
        // Adds a main launcher activity for the package to the shadow package manager, so the
        // settings list it as an app and the panel can start it.
        StartLauncher.addLauncherActivity(StartLauncher.mainActivity(pkg));
    }

    private ControlCenterService startService() {
        // The binder must be registered before any settings screen binds; otherwise the screen's
        // service field would not be this instance.
        ControlCenterService service = StartLauncher.startControlCenter();
        // The settings screens bind to the running service (ControlCenterConnection).
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlCenterService.class), service.onBind(null));
        return service;
    }

    /** The service started, its panel opened by the handle. */
    private ControlCenterService openPanel() {
        ControlCenterService service = startService();
        openControlCenter();
        return service;
    }

    private SharedPreferences centerPrefs() {
        // Mode 0 is Context.MODE_PRIVATE; the handle's seek-bar progress values and the chosen
        // player are read from this file.
        return app.getSharedPreferences("pref_control_center_prefernce", 0);
    }

    /** The first row's + or − of the controls list. */
    private static View operation(RecyclerView list) {
        // The view holder exists only once the list has been laid out, so callers idle the main
        // looper first.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.controls_operation);
    }

    /** Sets the app's "modify system settings" access. */
    private void writeSettings(int mode) {
        // Keyed on this process's uid and package: MODE_ERRORED makes Settings.System.canWrite
        // report no access, MODE_ALLOWED grants it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    private void broadcast(String suffix) {
        // The action is the package name plus the suffix, and the intent is limited to this
        // package, as the service's own close and open broadcasts are.
        app.sendBroadcast(new Intent(app.getPackageName() + suffix).setPackage(app.getPackageName()));
        // Idled so that the receivers have run before the caller asserts.
        idleMainLooper();
    }

    @Test
    public void switchingOnStartsTheServiceWhoseHandleOpensAndClosesThePanel() {
        // With overlay access granted, turning the switch on starts the service directly instead
        // of opening the permission page.
        setCanDrawOverlays(true);
        ControlCenterService service = startService();
        // Cleared so that the switch starts off and setChecked(true) really changes it.
        getDefaultSharedPreferences(app).edit().clear().commit();
        ControlCenterButtonSetting setting = start(ControlCenterButtonSetting.class);
        ((CompoundButton) setting.findViewById(R.id.cc_enable)).setChecked(true);
        idleMainLooper();
        assertTrue(getDefaultSharedPreferences(app).getBoolean("pref_enable_control_center", false));
        // getNextStartedService also removes the intent from the shadow's queue.
        assertEquals(ControlCenterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The screen's service is the instance that startService registered as the bound service.
        assertEquals(service, setting.service);
        // windows() lists the views added to the window manager; the handle is one of them while
        // the panel is closed.
        assertTrue(windows().contains(service.button));
        // A finger lifted on the handle sends the open action.
        View handle = service.button.findViewById(R.id.control_center_button);
        // A down then an up at (0, 0), with zero times and no meta state; the open action comes
        // from the up.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idleMainLooper();
        assertTrue(windows().contains(service.panel));
        // The panel and the handle take turns: while the panel is shown, the handle is removed.
        assertFalse(windows().contains(service.button));
        assertTrue(service.panel.isOpen);
        // Its backdrop as wide as its controls.
        assertEquals(service.panel.contentLayout.getMeasuredWidth(), service.panel.backgroundLayout.getWidth());

        // A tap outside the panel closes it; the handle comes back.
        service.panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // One second of looper time lets the close animation end before the panel leaves the
        // window list.
        idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(windows().contains(service.panel));
        assertTrue(windows().contains(service.button));
    }

    @Test
    public void theBackKeyClosesTheOpenPanel() {
        ControlCenterService service = openPanel();
        // Both the down and the up are dispatched, as a real back press would send them.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            service.panel.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(windows().contains(service.panel));
        assertTrue(windows().contains(service.button));
    }

    @Test
    public void switchedOnWithoutTheDrawOverPermissionTheServiceStartsOnceItIsGranted() {
        // A binder is registered only so that any bind would succeed and be recorded; the test
        // then checks that none was made.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlCenterService.class), new binder.ControlCenterBinder(null));
        // setup runs the screen through create, start and resume.
        ActivityController<ControlCenterButtonSetting> controller = buildActivity(ControlCenterButtonSetting.class).setup();
        ((CompoundButton) controller.get().findViewById(R.id.cc_enable)).setChecked(true);
        // Without overlay access, turning the switch on opens the system's overlay permission page
        // and starts no service.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());
        // Opened again before the grant.
        var again = buildActivity(ControlCenterButtonSetting.class).setup();
        buildActivity(ControlCenterControlsSetting.class).setup();
        // Neither screen, the buttons screen opened a second time nor the controls screen, binds
        // while the service is not running.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        setCanDrawOverlays(true);
        // Pausing and resuming stands for the return from the permission page; the resumed screen
        // sees the grant and starts the service.
        controller.pause().resume();
        assertEquals(ControlCenterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Cleared so that the next check sees only what the second screen starts.
        shadowOf(app).clearStartedServices();
        again.pause().resume();
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    @Config(shadows = StartLauncher.ShadowWallpaperWithDrawable.class)
    public void aNewWallpaperIsBlurredBehindTheNextPanel() throws Exception {
        ControlCenterService service = openPanel();
        ControlCenterPanel first = service.panel;
        // No blurred wallpaper exists yet, so the first panel has no background.
        assertNull(first.getBackground());
        Launcher launcher = StartLauncher.startHome();
        // A 16×16 bitmap filled with red serves as the new wallpaper.
        Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        android.app.WallpaperManager.getInstance(app).setBitmap(red);
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The launcher's receiver has the worker blur the wallpaper, tell the service (its
        // broadcast listed before posted): wait for both.
        StartLauncher.idle();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "action_change_control_center_background".equals(i.getAction())));
        // Reopening builds a new panel rather than reusing the first, and the new panel gets the
        // blurred background.
        openControlCenter();
        assertNotSame(first, service.panel);
        assertNotNull(service.panel.getBackground());
    }

    @Test
    public void theHandleBarsAndColourChangeTheRunningHandle() {
        setCanDrawOverlays(true);
        ControlCenterService service = startService();
        // Landscape on a small screen: the position bar must still be laid out, so its height must
        // be above zero.
        RuntimeEnvironment.setQualifiers("w480dp-h320dp-land"); // a small phone turned
        ControlCenterButtonSetting setting = start(ControlCenterButtonSetting.class);
        idleMainLooper();
        assertTrue(setting.findViewById(R.id.cc_button_position).getHeight() > 0);
        // Read once: the assertions after the bar changes pass only if the running handle's own
        // LayoutParams object is changed in place.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.button.getLayoutParams();
        int width = params.width;
        int height = params.height;

        ((SeekBar) setting.findViewById(R.id.cc_button_width)).setProgress(100);
        ((SeekBar) setting.findViewById(R.id.cc_button_length)).setProgress(100);
        ((SeekBar) setting.findViewById(R.id.cc_button_position)).setProgress(0);
        assertTrue(params.width > width);
        // The length bar at 100 doubles the handle's height, and the position bar at 0 moves it to
        // y 0.
        assertEquals(2 * height, params.height);
        assertEquals(0, params.y);
        // −1 as the default tells a missing key apart from a saved 0.
        assertEquals(100, centerPrefs().getInt("pref_control_center_button_width_progress", -1));
        assertEquals(100, centerPrefs().getInt("pref_control_center_button_length_progress", -1));
        assertEquals(0, centerPrefs().getInt("pref_control_center_button_y_progress", -1));
        // One click on the fullscreen row turns that option off in the default preferences, where
        // it reads as true when absent.
        setting.findViewById(R.id.cc_hide_in_fullscreen).performClick();
        assertFalse(getDefaultSharedPreferences(app).getBoolean("pref_enable_hide_in_fullscreen", true));

        setting.findViewById(R.id.cc_button_color_row).performClick();
        // The colour row opens the picker, and pickCustomColour chooses red in it.
        SettingScreensTest.pickCustomColour(Color.RED);
        assertEquals(Color.RED, Analytics.getButtonColor(app));
        assertEquals(Color.RED, ((ColorDrawable) setting.colorView.getBackground()).getColor());
        // The running handle is recoloured through a colour filter on its background drawable.
        assertNotNull(service.button.backgroundDrawable.getColorFilter());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port")
    public void afterARotationTheHandleStaysOnTheScreenAtItsPlace() {
        // Progress 100 puts the handle at its lowest place; it is committed before the service
        // starts so the service reads it.
        centerPrefs().edit().putInt("pref_control_center_button_y_progress", 100).commit();
        ControlCenterService service = startService();
        // "+land" adds landscape to the current tall portrait qualifiers, swapping the screen's
        // width and height.
        RuntimeEnvironment.setQualifiers("+land");
        // Called by hand so that the service recomputes the handle for the new screen.
        service.onConfigurationChanged(app.getResources().getConfiguration());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.button.getLayoutParams();
        // The handle's bottom edge must meet the screen height less the status bar: with height H,
        // status bar S and handle height h, y is H − S − h, still on the screen after the turn.
        int bottom = app.getResources().getDisplayMetrics().heightPixels - utils.ActivityLauncher.getStatusBarHeight(app);
        assertEquals(bottom, params.y + params.height);
        assertTrue(windows().contains(service.button));
    }

    @Test
    public void aRotationClosesTheOpenPanelSizedForTheOldScreenAndTheHandleComesBack() {
        ControlCenterService service = openPanel();
        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(app.getResources().getConfiguration());
        idleMainLooper();
        assertFalse(windows().contains(service.panel));
        assertTrue(windows().contains(service.button));
        // A new font size: the next panel takes it.
        float size = ((TextView) service.panel.findViewById(R.id.cc_eye_protection)).getTextSize();
        // A font scale of 2 doubles the scaled text size, so a rebuilt panel's label must be
        // larger.
        RuntimeEnvironment.setFontScale(2f);
        service.onConfigurationChanged(app.getResources().getConfiguration());
        openControlCenter();
        assertTrue(((TextView) service.panel.findViewById(R.id.cc_eye_protection)).getTextSize() > size);
    }

    @Test
    public void choosingControlsWhileTheControlCenterIsOffStartsNoService() {
        // A binder is registered so that a bind would be recorded; none is, as the service was
        // never started.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlCenterService.class), new binder.ControlCenterBinder(null));
        buildActivity(ControlCenterControlsSetting.class).setup();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void controlsAreAddedOrderedAndRemovedAndTheNextPanelShowsThem() {
        // A third app, so three rows can be added from the more list.
        install("com.example.maps");
        ControlCenterService service = startService();
        setCanDrawOverlays(true);
        ControlCenterControlsSetting setting = start(ControlCenterControlsSetting.class);
        RecyclerView more = setting.findViewById(R.id.cc_more_list);
        RecyclerView chosen = setting.findViewById(R.id.cc_selected_list);
        // Idled so that both lists have laid out their rows.
        idleMainLooper();
        // "+" on the three apps.
        StartLauncher.click(operation(more));
        StartLauncher.click(operation(more));
        // After two additions the more list's first row is the third app; the same view is tapped
        // twice without idling.
        View plus = operation(more);
        plus.performClick();
        plus.performClick(); // the last app, a quick second tap
        // The second quick tap adds nothing: there are three items, not four.
        assertEquals(3, setting.items.size());
        // panelDirty tells the service to build a new panel at the next opening.
        assertTrue(service.panelDirty);
        String saved = Analytics.getSelectedControls(app);
        // Saved as entries each followed by ';'; split drops the trailing empty string, leaving 3.
        assertEquals(3, saved.split(";").length);

        // A fast drag moves the first row below the others.
        idleMainLooper();
        // Cleared so that the move must set it again.
        service.panelDirty = false; // as once a panel was built
        // Moving the row at 0 to 2: a saved "a;b;c;" becomes "b;c;a;".
        new ControlItemMoveCallback(setting).onItemMove(chosen.findViewHolderForAdapterPosition(0), chosen.findViewHolderForAdapterPosition(2));
        String[] order = saved.split(";");
        assertEquals(order[1] + ";" + order[2] + ";" + order[0] + ";", Analytics.getSelectedControls(app));
        assertTrue(service.panelDirty);

        // Reopened, it shows the new order; the first row's "−" removes it.
        setting = start(ControlCenterControlsSetting.class);
        idleMainLooper();
        chosen = setting.findViewById(R.id.cc_selected_list);
        service.panelDirty = false;
        // The first selected row is order[1], so removing it leaves "c;a;".
        operation(chosen).performClick();
        assertEquals(order[2] + ";" + order[0] + ";", Analytics.getSelectedControls(app));
        assertEquals(2, setting.items.size());
        assertTrue(service.panelDirty);

        // Built directly so that its controls come from the saved list.
        ControlCenterPanel panel = new ControlCenterPanel(service, true);
        android.widget.LinearLayout controls = panel.findViewById(R.id.cc_controls);
        assertEquals(2, controls.getChildCount());
        controls.getChildAt(0).performClick();
        // Saved entries are ComponentName.toString() text, "ComponentInfo{pkg/cls}"; stripping the
        // wrapper leaves the flattened form that unflattenFromString reads.
        assertEquals(ComponentName.unflattenFromString(order[2].replace("ComponentInfo{", "").replace("}", "")),
                shadowOf(app).getNextStartedActivity().getComponent());
        // The started app is not covered: the panel asks to close.
        assertEquals(app.getPackageName() + ".service_close_control_center",
                shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        // Disabled, it leaves the next panel.
        openControlCenter();
        // Each control's tag is a ComponentKey that carries its component.
        ComponentName first = ((com.liblauncher.compat.ComponentKey) controls.getChildAt(0).getTag()).componentName;
        // 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED; flags 0.
        app.getPackageManager().setComponentEnabledSetting(first, 2, 0);
        // The package-changed broadcast makes the next panel leave out the disabled component.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, android.net.Uri.parse("package:" + first.getPackageName())));
        openControlCenter();
        assertEquals(1, ((android.view.ViewGroup) service.panel.findViewById(R.id.cc_controls)).getChildCount());
    }

    @Test
    public void atNightTheControlRowsAreDarkAndNoMoreThanEightControlsAreChosen() {
        // Eight entries: the installed mail first, then seven packages that are not installed,
        // each written as ComponentName text followed by ';'.
        StringBuilder eight = new StringBuilder(StartLauncher.mainActivity("com.example.mail") + ";");
        for (int i = 1; i < 8; i++) {
            eight.append(new ComponentName("com.example.app" + i, "Main")).append(";");
        }
        // Saved before the service starts, so the list is full from the beginning.
        Analytics.setSelectedControls(app, eight.toString());
        startService();
        // The isDark extra asks the buttons screen for its night colours.
        Intent night = new Intent(app, ControlCenterButtonSetting.class).putExtra("isDark", true);
        ControlCenterButtonSetting buttons = start(ControlCenterButtonSetting.class, night);
        buttons.findViewById(R.id.cc_controls).performClick();
        ControlCenterControlsSetting setting = start(ControlCenterControlsSetting.class,
                shadowOf(buttons).getNextStartedActivity());
        idleMainLooper();
        for (int list : new int[] {R.id.cc_selected_list, R.id.cc_more_list}) {
            View row = ((RecyclerView) setting.findViewById(list)).findViewHolderForAdapterPosition(0).itemView;
            // 0xFF171717 is an opaque near-black, the night colour of a row's content.
            assertEquals(0xFF171717, ((ColorDrawable) row.findViewById(R.id.view_content).getBackground()).getColor());
            // Each row names its app beside its icon.
            assertTrue(((TextView) row.findViewById(R.id.controls_title)).length() > 0);
            ImageView icon = row.findViewById(R.id.controls_picture);
            // The more list puts the app icon as the image's background, the selected list as its
            // drawable.
            assertNotNull(list == R.id.cc_more_list ? icon.getBackground() : icon.getDrawable());
        }
        View plus = operation(setting.findViewById(R.id.cc_more_list));
        // With eight chosen, the + is hidden; a click on it still changes nothing saved.
        assertEquals(View.INVISIBLE, plus.getVisibility());
        plus.performClick();
        assertEquals(eight.toString(), Analytics.getSelectedControls(app));
        // Mail, the one control installed, taken off by a quick second tap (its row still shown).
        View minus = ((RecyclerView) setting.findViewById(R.id.cc_selected_list)).getChildAt(0).findViewById(R.id.controls_operation);
        minus.performClick();
        minus.performClick();
        // After the two taps the screen's items list is empty.
        assertTrue(setting.items.isEmpty());
    }

    @Test
    public void theStartingServiceReadsTheSavedChoicesInTheBackground() throws Exception {
        // The player is saved under ChatFileStore.KEY_PLAYER in the control center's preferences.
        centerPrefs().edit().putString(ChatFileStore.KEY_PLAYER, "com.example.music").commit();
        // The static field is reset so that the wait below sees a new load, not a value left from
        // another test.
        ChatFileStore.sData = null;
        startService();
        // Polls until the background load has set sData.
        StartLauncher.waitFor(() -> ChatFileStore.sData != null);
        assertEquals("com.example.music", ChatFileStore.sData.getString(ChatFileStore.KEY_PLAYER, null));
    }

    @Test
    public void theVolumeBarSetsTheMusicVolumeBothWays() {
        // A panel built with the application as context and not attached to any window.
        ControlCenterPanel panel = new ControlCenterPanel(app, false);
        SeekBar volume = panel.findViewById(R.id.cc_volume);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The top of the bar, then 1, so the volume must follow the bar both up and down.
        for (int level : new int[] {volume.getMax(), 1}) {
            volume.setProgress(level);
            // The listener is called by hand with fromUser true, as a drag by the user would call
            // it.
            shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, level, true);
            assertEquals(level, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void theVolumeBarShowsTheVolumeThatTheKeysSetSinceTheLastOpening() {
        ControlCenterService service = openPanel();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0: the volume is set without the system volume UI, while the panel is open.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Opened again while it closes.
        app.sendBroadcast(new Intent(app.getPackageName() + ".service_close_control_center").setPackage(app.getPackageName()));
        openControlCenter();
        assertEquals(3, ((SeekBar) service.panel.findViewById(R.id.cc_volume)).getProgress());
        // The panel stays, at full size and opaque.
        idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(windows().contains(service.panel));
        // With zero tolerance the product must be exactly 1: the panel fully opaque and its centre
        // view not scaled.
        assertEquals(1f, service.panel.getAlpha() * service.panel.views.centerView.getScaleX(), 0f);
        // Also when it is built anew (a new blurred wallpaper meanwhile).
        app.sendBroadcast(new Intent("action_change_control_center_background"));
        app.sendBroadcast(new Intent(app.getPackageName() + ".service_close_control_center").setPackage(app.getPackageName()));
        openControlCenter();
        idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(windows().contains(service.panel));
    }

    @Test
    public void theBrightnessLabelShowsTheBrightnessSetElsewhereSinceTheLastOpening() {
        ControlCenterService service = openPanel();
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        broadcast(".service_close_control_center");
        openControlCenter();
        // 51 out of 255 is 0.2, shown as "20%".
        assertEquals("20%", ((TextView) service.panel.findViewById(R.id.cc_brightness_value)).getText().toString());
    }

    @Test
    public void theBluetoothSwitchShowsBluetoothTurnedOnElsewhereWhileThePanelWasClosed() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ControlCenterService service = openPanel();
        // One second of looper time ends the close animation, so the panel and its receiver are
        // gone.
        broadcast(".service_close_control_center");
        idleMainLooper(1, TimeUnit.SECONDS);
        // Turned on in the system's settings, the panel off the window (receiver gone).
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Sent while the panel has no receiver, so only a read at the next opening can show the
        // change.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idleMainLooper();
        openControlCenter();
        ImageView icon = service.panel.<BluetoothSwitch>findViewById(R.id.cc_bluetooth).iconView;
        // The on drawable shows that the switch read Bluetooth's state when the panel opened.
        assertEquals(R.drawable.cc_toggle_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theBrightnessBarIsActiveWhileDraggedAndReleasedAfterTheSavedValue() {
        ControlCenterPanel panel = new ControlCenterPanel(app, false);
        // Put in an activity's window so that its posted work runs on the main looper.
        start(Activity.class).setContentView(panel);
        SeekBar brightness = panel.findViewById(R.id.cc_brightness);
        shadowOf(brightness).getOnSeekBarChangeListener().onStartTrackingTouch(brightness);
        // Tracking marks the bar active, so outside changes do not move it while it is dragged.
        assertTrue(panel.controlBar.active);
        brightness.setProgress(200);
        // The label follows the bar while it is dragged.
        assertEquals("78%", ((TextView) panel.findViewById(R.id.cc_brightness_value)).getText().toString());
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        assertEquals(78, panel.controlBar.brightness);
        // Idled so that the posted release runs, clearing both active and pending.
        idleMainLooper();
        assertFalse(panel.controlBar.active || panel.controlBar.pending);
        // Reopened, the panel shows the 78% set.
        panel.animateOpen();
        assertEquals("78%", ((TextView) panel.findViewById(R.id.cc_brightness_value)).getText().toString());
    }

    @Test
    public void withoutTheModifySystemSettingsAccessTheBrightnessBarOpensItsPageAndWritesOnceGranted() {
        // The app starts without the "modify system settings" access.
        writeSettings(AppOpsManager.MODE_ERRORED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        ControlCenterPanel panel = new ControlCenterPanel(app, false);
        SeekBar brightness = panel.findViewById(R.id.cc_brightness);
        brightness.setProgress(255);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        // With no access, releasing the bar opens the access page and leaves the brightness at 51.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(51, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Released again once access is granted, the bar writes 255 and switches brightness to
        // manual.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void beforeAndroid6TheBrightnessBarWritesWithoutAskingForAnAccessThatDoesNotExist() {
        writeSettings(AppOpsManager.MODE_ERRORED);
        ControlCenterPanel panel = new ControlCenterPanel(app, false);
        SeekBar brightness = panel.findViewById(R.id.cc_brightness);
        brightness.setProgress(255);
        // Android 5 has no "modify system settings" access (nor Settings.System.canWrite).
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 22);
        try {
            shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
        // Written although the app op is errored, since below API 23 no access is checked.
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    @Test
    public void thePlayerButtonOpensTheChosenPlayer() throws Exception {
        centerPrefs().edit().putString(ChatFileStore.KEY_PLAYER, "com.example.music").commit();
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addDataType("audio/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(StartLauncher.mainActivity("com.example.music"), audio);
        ControlCenterPanel panel = new ControlCenterPanel(app, false);
        panel.findViewById(R.id.cc_music_player).performClick();
        assertEquals("com.example.music", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // A player since uninstalled: the audio apps are offered, as with none chosen.
        centerPrefs().edit().putString(ChatFileStore.KEY_PLAYER, "com.example.gone").commit();
        panel.findViewById(R.id.cc_music_player).performClick();
        assertEquals(AllSupportAudioAppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheBluetoothPermissionTheControlCentersBluetoothSwitchLeavesBluetoothAlone() throws Exception {
        // BLUETOOTH_CONNECT is denied to the app.
        shadowOf(app).denyPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothSwitch toggle = new BluetoothSwitch(app, null);
        toggle.performClick();
        // The toggle would run on its own thread.
        Thread.sleep(200);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void theSwitchWidgetFollowsWifiOnItsUpdateBroadcast() {
        Activity host = start(Activity.class);
        // The widget is attached to a started activity so that it can register and get broadcasts.
        switchwidget.SwitchWidgetView widget = new switchwidget.SwitchWidgetView(host, null);
        host.setContentView(widget);
        idleMainLooper();
        ((android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // The widget's update action, limited to this package; the idle lets the widget read
        // Wi-Fi's new state.
        app.sendBroadcast(new Intent("com.xmodel.switchwidget.ACTION_SWITCH_WIDGET_UPDATE").setPackage(app.getPackageName()));
        idleMainLooper();
        ImageView icon = ((switches.WifiSwitch) widget.findViewById(R.id.switch_wifi)).iconView;
        assertEquals(R.drawable.cc_toggle_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
