/*
 * Drives click handlers on several screens through Robolectric-built components: a notification
 * listener feeding the overlay's notification center, the wallpaper picker's custom mode, the
 * wallpaper set screen's unlock offer, and the app chooser's cancel button. Each test builds or
 * starts its screen, clicks views found by id or adapter position, and asserts the resulting view
 * state, activity result or remaining notifications. notification builds minimal notifications.
 * layout forces a measure and layout pass so RecyclerView holders exist before they are looked up.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.WallpaperManager;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ui.PopupDialog;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.jallevia.launcher.ChoseAppsActivity;
import com.jallevia.launcher.StartLauncher;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.notificationtoolbar.OverlayService;
import com.model.x.launcher.R;
import com.welrovan.theme.store.StoreJobsTest;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.util.ArrayList;

import model.WallpaperItem2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;

/** The shared case classes' click cases, each via the screen registering it. */
@RunWith(RobolectricTestRunner.class)
public class CaseClicksJobsTest {
    /**
     * Application context used to build the test notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTapOnANotificationOfAnExpandedGroupOpensThatOneOnly() {
        // The listener is created through Robolectric so its shadow can hold the active
        // notifications added next; onListenerConnected runs only after all six are added.
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        ShadowNotificationListenerService shadow = Shadow.extract(listener);
        // One chat notification and five mail notifications with ids 2 to 6 give two package
        // groups, and the mail group has five entries to expand.
        shadow.addActiveNotification("com.example.chat", 1, notification("Cy"));
        for (int i = 2; i <= 6; i++) {
            shadow.addActiveNotification("com.example.mail", i, notification("Mail " + i));
        }
        listener.onListenerConnected();
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        // The notification center is read only after this click on the overlay view.
        service.overlayView.performClick();
        NotificationCenterView center = service.notificationCenterView;
        // Without a measure and layout pass the RecyclerView binds no holders, so
        // findViewHolderForAdapterPosition would return null.
        layout(center);
        RecyclerView list = center.recyclerView;
        // Header, chat, divider, mail group; expanded, its five follow.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Laid out again after expanding, so the newly shown mail rows get holders.
        layout(center);
        // Header 0, chat 1, divider 2, group 3 and mail rows 4 to 8, so position 7 is the fourth
        // mail row.
        View fourth = list.findViewHolderForAdapterPosition(7).itemView;
        // The title is read before the click because the row may be removed or rebound afterwards.
        String title = StartLauncher.text(fourth.findViewById(R.id.notification_title));
        fourth.performClick();
        // Six were active, so five left means only the tapped notification was dismissed and the
        // rest of its group stays.
        assertEquals(5, listener.getActiveNotifications().length);
        for (StatusBarNotification left : listener.getActiveNotifications()) {
            assertFalse(title.equals(left.getNotification().extras.getString(Notification.EXTRA_TITLE)));
        }
    }

    /**
     * Channel id "c" and a stock icon are the minimum Notification.Builder needs here; only the
     * title varies.
     */
    private Notification notification(String title) {
        return new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on).setContentTitle(title).build();
    }

    private static void layout(View view) {
        // 1000 by 3000 pixels leaves the list room to lay out every row up to position 8.
        StartLauncher.measureAndLayout(view, 1000, 3000);
    }

    @Test
    public void thePickersCustomButtonEntersAndLeavesCustomMode() {
        WallpaperPickerActivity picker = StartLauncher.start(WallpaperPickerActivity.class);
        // Tile count before custom mode, so entering can be checked to add exactly one tile and
        // leaving to remove it.
        int tiles = picker.tileContainer.getChildCount();
        View custom = picker.findViewById(R.id.wp_picker_custom_button);
        custom.performClick();
        assertTrue(picker.customPanel.isShown());
        assertEquals(tiles + 1, picker.tileContainer.getChildCount());
        custom.performClick();
        assertEquals(View.GONE, picker.customPanel.getVisibility());
        assertEquals(View.VISIBLE, picker.defaultPanel.getVisibility());
        assertTrue(picker.defaultTitle.isShown());
        assertEquals(tiles, picker.tileContainer.getChildCount());
        // Back leaves custom mode first.
        custom.performClick();
        // With custom mode open, back returns to the default panel and the activity stays open.
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.defaultPanel.getVisibility());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aPrimeWallpapersUnlockOfferWaitsForAnAdThatNeverFillsAndCloses() {
        WallpaperItem2 item = new WallpaperItem2();
        item.name = "Aurora";
        item.url = app.getFilesDir() + "/aurora.png";
        // With showBadge set and no reward earned, the set button shows the unlock offer instead
        // of setting the wallpaper.
        item.showBadge = true;
        WallpaperSetActivity screen = StoreJobsTest.wallpaperSetScreen(item);
        // Unpaid, "set" offers the rewarded unlock instead.
        screen.findViewById(R.id.wallpaper_set_button).performClick();
        PopupDialog offer = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The action waits for a rewarded ad; none fills here, so rewarded stays false, the offer
        // stays open and no system wallpaper bitmap is set.
        offer.findViewById(R.id.popup_dialog_action).performClick();
        assertFalse(screen.rewarded);
        assertTrue(offer.isShowing());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The callback is set by hand so the close click can be checked to clear it.
        offer.callback = screen;
        offer.findViewById(R.id.popup_dialog_close).performClick();
        assertFalse(offer.isShowing());
        assertNull(offer.callback);
    }

    @Test
    public void cancelInTheAppChooserReturnsNoApps() throws Exception {
        Activity launcher = StartLauncher.startHome();
        // An empty preselection list and the label "Folder"; the intent this records on the
        // launcher is then used to start the chooser.
        ChoseAppsActivity.startActivityForComponentNameResult(launcher, new ArrayList<>(), "Folder");
        ChoseAppsActivity chooser = StartLauncher.start(ChoseAppsActivity.class,
                shadowOf(launcher).getNextStartedActivity());
        chooser.findViewById(R.id.chose_apps_cancel).performClick();
        assertTrue(chooser.isFinishing());
        // Cancel finishes the chooser with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }
}
