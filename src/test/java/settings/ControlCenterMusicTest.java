package settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The control center's previous-track button. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterMusicTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void previousAsksForNotificationAccessThenSendsThePreviousKey() {
        ControlCenterPanel panel = new ControlCenterPanel(app, false);
        panel.findViewById(R.id.cc_music_previous).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/" + ShowBadgeListenerService.class.getName());
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        listener.onListenerConnected();
        panel = new ControlCenterPanel(app, false);
        panel.findViewById(R.id.cc_music_previous).performClick();
        List<KeyEvent> keys = shadowOf(listener.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keys.get(0).getKeyCode());
    }
}
