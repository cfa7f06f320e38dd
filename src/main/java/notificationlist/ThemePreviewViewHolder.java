package notificationlist;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

/** A group of notifications of one app. */
public final class ThemePreviewViewHolder {

    public final ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final List<Object> items = (List) notifications;
    public final List<Object> children = items;
}
