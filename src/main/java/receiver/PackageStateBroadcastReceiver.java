package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.launcher.LaunchableAppProvider;

/** Follows package installs, updates and removals for a LaunchableAppProvider. */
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
        throw new UnsupportedOperationException("pending");
    }
}
