/*
 * Finds a package's MAIN/LAUNCHER activities through PackageManager and wraps each as a
 * LaunchableApp. Construction also creates a PackageStateBroadcastReceiver bound to this provider.
 * getAppList is synchronized, so its copy is not taken while another synchronized call on this
 * object is running.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import receiver.PackageStateBroadcastReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the launcher activities of a package via {@link #queryLaunchableApps}
 * and hands out copies of its app list.
 */
public final class LaunchableAppProvider extends AppProviderBase {
    public final Context context;
    public final PackageManager packageManager;
    public final ArrayList apps = new ArrayList<LaunchableApp>();

    public LaunchableAppProvider(Context context) {
        this.packageManager = context.getPackageManager();
        this.context = context;
        new PackageStateBroadcastReceiver(this, 9);
    }

    @Override
    public final List queryLaunchableApps(String packageName, QueryOptions options) {
        ArrayList list = new ArrayList<LaunchableApp>();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Limiting the intent to packageName returns only that package's entry points; an
            // exception from the query is logged and yields whatever was collected so far,
            // possibly an empty list.
            intent.setPackage(packageName);
            Iterator iterator = packageManager.queryIntentActivities(intent, 0).iterator();
            while (iterator.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                list.add(new LaunchableApp(context, resolveInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public synchronized final ArrayList getAppList() {
        return new ArrayList(this.apps);
    }
}
