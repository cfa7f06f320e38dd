package app.click2;

/** Callback of the notification group list; {@code owner} is the NotificationCenterView. */
public final class ActionCallback {
    public final Object owner;

    public ActionCallback(Object owner) {
        this.owner = owner;
    }
}
