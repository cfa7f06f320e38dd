package app.dispatch;

import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.notificationtoolbar.OverlayService;

/** Posted event of the notification center, selected by its code. */
public class EventRunnable implements Runnable {
    public final int event;

    public EventRunnable(int event) {
        this.event = event;
    }

    @Override
    public void run() {
        // Code 1 is the only one posted (TaskRunnable 24): the notification center, moved up by its
        // height as it entered, slides down into view over 200 ms, as its collapse slides it up.
        NotificationCenterView center = OverlayService.instance.notificationCenterView;
        center.animate().translationY(0).setDuration(200).start();
    }
}
