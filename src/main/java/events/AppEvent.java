package events;

/** An event about one app: its package and its label. */
public class AppEvent {
    public String packageName;
    public String appName;

    public AppEvent(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
