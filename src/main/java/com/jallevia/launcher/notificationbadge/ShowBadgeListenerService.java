package com.jallevia.launcher.notificationbadge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import com.android.billingclient.api.o0_2;
import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.notificationtoolbar.OverlayService;

import java.util.List;

import app.feedback.MediaUiUtils;

/** Reads notifications for badges, the notification center and media control. */
public class ShowBadgeListenerService extends NotificationListenerService {

    /** Sent to this app when the notifications change, so that the desktop's badges follow. */
    public static final String ACTION_BADGES_CHANGED = "com.model.x.launcher.ACTION_BADGES_CHANGED";
    /** The running service, or null. */
    public static ShowBadgeListenerService myService;

    @Override
    public void onListenerConnected() {
        myService = this;
        onNotificationsChanged();
    }

    @Override
    public void onListenerDisconnected() {
        if (myService == this) {
            myService = null;
        }
        // Access taken back: the desktop's badges go with it.
        onBadgesChanged();
    }

    /** A new notification goes on top of the notification center's list (o0_2 kind 2). */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationCenterView center = onBadgesChanged();
        if (center == null) {
            return;
        }
        for (Object item : center.items) {
            if (sbn.getKey().equals(((StatusBarNotification) item).getKey())) {
                // An update of a listed notification takes the list anew, not a second row.
                new o0_2(1, this, center).run();
                return;
            }
        }
        new o0_2(2, sbn, center).run();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        onNotificationsChanged();
    }

    /** The notification center, when it is on its window, and the desktop's badges follow the active notifications (o0_2 kind 1). */
    private void onNotificationsChanged() {
        NotificationCenterView center = onBadgesChanged();
        if (center != null) {
            new o0_2(1, this, center).run();
        }
    }

    /**
     * Tells the desktop's badges; returns the notification center when it is on its window, else
     * null (it reads the list when it is shown).
     */
    private NotificationCenterView onBadgesChanged() {
        sendBroadcast(new Intent(ACTION_BADGES_CHANGED).setPackage(getPackageName()));
        OverlayService overlay = OverlayService.instance;
        if (overlay == null || overlay.notificationCenterView == null || overlay.notificationCenterView.getParent() == null) {
            return null;
        }
        return overlay.notificationCenterView;
    }

    /**
     * The badge number of a desktop icon: the active notifications of its package, when the
     * package is one of those chosen for the badge preference prefKey (a "pkg;pkg;" list); a
     * group's summary ("2 new messages") stands for notifications that are counted themselves.
     */
    public static int getBadgeCount(String packageName, String chosenPackages) {
        ShowBadgeListenerService service = myService;
        if (service == null || chosenPackages == null || !chosenPackages.contains(packageName + ";")) {
            return 0;
        }
        int count = 0;
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (packageName.equals(sbn.getPackageName()) && !isGroupSummary(sbn)) {
                count++;
            }
        }
        return count;
    }

    /** A group's summary ("2 new messages"): it stands for the group's notifications, listed themselves. */
    public static boolean isGroupSummary(StatusBarNotification sbn) {
        return (sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    /** The controller of the playing media session, or null. */
    public static Object getMediaController() {
        ShowBadgeListenerService service = myService;
        if (service == null) {
            return null;
        }
        try {
            MediaSessionManager manager = (MediaSessionManager) service.getSystemService(Context.MEDIA_SESSION_SERVICE);
            List<MediaController> controllers = manager.getActiveSessions(new ComponentName(service, ShowBadgeListenerService.class));
            return controllers.isEmpty() ? null : controllers.get(0);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Sends a key to the playing session: volume keys change its volume, media keys are pressed;
     * with no session the key goes to the audio system.
     */
    public void sendMusicKeyEvent(int keyCode) {
        MediaController controller = (MediaController) getMediaController();
        boolean volumeKey = keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
        if (controller != null && volumeKey) {
            controller.adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            return;
        }
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0);
        if (controller != null) {
            MediaUiUtils.dispatchMediaButton(controller, down);
            MediaUiUtils.dispatchMediaButton(controller, up);
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (volumeKey) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        } else {
            audioManager.dispatchMediaKeyEvent(down);
            audioManager.dispatchMediaKeyEvent(up);
        }
    }
}
