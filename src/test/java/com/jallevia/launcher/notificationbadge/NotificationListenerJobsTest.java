/*
 * Robolectric test that a notification posted to the listener service reaches the overlay's open
 * notification center. The listener's shadow holds the active notifications. Connecting the
 * listener fills the center, and onNotificationPosted, once the main looper runs, puts a row on
 * top unless that notification is already shown.
 */
package com.jallevia.launcher.notificationbadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.app.Notification;
import android.service.notification.StatusBarNotification;
import android.view.WindowManager;

import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.notificationtoolbar.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

/** What the notification listener hands the open notification center. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerJobsTest {

    @Test
    public void aPostedNotificationGoesOnTopOfTheOpenCenterAndAnUpdateStaysOneRow() {
        Application app = RuntimeEnvironment.getApplication();
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        ShadowNotificationListenerService shadow = Shadow.extract(listener);
        // One notification object serves both apps, and the shadow pairs it with a package and an
        // id.
        Notification notification = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on).build();
        shadow.addActiveNotification("com.example.mail", 1, notification);
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        NotificationCenterView center = overlay.notificationCenterView;
        // On its window without the slide-in, whose wallpaper can't load here.
        overlay.windowManager.addView(center, new WindowManager.LayoutParams());
        // Connecting hands over the active notifications, and idling lets the main-thread update
        // reach the center.
        listener.onListenerConnected();
        idleMainLooper();
        assertEquals(1, center.items.size());

        shadow.addActiveNotification("com.example.chat", 2, notification);
        // Index 1 is the chat notification, the second one added to the shadow.
        StatusBarNotification posted = listener.getActiveNotifications()[1];
        listener.onNotificationPosted(posted);
        idleMainLooper();
        assertEquals(2, center.items.size());
        // The new notification is at index 0, above the mail one.
        assertSame(posted, center.notifications.get(0));

        // Posting the same notification again is an update, so the row count stays 2.
        listener.onNotificationPosted(posted);
        idleMainLooper();
        assertEquals(2, center.items.size());
    }
}
