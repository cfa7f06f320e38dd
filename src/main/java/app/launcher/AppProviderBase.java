package app.launcher;

import java.util.List;

/** Lists the launchable activities of a package. */
public abstract class AppProviderBase {
    public abstract List queryLaunchableApps(String packageName, QueryOptions options);
}
