package notificationlist;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

/** A group of notifications of one app. */
public final class ThemePreviewViewHolder {

    /** All of them, cleared together (MultiActionClickListener 17). */
    public final ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    /** Its rows: all but a group's summary that stands for notifications listed here. */
    public final List<Object> items = new ArrayList<>();
    public final List<Object> children = items;
}
