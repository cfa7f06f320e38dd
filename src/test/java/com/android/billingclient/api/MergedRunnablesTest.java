package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;

import app.billing.BitmapPoolAdapter;
import app.store.RecentAppsStore;

import com.da.config.activity.AppRecommendActivity;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.jallevia.notificationtoolbar.NotificationCenterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.io.File;
import java.io.FileOutputStream;

/** The app jobs that R8 merged into runnables of the billing package (m0_2, o0_2). */
@RunWith(RobolectricTestRunner.class)
public class MergedRunnablesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRecommendScreenShowsItsAppsDownloadedResource() throws Exception {
        AppRecommendActivity screen = Robolectric.buildActivity(AppRecommendActivity.class).setup().get();
        screen.appInfo.key = "big_resource.png";
        View content = screen.findViewById(android.R.id.content);
        // Not downloaded: nothing to show.
        new BitmapPoolAdapter(4, screen, screen).back("big_resource.png");
        idle();
        assertNull(content.getBackground());

        File file = RecentAppsStore.getFile(screen, "big_resource.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new BitmapPoolAdapter(4, screen, screen).back("big_resource.png");
        idle();
        assertEquals(8, content.getBackground().getIntrinsicWidth());
    }

    @Test
    public void theNotificationCenterTakesTheActiveNotificationsAndPutsAPostedOneOnTop() {
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        ShadowNotificationListenerService notifications = Shadow.extract(listener);
        Notification notification = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on).build();
        notifications.addActiveNotification("com.example.mail", 1, notification);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationCenterView center = new NotificationCenterView(activity);
        activity.setContentView(center);

        new o0_2(1, listener, center).run();
        idle();
        assertEquals(1, center.items.size());

        notifications.addActiveNotification("com.example.chat", 2, notification);
        StatusBarNotification posted = listener.getActiveNotifications()[1];
        new o0_2(2, posted, center).run();
        idle();
        assertEquals(2, center.items.size());
        assertSame(posted, center.notifications.get(0));
    }
}
