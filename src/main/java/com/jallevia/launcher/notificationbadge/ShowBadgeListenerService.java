package com.jallevia.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;

/** Reads notifications for badges, the notification center and media control. */
public class ShowBadgeListenerService extends NotificationListenerService {

    /** The running service, or null. */
    public static ShowBadgeListenerService myService;

    public static Object getMediaController() {
        throw new UnsupportedOperationException("pending");
    }

    public void sendMusicKeyEvent(int keyCode) {
        throw new UnsupportedOperationException("pending");
    }
}
