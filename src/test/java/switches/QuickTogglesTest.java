/*
 * Checks the control center's panel under Robolectric: each test opens it through StartLauncher,
 * then drives system state by shadows, broadcasts or a settings change and reads the result back.
 * A toggle's state is read from the drawable resource its icon was made from. Broadcasts and
 * observer callbacks reach the panel only after the main looper is idled.
 */
package switches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.jallevia.launcher.StartLauncher;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import services.ControlCenterService;

/** The control center's quick toggles and close button, in its service's panel. */
@RunWith(RobolectricTestRunner.class)
public class QuickTogglesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the service and then opens its panel, so the panel view exists before any toggle is
     * looked up in it.
     */
    private ControlCenterService openPanel() {
        ControlCenterService service = StartLauncher.startControlCenter();
        StartLauncher.openControlCenter();
        return service;
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Robolectric delivers broadcasts through the main looper; without idling it, the
        // receivers would not yet have run when the next assertion reads the icon.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Drawable instances differ between loads, so icons are compared by the resource id they were
     * created from.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thePanelsBluetoothFollowsTheAdapterAndTheSettingAndTellsTheApp() {
        ControlCenterService service = openPanel();
        BluetoothSwitch bluetooth = service.panel.findViewById(R.id.cc_bluetooth);
        // Enabling the shadow adapter alone changes nothing visible; the switch rereads the
        // adapter only when the state broadcast arrives.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        assertEquals(R.drawable.cc_toggle_on, icon(bluetooth.iconView));
        // The last broadcast sent is the switch's report to the app; the -1 default makes a
        // missing state extra fail instead of passing.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent told = sent.get(sent.size() - 1);
        assertEquals(app.getPackageName() + ".state_change", told.getAction());
        assertEquals(1, told.getIntExtra("state", -1));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // A second path with no broadcast: only a change of the BLUETOOTH_ON setting is signalled,
        // so the switch must also observe that URI.
        app.getContentResolver().notifyChange(Settings.Global.getUriFor(Settings.Global.BLUETOOTH_ON), null);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.cc_toggle_off, icon(bluetooth.iconView));
    }

    @Test
    public void thePanelsWifiFollowsItsStateBroadcast() {
        ControlCenterService service = openPanel();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(R.drawable.cc_toggle_on, icon(((WifiSwitch) service.panel.findViewById(R.id.cc_wifi)).iconView));
        // Clicking the Wi-Fi switch is expected to open the system Wi-Fi settings panel rather
        // than toggle Wi-Fi itself.
        service.panel.findViewById(R.id.cc_wifi).performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theCloseButtonClosesThePanel() {
        ControlCenterService service = openPanel();
        // The shadow window manager lists the views currently added to it, so the panel's presence
        // there shows it is open.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(service.panel));
        StartLauncher.clickAndWaitASecond(service.panel.findViewById(R.id.cc_close));
        assertFalse(windows.getViews().contains(service.panel));
    }
}
