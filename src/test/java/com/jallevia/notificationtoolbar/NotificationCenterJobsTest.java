/*
 * Robolectric tests of the overlay's notification center and of the control center, fed by a
 * ShowBadgeListenerService whose shadow starts with three active notifications: two mails and one
 * chat, all in group "g". Creating the overlay service puts a top strip in the window, and a tap
 * on the strip adds the center view. The center must be measured and laid out before its
 * RecyclerView rows exist to be read. Rows are found by adapter position, with the header at 0.
 * Taps, clear buttons, keys and broadcasts are checked through the window list, the listener's
 * remaining notifications and the intents started. Further tests cover badge counts for chosen
 * apps, the music button's media key and the center's wallpaper background.
 */
package com.jallevia.notificationtoolbar;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;
import static com.jallevia.launcher.StartLauncher.measureAndLayout;
import static com.jallevia.launcher.StartLauncher.openControlCenter;
import static com.jallevia.launcher.StartLauncher.startControlCenter;
import static com.jallevia.launcher.StartLauncher.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.StartLauncher;
import com.jallevia.launcher.hide.ChoseNotificationAppActivity;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import musicplayer.MusicPlayComponentView;
import services.ControlCenterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.concurrent.TimeUnit;

/** The notification center, badges and media keys, via the notification listener. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterJobsTest {
    private Application app;
    /**
     * A new listener is created before each test, and addActive and all checks of cleared
     * notifications use its shadow's list.
     */
    private ShowBadgeListenerService listener;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        // The two mail notifications form one group of two in the center, and the chat one stands
        // alone.
        addActive("com.example.mail", 1, notification("Ann", "Lunch?"));
        addActive("com.example.mail", 2, notification("Bob", "Report"));
        addActive("com.example.chat", 3, notification("Cy", "Hi"));
        // The listener is connected after all three are added, so it starts with all of them.
        listener.onListenerConnected();
    }

    /** Posts the notification as the app's, for the listener to find. */
    private void addActive(String pkg, int id, Notification notification) {
        ((ShadowNotificationListenerService) Shadow.extract(listener)).addActiveNotification(pkg, id, notification);
    }

    /**
     * Each notification built here has channel "c" and group "g", and the small icon gives each
     * row an icon to show.
     */
    private Notification notification(String title, String text) {
        return new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(title).setContentText(text).setGroup("g").build();
    }

    private static void layout(View view) {
        // 1000 × 2000 px leaves room for the RecyclerView to bind every row these tests read.
        measureAndLayout(view, 1000, 2000);
    }

    private static OverlayService overlayService() {
        return Robolectric.buildService(OverlayService.class).create().get();
    }

    /** The center opened by a tap on the top strip, laid out. */
    private static NotificationCenterView openNotificationCenter() {
        OverlayService service = overlayService();
        service.overlayView.performClick();
        NotificationCenterView center = service.notificationCenterView;
        layout(center);
        return center;
    }

    /** The service with its center added without the slide-in (see the first test). */
    private static OverlayService addNotificationCenterWithoutSlideIn() {
        OverlayService service = overlayService();
        service.windowManager.addView(service.notificationCenterView, new WindowManager.LayoutParams());
        return service;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not bound, so callers
        // lay the center out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(NotificationCenterView center, int position) {
        row(center.recyclerView, position).performClick();
        // Laying out again after the tap binds the rows the tap added or removed.
        layout(center);
    }

    private static String title(RecyclerView list, int position) {
        return StartLauncher.text(row(list, position).findViewById(R.id.notification_title));
    }

    @Test
    public void theTopStripOpensTheCenterWhereGroupsExpandAndATapOpensAndClears() {
        OverlayService service = overlayService();
        // Creating the service is enough to put the top strip in the window.
        assertTrue(windows().contains(service.overlayView));
        // The looper is not run: the slide-in's wallpaper needs WallpaperManager, which can't
        // load under this Robolectric (its init needs an SDK 36 class).
        service.overlayView.performClick();
        NotificationCenterView center = service.notificationCenterView;
        assertTrue(windows().contains(center));
        layout(center);
        RecyclerView list = center.recyclerView;
        // Header, the chat notification, divider, the mail group of two.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Cy", title(list, 1));
        assertEquals("Hi", StartLauncher.text(row(list, 1).findViewById(R.id.notification_text)));
        assertTrue(((android.widget.ImageView) row(list, 1).findViewById(R.id.notification_icon)).getDrawable() != null);
        // A collapsed group shows its first title and its member count.
        assertEquals("Ann (2)", title(list, 3));

        tapRow(center, 3);
        // Expanding adds one row per member, so 4 + 2 = 6.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Bob", title(list, 5));

        // Tapping the chat row clears its notification (3 active become 2) and closes the center.
        row(list, 1).performClick();
        assertEquals(2, listener.getActiveNotifications().length);
        assertFalse(windows().contains(center));
        // A new font size: the rows opened next show it.
        RuntimeEnvironment.setFontScale(2f);
        service.onConfigurationChanged(null);
        service.overlayView.performClick();
        layout(center);
        // Row 2 is now the mail group, since the chat row is gone, and its title shows the doubled
        // font scale.
        assertEquals(26f, ((TextView) row(list, 2).findViewById(R.id.notification_title)).getTextSize(), 0);
    }

    @Test
    public void clearOnTheExpandedGroupCancelsItsNotifications() {
        // The mails' summary: no row while they are listed, cleared with them.
        addActive("com.example.mail", 9,
                new Notification.Builder(app, "c").setGroup("g").setGroupSummary(true).build());
        NotificationCenterView center = openNotificationCenter();
        RecyclerView list = center.recyclerView;
        assertEquals("Ann (2)", title(list, 3));
        View clear = row(list, 3).findViewById(R.id.notification_clear);
        // The clear button is hidden while the group is collapsed and shows once the group is
        // expanded.
        assertEquals(View.GONE, clear.getVisibility());
        tapRow(center, 3);
        clear = row(list, 3).findViewById(R.id.notification_clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing cancels both mails and their summary, so of four active notifications only the
        // chat one is left.
        clear.performClick();
        layout(center);
        // Header, the chat notification and divider are left.
        assertEquals(3, list.getAdapter().getItemCount());
        // The child count matches the item count, so no stale rows are left after the new layout.
        assertEquals(3, list.getChildCount());
        assertEquals(1, listener.getActiveNotifications().length);
    }

    @Test
    public void aTapOnAnotherGroupMovesTheExpansionToIt() {
        // A second chat notification turns chat into a group of two, so no single row sits above
        // the divider.
        addActive("com.example.chat", 4, notification("Dee", "Yo"));
        NotificationCenterView center = openNotificationCenter();
        RecyclerView list = center.recyclerView;
        // Header, divider, then the two groups of two.
        assertEquals(4, list.getAdapter().getItemCount());
        String first = title(list, 2);
        String second = title(list, 3);
        tapRow(center, 3);
        assertEquals(6, list.getAdapter().getItemCount());
        String child1 = title(list, 4);
        String child2 = title(list, 5);
        // The group above the expanded one opens, the lower closes.
        tapRow(center, 2);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(first, title(list, 2));
        // With the first group open at 2, its children take rows 3 and 4 and push the second group
        // to 5.
        assertEquals(second, title(list, 5));
        // The group below the expanded one's children opens.
        tapRow(center, 5);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(first, title(list, 2));
        assertEquals(second, title(list, 3));
        assertEquals(child1, title(list, 4));
        assertEquals(child2, title(list, 5));
        // A notification of the open group's app puts it on top, open.
        addActive("com.example.chat", 5, notification(null, "Hey"));
        // Index 4 is the fifth notification added, the new chat one.
        listener.onNotificationPosted(listener.getActiveNotifications()[4]);
        listener.onNotificationPosted(listener.getActiveNotifications()[4]); // an update before it is listed: one row
        idleMainLooper();
        layout(center);
        // Header, divider, the open chat group with its three children, and the mail group make 7
        // rows.
        assertEquals(7, list.getAdapter().getItemCount());
        // A null title leaves only the count, and the chat group now has three members.
        assertEquals(" (3)", title(list, 2)); // on top, without a title
        assertEquals(first, title(list, 6));
        listener.cancelAllNotifications();
        // A removal call with a null notification still makes the center reload, which leaves the
        // header and the divider.
        listener.onNotificationRemoved(null);
        idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aTapOnANotificationOpensWhatItPointsAt() {
        Intent article = new Intent(Intent.ACTION_VIEW).setClassName("com.example.news", "com.example.news.Article");
        // The content intent points at an activity, and the tap must start it.
        Notification news = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on).setContentTitle("News")
                .setContentIntent(android.app.PendingIntent.getActivity(app, 0, article, android.app.PendingIntent.FLAG_IMMUTABLE)).build();
        addActive("com.example.news", 5, news);
        OverlayService service = overlayService();
        service.overlayView.performClick();
        NotificationCenterView center = service.notificationCenterView;
        layout(center);
        RecyclerView list = center.recyclerView;
        // The news row may sort above or below the chat row, so the test finds out which.
        int row = title(list, 1).equals("News") ? 1 : 2;
        assertEquals("News", title(list, row));
        row(list, row).performClick();
        assertEquals("com.example.news.Article", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(windows().contains(center));
        // Four notifications were active and the tap cleared the news one, leaving 3.
        assertEquals(3, listener.getActiveNotifications().length);
        // Reposted, its intent cancelled: the tap still closes the center, clears it.
        news.contentIntent.cancel();
        addActive("com.example.news", 5, news);
        service.overlayView.performClick();
        layout(center);
        row(list, row).performClick();
        assertFalse(windows().contains(center));
        assertEquals(3, listener.getActiveNotifications().length);
    }

    @Test
    public void theHeadersAccessButtonHidesTheCenterAndOpensTheListenerSettings() {
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Listeners");
        // An activity is registered with the listener-settings action and the default category, so
        // the started intent has somewhere to resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        NotificationCenterView center = openNotificationCenter();
        // The access button sits on the header row, position 0.
        row(center.recyclerView, 0).findViewById(R.id.notification_access).performClick();
        assertFalse(windows().contains(center));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aTapOnTheControlCentersVolumeRowPutsTheCenterAway() {
        OverlayService service = addNotificationCenterWithoutSlideIn();
        ControlCenterPanel panel = new ControlCenterPanel(startControlCenter(), true);
        panel.findViewById(R.id.cc_volume_label).performClick();
        assertFalse(windows().contains(service.notificationCenterView));
    }

    @Test
    public void aRotationClosesTheControlCenterAndPutsThePanelBackHiddenAboveTheScreen() {
        OverlayService overlay = overlayService();
        ControlCenterService controlCenter = startControlCenter();
        openControlCenter();
        ControlCenterPanel panel = controlCenter.panel;
        // The overlay service holds the same panel that the control center opened.
        assertEquals(panel, overlay.controlCenterPanel);
        assertTrue(panel.isOpen);

        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // As the system tells a running service of a new configuration.
        overlay.onConfigurationChanged(landscape);
        idleMainLooper();
        assertFalse(panel.isOpen);
        assertTrue(windows().contains(controlCenter.button));
        assertTrue(windows().contains(panel));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // Shifted up by its full height, the panel sits just above the screen; the height check
        // below makes sure a zero-size panel cannot pass this.
        assertEquals(-panel.getHeight(), panel.getTranslationY(), 0.01f);
        assertTrue(panel.getHeight() > 0);
        // The handle opens it again in place.
        openControlCenter();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0f, panel.getTranslationY(), 0.01f);
    }

    @Test
    public void theBackKeySlidesTheCenterAway() {
        OverlayService service = addNotificationCenterWithoutSlideIn();
        service.notificationCenterView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        service.notificationCenterView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One second lets the slide-away finish before the window is removed.
        idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(windows().contains(service.notificationCenterView));
    }

    @Test
    public void theHomeKeyCollapsesTheCenterAndTheControlCenter() {
        OverlayService service = addNotificationCenterWithoutSlideIn();
        ControlCenterService controlCenter = startControlCenter();
        openControlCenter();
        assertTrue(controlCenter.panel.isOpen);
        // The system sends this broadcast with reason "homekey" when Home is pressed.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idleMainLooper();
        assertFalse(windows().contains(service.notificationCenterView));
        assertFalse(controlCenter.panel.isOpen);
    }

    @Test
    public void theChosenAppsBadgeCountsTheirNotifications() {
        Intent intent = new Intent(app, ChoseNotificationAppActivity.class)
                .putExtra(ChoseNotificationAppActivity.EXTRA_PREF_KEY, "pref_more_unread_gmail_count_string");
        // The mail app needs a launcher activity before the chooser can list it.
        StartLauncher.addLauncherActivity(StartLauncher.mainActivity("com.example.mail"));
        ChoseNotificationAppActivity chooser = StartLauncher.start(ChoseNotificationAppActivity.class, intent);
        ListView apps = (ListView) ((android.view.ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        apps.performItemClick(apps, 0, 0);
        String chosen = getDefaultSharedPreferences(app).getString("pref_more_unread_gmail_count_string", "");
        // Each chosen package is stored followed by a semicolon.
        assertEquals("com.example.mail;", chosen);
        assertTrue(getDefaultSharedPreferences(app).getBoolean("pref_more_unread_gmail_count", false));
        addActive("com.example.mail", 9,
                new Notification.Builder(app, "c").setGroup("g").setGroupSummary(true).build());
        // Three mail notifications are active, but the group summary is not counted, so the count
        // is 2; chat is not chosen, so it gets 0.
        assertEquals(2, ShowBadgeListenerService.getBadgeCount("com.example.mail", chosen));
        assertEquals(0, ShowBadgeListenerService.getBadgeCount("com.example.chat", chosen));
        StartLauncher.addLauncherActivity(new ComponentName("com.example.mail", "Two"));
        // Reopened with the saved choice and a second mail activity, a tap on the first row turns
        // the option off.
        chooser = StartLauncher.start(ChoseNotificationAppActivity.class, intent.putExtra("extra_pkgs", chosen));
        ((ListView) ((android.view.ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        assertFalse(getDefaultSharedPreferences(app).getBoolean("pref_more_unread_gmail_count", true));
    }

    @Test
    public void aChosenAppsIconOnTheDesktopShowsItsBadgeFromTheStart() throws Exception {
        // These prefs are set before the launcher starts, so the icons are built with the badge
        // already on.
        getDefaultSharedPreferences(app).edit().putBoolean("pref_more_unread_gmail_count", true)
                .putString("pref_more_unread_gmail_count_string", "com.example.mail;").commit();
        StartLauncher.installApp("com.example.mail", "Mail");
        Launcher launcher = StartLauncher.startHome();
        java.util.ArrayList<View> icons = new java.util.ArrayList<>();
        launcher.getWindow().getDecorView().findViewsWithText(icons, "Mail", View.FIND_VIEWS_WITH_TEXT);
        // The badge count is private, so the test reads it through reflection.
        java.lang.reflect.Field badge = com.jallevia.launcher.BubbleTextView.class.getDeclaredField("mBadgeCount");
        badge.setAccessible(true);
        assertEquals(2, badge.getInt(icons.get(0)));
        var sbn = listener.getActiveNotifications()[0];
        // Cancelling the first active notification, a mail one, and telling the listener lowers
        // the count to 1.
        listener.cancelNotification(sbn.getKey());
        listener.onNotificationRemoved(sbn);
        idleMainLooper();
        assertEquals(1, badge.getInt(icons.get(0)));
        // Notification access taken back: no badge.
        listener.onListenerDisconnected();
        idleMainLooper();
        assertEquals(0, badge.getInt(icons.get(0)));
    }

    @Test
    public void theMusicPlayButtonPressesPlayPause() {
        MusicPlayComponentView music = new MusicPlayComponentView(app);
        music.playButton.performClick();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // 85 is KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, the first key event sent through the
        // AudioManager.
        assertEquals(85, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        assertEquals(R.drawable.ic_music_play, shadowOf(music.playButton.getBackground()).getCreatedFromResId());
        ShowBadgeListenerService.myService = null; // no notification access: the tap asks for it
        music.playButton.performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // Access given, the listener not yet bound: the settings don't reopen.
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName());
        music.playButton.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = StartLauncher.ShadowWallpaperWithDrawable.class)
    public void theCenterOpensOverTheMiddleOfTheWallpaper() throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(1200, 2400, Bitmap.Config.ARGB_8888);
        // Only column 0 is set to -1, which is opaque white; the rest of the bitmap stays 0, which
        // is transparent.
        for (int i = 0; i < 2400; i++) wallpaper.setPixel(0, i, -1);
        android.app.WallpaperManager.getInstance(app).setBitmap(wallpaper);
        OverlayService service = overlayService();
        service.overlayView.performClick();
        NotificationCenterView center = service.notificationCenterView;
        // 300 ms lets the slide-in set the background and come to rest at translation 0.
        idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The wallpaper's middle, cut to the center's size.
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) center.getBackground()).getBitmap();
        assertTrue(center.getWidth() > 0);
        assertEquals(center.getWidth(), shown.getWidth());
        assertEquals(center.getHeight(), shown.getHeight());
        // A 0 pixel at the corner shows the crop starts to the right of column 0, as a centered
        // cut narrower than the wallpaper does.
        assertEquals(0, shown.getPixel(0, 0));
        assertEquals(0f, center.getTranslationY(), 0.01f);
    }
}
