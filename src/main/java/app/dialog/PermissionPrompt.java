package app.dialog;

/** A permission prompt shown over {@code host} (an Activity). */
public final class PermissionPrompt {
    public final Object host;

    public PermissionPrompt(Object host) {
        this.host = host;
    }
}
