/*
 * Builds a vertical widget: a row of app icons filling the space above a bar that holds a title
 * and a refresh text, whose taps go to dispatchers built with this view and a number. refresh
 * rebuilds the icons on the main thread, posted through handler and updateTask after attach and
 * whenever the window becomes visible. A package receiver is registered on attach and unregistered
 * on detach, so the two calls must stay paired.
 */
package items;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallevia.launcher.LauncherModel;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

import app.click2.ActionClickListener2;
import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import app.events.EventReceiver;

/**
 * The desktop's apps widget: the launcher's common apps (LauncherModel.sCommonAppsCN) that are
 * installed, each starting on a tap. Its title opens All Apps; its refresh button, and every app
 * installed, removed or changed (disabled, enabled), show the apps again.
 */
public class ItemHolder extends LinearLayout {

    public final Context context;
    /**
     * Main-looper handler, so a posted refresh runs on the UI thread even when it is posted from
     * another thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updateTask = this::refresh;
    private final LinearLayout mApps;
    private final EventReceiver mPackageReceiver = new EventReceiver(this, 3);

    public ItemHolder(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        mApps = new LinearLayout(context);
        // Height 0 with weight 1 lets the icon row take all the height the bar leaves.
        addView(mApps, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(R.string.widget_apps);
        title.setOnClickListener(new ClickDispatcher(this, 16));
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView refresh = new TextView(context);
        refresh.setText(R.string.weather_refresh);
        refresh.setOnClickListener(new ActionClickListener2(this, 14));
        bar.addView(refresh);
        addView(bar);
    }

    /** The title's tap, after its haptic feedback: All Apps opens over the desktop. */
    public void handleClick() {
        new ClickHandler(this, 13).onClick(this);
    }

    /** Shows the common apps that are installed and not hidden, four at most. */
    public void refresh() {
        mApps.removeAllViews();
        PackageManager pm = context.getPackageManager();
        List<ComponentName> common;
        // The shared list is copied under its own lock, so the loop works on a snapshot and never
        // holds that lock while querying the package manager.
        synchronized (LauncherModel.sCommonAppsCN) {
            common = new ArrayList<>(LauncherModel.sCommonAppsCN);
        }
        ArrayList<App> hidden = SettingData.getHideApps(context);
        // A common app is dropped when any hidden entry's equal matches its component.
        common.removeIf(cn -> hidden.stream().anyMatch(h -> h.equal(cn)));
        for (ComponentName app : common) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(app)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null result means no activity matches the component now, for example after the app
            // was removed or disabled, so it is skipped.
            ResolveInfo info = pm.resolveActivity(intent, 0);
            // After four icons the loop keeps going but adds nothing: with six installed common
            // apps, only the first four in list order show.
            if (info == null || mApps.getChildCount() == 4) {
                continue;
            }
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(info.loadIcon(pm));
            icon.setContentDescription(info.loadLabel(pm));
            // Each listener captures its own intent. FLAG_ACTIVITY_NEW_TASK lets that intent start
            // from a context that is not an activity.
            icon.setOnClickListener(v -> context.startActivity(intent));
            // Width 0 with weight 1 gives every icon an equal share of the row.
            mApps.addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        ContextCompat.registerReceiver(context, mPackageReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
        // Posted rather than called directly, so the rebuild runs after the current attach pass
        // finishes.
        handler.post(updateTask);
    }

    /** Shown again (back from the settings that hid an app): the apps as they are now. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            handler.post(updateTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the receiver that onAttachedToWindow registered; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(mPackageReceiver);
        super.onDetachedFromWindow();
    }
}
