package app.notification;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

/** One notification group: the notifications of one app. */
public class ThemePreviewViewHolder {
    public final ArrayList<StatusBarNotification> notifications = new ArrayList<>();
}
