package app.panel;

/** Asks for the overlay permission on behalf of {@code owner} (a ControlCenterPanel). */
public final class OverlayPermissionHelper {
    public final Object owner;

    public OverlayPermissionHelper(Object owner) {
        this.owner = owner;
    }
}
