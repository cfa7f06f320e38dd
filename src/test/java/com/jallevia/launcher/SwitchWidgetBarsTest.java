/*
 * Drives the switch widget's music, ring and alarm volume bars on a launcher started with that
 * widget. Each test moves the SeekBar held in a bar's progressBar field and reads the AudioManager
 * stream that move should set. The ring bar's steps run in order: a touch without
 * notification-policy access opens the access screen and leaves the volume alone. After access is
 * granted, a move sets the ring stream and a toast names the vibrate or silent ringer mode.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.jallevia.switchwidget.util.AlarmsSeekBar;
import com.jallevia.switchwidget.util.MediaSeekBar;
import com.jallevia.switchwidget.util.RingtoneSeekBar;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The music, ring and alarm volume bars of the switch widget, placed from the widget list. */
@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetBarsTest {

    @Test
    public void theRingBarAsksForDoNotDisturbAccessThenSetsTheRingVolumeAndTellsOfTheRingerMode() throws Exception {
        Launcher launcher = DesktopWidgetsTest.startWithWidget(R.string.widget_switches);
        // The RingtoneSeekBar view wraps the SeekBar the test moves; the shadow exposes that inner
        // bar's change listener.
        SeekBar ring = ((RingtoneSeekBar) launcher.findViewById(R.id.switch_ring_volume)).progressBar;
        // Starting a touch is what runs the access check, so the next started activity must be the
        // notification-policy access settings screen.
        shadowOf(ring).getOnSeekBarChangeListener().onStartTrackingTouch(ring);
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", shadowOf(launcher.getApplication()).getNextStartedActivity().getAction());
        AudioManager audio = launcher.getSystemService(AudioManager.class);
        // Without access the bar stays at the ring volume, unchanged.
        ring.setProgress(5);
        // The move to 5 does not hold: the bar reads back whatever the ring stream holds, so the
        // two match.
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_RING), ring.getProgress());
        // Access is granted through the NotificationManager shadow, so later moves reach the
        // stream.
        shadowOf(launcher.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        // Vibrate mode is set before the move so that the toast's text can be checked.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ring.setProgress(3);
        // Progress maps one for one onto the ring volume: 3 on the bar gives stream volume 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals("You are currently in vibration mode.", ShadowToast.getTextOfLatestToast());
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // In silent mode a move to 2 replaces the latest toast with the silent-mode text.
        ring.setProgress(2);
        assertEquals("You are currently in silent mode.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlarmAndMusicBarsSetTheirVolumes() throws Exception {
        Launcher launcher = DesktopWidgetsTest.startWithWidget(R.string.widget_switches);
        ((AlarmsSeekBar) launcher.findViewById(R.id.switch_alarm_volume)).progressBar.setProgress(5);
        // Alarm progress 5 becomes alarm stream volume 5, with no scaling.
        assertEquals(5, launcher.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_ALARM));
        ((MediaSeekBar) launcher.findViewById(R.id.switch_media_volume)).progressBar.setProgress(4);
        // Music progress 4 becomes music stream volume 4.
        assertEquals(4, launcher.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
