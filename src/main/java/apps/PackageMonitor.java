package apps;

import java.util.ArrayList;

/**
 * Watches package changes (ActionReceiver, default type) and tells its callbacks.
 */
public class PackageMonitor {
    public final ArrayList callbacks = new ArrayList();

    public ArrayList getCallbacks() {
        return this.callbacks;
    }
}
