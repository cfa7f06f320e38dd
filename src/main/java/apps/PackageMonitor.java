package apps;

import android.os.UserHandle;

import java.util.ArrayList;

/**
 * Watches package changes (ActionReceiver, default type) and tells its callbacks.
 */
public class PackageMonitor {
    /** Told of installed, removed, changed and (un)mounted packages. */
    public interface Callback {
        void onPackageAdded(String packageName, UserHandle user);

        void onPackageRemoved(String packageName, UserHandle user);

        void onPackageChanged(String packageName, UserHandle user);

        void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing);

        void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing);
    }

    public final ArrayList<Callback> callbacks = new ArrayList<>();

    public ArrayList<Callback> getCallbacks() {
        return this.callbacks;
    }
}
