package app.click2;

/** Time of the last click that sent the user to rate the app on Google Play. */
public final class ClickStamp {
    public static long lastClickTime;

    private ClickStamp() {
    }
}
