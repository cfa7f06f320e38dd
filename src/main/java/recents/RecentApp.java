/*
 * Immutable record of one recommended app: the constructor stores its six strings in public final
 * fields, and nothing changes them afterwards.
 */
package recents;

/**
 * A recommended app read from the stored recents JSON.
 */
public final class RecentApp {
    public final String appName;
    public final String icon;
    public final String packageName;
    public final String trackLink;
    public final String description;
    public final String bigResource;

    /**
     * Arguments are kept as passed, with no null checks, so any field may be null.
     */
    public RecentApp(String appName, String icon, String packageName, String trackLink,
            String description, String bigResource) {
        this.appName = appName;
        this.icon = icon;
        this.packageName = packageName;
        this.trackLink = trackLink;
        this.description = description;
        this.bigResource = bigResource;
    }
}
