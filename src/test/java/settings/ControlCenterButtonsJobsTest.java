/*
 * Checks, under Robolectric, what the control center panel's music play, music apps and eye
 * protection buttons do, with and without the access each one needs. Each test first calls
 * closes() to start recording the panel's broadcasts, then taps a button and checks the activity
 * it starts and the broadcasts received. Some broadcasts arrive only after the main looper is
 * idled, so the tests idle it before checking them. PlayingSession replaces MediaController's
 * button dispatch so the play test can read the keys it receives.
 */
package settings;

import static com.jallevia.launcher.StartLauncher.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.sidebar.EyeProtectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** The control center's music and eye-protection buttons, and the accesses they ask for. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterButtonsJobsTest {
    /**
     * The Robolectric application that each panel is built on and that receives its broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The play test stores a service in this static field, so clearing it keeps that service
        // from reaching later tests.
        ShowBadgeListenerService.myService = null;
    }

    /**
     * Registers a receiver for the panel's close and show-button broadcasts and returns the live
     * list it fills. Each entry is the action with the package prefix cut off, so an action of the
     * package name followed by ".show_control_center_button" is recorded as
     * ".show_control_center_button".
     */
    private List<String> closes() {
        List<String> seen = new ArrayList<>();
        String pkg = app.getPackageName();
        IntentFilter filter = new IntentFilter(pkg + ".service_close_control_center");
        filter.addAction(pkg + ".show_control_center_button");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction().substring(pkg.length()));
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
        return seen;
    }

    /** A playing session recording the media keys pressed on it. */
    @Implements(MediaController.class)
    public static class PlayingSession extends ShadowMediaController {
        /**
         * Static, so it collects the keys from every dispatch made while the shadow is active.
         */
        static final List<Integer> keys = new ArrayList<>();

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            keys.add(event.getKeyCode());
            return true;
        }
    }

    @Test
    @Config(shadows = PlayingSession.class)
    public void thePlayButtonAsksForNotificationAccessThenPressesPlayOnThePlayingSession() {
        List<String> closes = closes();
        ControlCenterPanel panel = new ControlCenterPanel(app, false);
        panel.findViewById(R.id.cc_music_play).performClick();
        // Without notification listener access, the tap opens the access settings instead of
        // sending a key.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // The close broadcast is checked only after idling, because the test expects it to arrive
        // through the main looper.
        idleMainLooper();
        assertEquals(List.of(".service_close_control_center"), closes);

        // With access and a playing session, the tap presses play/pause.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x");
        // A controller for a new session is added to the session manager's shadow, so the panel
        // finds a session to press play on.
        MediaController playing = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(playing);
        // The panel is expected to need a running listener service once access is granted, so one
        // is created and stored in the static field.
        ShowBadgeListenerService.myService = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        panel = new ControlCenterPanel(app, false);
        click(panel.findViewById(R.id.cc_music_play));
        // Two dispatches are expected, and both carry the play/pause key code.
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), PlayingSession.keys);
        // No activity starts, since the tap was handled by the session.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theAppsButtonAsksToDrawOverAppsThenOpensTheAudioApps() {
        List<String> closes = closes();
        // Without overlay permission, the apps button shows a dialog instead of opening the list.
        ShadowSettings.setCanDrawOverlays(false);
        ControlCenterPanel panel = new ControlCenterPanel(app, false);
        panel.findViewById(R.id.cc_music_apps).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        // The settings intent names this package through a "package:" URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // This broadcast is already recorded without idling the looper.
        assertEquals(List.of(".show_control_center_button"), closes);

        ShadowSettings.setCanDrawOverlays(true);
        panel.findViewById(R.id.cc_music_apps).performClick();
        Intent apps = shadowOf(app).getNextStartedActivity();
        assertEquals(AllSupportAudioAppActivity.class.getName(), apps.getComponent().getClassName());
        // The extra tells the opened activity that the control center launched it.
        assertEquals(true, apps.getBooleanExtra("isOpenByCenter", false));
        idleMainLooper();
        // After idling, the close broadcast follows the earlier show-button broadcast in the same
        // list.
        assertEquals(List.of(".show_control_center_button", ".service_close_control_center"), closes);
    }

    @Test
    public void theEyeButtonOpensEyeProtectionAndClosesThePanel() {
        List<String> closes = closes();
        new ControlCenterPanel(app, false).findViewById(R.id.cc_eye_protection).performClick();
        // The eye button needs no access check, so the activity starts at once.
        assertEquals(EyeProtectionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        idleMainLooper();
        assertEquals(List.of(".service_close_control_center"), closes);
    }
}
