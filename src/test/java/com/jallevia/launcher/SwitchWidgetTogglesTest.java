/*
 * Checks the switch widget's Wi-Fi and Bluetooth toggles and its media bar on a launcher started
 * with that widget. A tap is judged by the activity it starts. A toggle's state is judged by the
 * drawable resource its icon was created from, read only after a broadcast or settings change is
 * sent and the main looper is idled to deliver it. The second test follows a tap without the
 * Bluetooth connect permission through a dialog to the permission request. The third sets the
 * music volume outside the widget and expects the bar to follow once a settings URI notifies.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.jallevia.switchwidget.util.MediaSeekBar;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import switches.BluetoothSwitch;
import switches.WifiSwitch;

/** The desktop switch widget's Wi-Fi and Bluetooth toggles and media bar. */
@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetTogglesTest {

    /**
     * Returns the resource id the ImageView's drawable was built from, so assertions compare
     * against cc_toggle_on or cc_toggle_off rather than bitmaps.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTogglesTurnWifiAndBluetoothOverAndShowTheirState() throws Exception {
        Launcher launcher = DesktopWidgetsTest.startWithWidget(R.string.widget_switches);
        WifiSwitch wifi = launcher.findViewById(R.id.switch_wifi);
        BluetoothSwitch bluetooth = launcher.findViewById(R.id.switch_bluetooth);
        WifiManager wifiManager = launcher.getSystemService(WifiManager.class);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Both radios start off. The granted permission lets a Bluetooth tap act instead of
        // showing the permission dialog of the next test.
        wifiManager.setWifiEnabled(false);
        shadowOf(adapter).setEnabled(false);
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        // The widget refreshes on the state-changed broadcast; idling the main looper delivers it
        // before the icon is read.
        idleMainLooper();
        assertEquals(R.drawable.cc_toggle_off, icon(wifi.iconView));

        wifi.performClick();
        // From Android 10 the system's panel turns Wi-Fi over, not the app.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(launcher).getNextStartedActivity().getAction());
        // The launcher does not turn Wi-Fi on itself, so the test enables it and rebroadcasts to
        // see the icon turn on.
        wifiManager.setWifiEnabled(true);
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idleMainLooper();
        assertEquals(R.drawable.cc_toggle_on, icon(wifi.iconView));

        // With Bluetooth off, a tap asks the system to enable it.
        bluetooth.performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(launcher).getNextStartedActivity().getAction());
        shadowOf(adapter).setEnabled(true);
        launcher.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idleMainLooper();
        assertEquals(R.drawable.cc_toggle_on, icon(bluetooth.iconView));
        // Once Bluetooth is on, a tap opens the Bluetooth settings rather than turning it off.
        bluetooth.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        shadowOf(adapter).setEnabled(false);
        // This time the off state arrives through a change notice on the global BLUETOOTH_ON
        // setting rather than a broadcast, and the icon must follow that path too.
        launcher.getContentResolver().notifyChange(Settings.Global.getUriFor(Settings.Global.BLUETOOTH_ON), null);
        idleMainLooper();
        assertEquals(R.drawable.cc_toggle_off, icon(bluetooth.iconView));
    }

    @Test
    public void withoutTheBluetoothPermissionATapAsksForItInsteadOfTurningBluetoothOver() throws Exception {
        Launcher launcher = DesktopWidgetsTest.startWithWidget(R.string.widget_switches);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        // This test grants no BLUETOOTH_CONNECT, so the tap shows a dialog whose positive button
        // leads to the permission request.
        launcher.<BluetoothSwitch>findViewById(R.id.switch_bluetooth).performClick();
        StartLauncher.click(((AlertDialog) getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        // Asking for the permission leaves the adapter off.
        assertFalse(adapter.isEnabled());
        launcher.<BluetoothSwitch>findViewById(R.id.switch_bluetooth).performClick();
        // A second tap shows the dialog again, and a new MAIN intent reaching the launcher must
        // dismiss it.
        launcher.onNewIntent(new Intent(Intent.ACTION_MAIN));
        assertFalse(getLatestDialog().isShowing());
    }

    @Test
    public void theMediaBarFollowsAVolumeSetElsewhere() throws Exception {
        Launcher launcher = DesktopWidgetsTest.startWithWidget(R.string.widget_switches);
        MediaSeekBar bar = launcher.findViewById(R.id.switch_media_volume);
        // The volume is set directly on AudioManager. The bar only catches up after the
        // volume_music_speaker system-setting URI notifies and the main looper runs.
        launcher.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        launcher.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
        idleMainLooper();
        assertEquals(4, bar.progressBar.getProgress());
    }
}
