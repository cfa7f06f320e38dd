package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.List;

import app.launcher.LaunchableApp;
import app.launcher.LaunchableAppProvider;

/**
 * Follows package installs, updates and removals for a LaunchableAppProvider: keeps its app list,
 * and tells the launcher's model, which adds the new apps to the desktop or removes the gone ones.
 */
public class PackageStateBroadcastReceiver extends BroadcastReceiver {
    public final LaunchableAppProvider provider;
    public final int kind;

    public PackageStateBroadcastReceiver(LaunchableAppProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        provider.context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        boolean removed = Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction());
        if (packageName == null || (removed && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))) {
            return;
        }
        List<?> launchables = removed ? new ArrayList<>() : provider.queryLaunchableApps(packageName, null);
        synchronized (provider) {
            provider.apps.removeIf(app -> packageName.equals(((LaunchableApp) app).resolveInfo.activityInfo.packageName));
            provider.apps.addAll(launchables);
        }
        LauncherModel model = LauncherAppState.getInstance(context).getModel();
        // A package whose launcher activities are all gone (disabled in the system settings) leaves too.
        if (removed || launchables.isEmpty()) {
            model.removePackage(packageName);
        } else {
            model.addPackage(packageName, launchables, !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                    || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false));
        }
    }
}
