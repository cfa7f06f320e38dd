/*
 * Checks the panel's previous-track button in two steps. With no notification listener connected,
 * a click opens the system's notification listener settings; once the listener service is enabled
 * in secure settings and connected, the panel reopened by the open broadcast sends media key
 * events through the listener's AudioManager.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.jallevia.launcher.StartLauncher;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import services.ControlCenterService;

/** The control center's previous-track button. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterMusicTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void accessGrantedFromThePanelTakesEffectWhenItOpensAgain() {
        // The static field is cleared so that the first click finds no connected listener.
        ShowBadgeListenerService.myService = null;
        ControlCenterService service = StartLauncher.startControlCenter();
        Intent open = new Intent(app.getPackageName() + ".service_open_control_center").setPackage(app.getPackageName());
        app.sendBroadcast(open);
        ShadowLooper.idleMainLooper();
        service.panel.findViewById(R.id.cc_music_previous).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // Secure settings list the listener as "package/class", marking it enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/" + ShowBadgeListenerService.class.getName());
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        listener.onListenerConnected();
        app.sendBroadcast(open);
        // One second of looper time lets the reopened panel finish opening.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        service.panel.findViewById(R.id.cc_music_previous).performClick();
        List<KeyEvent> keys = shadowOf(listener.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents();
        // The listener's AudioManager recorded two events, the first one KEYCODE_MEDIA_PREVIOUS.
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keys.get(0).getKeyCode());
    }
}
