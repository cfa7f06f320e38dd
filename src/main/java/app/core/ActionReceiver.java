/*
 * Routes each incoming broadcast to one kind of target object, chosen by the integer type fixed
 * when the receiver is built. The targets are a live-effect editor, an activity closed by an exit
 * action, the control-center overlay service, a battery widget, a connectivity widget, a switch
 * widget, state toggles, a theme list and a package monitor. Each branch casts target to the class
 * it expects, so the type and target passed to the constructor must match. Types 0 to 8 each have
 * their own branch, and any other value is treated as a package event that goes out to every
 * callback of the monitor.
 */
package app.core;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.edit.EffectContainerView;
import com.liveeffectlib.edit.LiveEffectContainerView;
import com.model.x.launcher.R;
import com.weather.widget.BatteryClockWeather4x2;
import com.jallevia.slidingmenu.BaseActivity;

import analytics.Analytics;

import anim.PanelCloseListener;

import apps.PackageMonitor;

import config.AppConfig;

import networkwidget.ConnectivityWidget;

import statewidget.StateToggle;

import storage.StorageConstants;

import switchwidget.SwitchWidgetView;

import tasks.WallpaperTask;

import app.theme.ui.ThemeGridAdapter;

import model.ThemeInfo;

import themetask.ApplyThemeRunnable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import services.ControlCenterService;

public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Picks the branch in onReceive. Values 0 to 8 have dedicated branches, and any other value
     * falls into the package-event default.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to, or onReceive throws
     * ClassCastException. For type 4 it holds a WeakReference to the widget, not the widget
     * itself.
     */
    public final Object target;

    /**
     * Stores target as given. A caller building type 4 through this constructor must pass a
     * WeakReference, because case 4 casts to one.
     */
    public ActionReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Holds the widget only weakly, so a receiver that stays registered does not by itself keep
     * the widget reachable.
     */
    public ActionReceiver(ConnectivityWidget connectivityWidget) {
        this.type = 4;
        this.target = new WeakReference<>(connectivityWidget);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                // Case 0 acts only on the live-effect change action. Any other action, or a
                // missing item extra, leaves the editor untouched.
                if (TextUtils.equals(intent.getAction(), "action_change_live_effect_item")) {
                    LiveEffectItem item = (LiveEffectItem) intent.getParcelableExtra("extra_rgb_light_item");
                    if (item != null) {
                        EffectContainerView effectContainer = ((EditActivity) target).effectContainer;
                        // Applies the item to the slot at currentIndex first. The loop below only
                        // syncs the list selection on the matching page.
                        effectContainer.applyItem(item, effectContainer.currentIndex);
                        // Each page's tag must be an Integer. If no tag equals currentIndex, the
                        // method returns and no adapter is updated.
                        Iterator iterator = effectContainer.containerViews.iterator();
                        LiveEffectContainerView view;
                        // find the page that shows the current index
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            view = (LiveEffectContainerView) iterator.next();
                        } while (((Integer) view.getTag()).intValue() != effectContainer.currentIndex);
                        String name = item.getName();
                        LiveEffectAdapter adapter = view.adapter;
                        // Notifies only when the name differs, so picking the same item again does
                        // not rebuild the list.
                        if (!TextUtils.equals(adapter.selectedName, name)) {
                            adapter.selectedName = name;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            case 1:
                // Case 1 is the only branch here that tolerates a null intent. It finishes the
                // activity only on the exit-launcher action.
                if (intent != null
                        && TextUtils.equals(intent.getAction(), "com.model.x.launcher.broadcast.action_exit_launcher")) {
                    ((BaseActivity) target).finish();
                }
                return;
            case 2: {
                String action = intent.getAction();
                ControlCenterService service = (ControlCenterService) target;
                // With the control-center preference off (default false), no action is handled.
                // From Android O the service only leaves the foreground and drops its
                // notification; below O it stops itself.
                if (!PreferenceManager.getDefaultSharedPreferences(service)
                        .getBoolean("pref_enable_control_center", false)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        service.stopForeground(true);
                    } else {
                        service.stopSelf();
                    }
                    return;
                }
                WindowManager windowManager = (WindowManager) service.getApplicationContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                // Open action. Any panel still attached is removed first, so the addView below
                // does not attach it a second time.
                if (TextUtils.equals(action, service.getPackageName() + ".service_open_control_center")) {
                    intent.getBooleanExtra("isBottom", false);
                    WindowManager panelWindowManager = (WindowManager) service.getApplicationContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    // removeView throws when the panel is null or not attached, as on the first
                    // open. That exception is logged and ignored.
                    try {
                        panelWindowManager.removeView(service.panel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // full-screen overlay window sized to the real display
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from Android O;
                    // earlier versions use TYPE_PHONE.
                    params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE;
                    params.format = PixelFormat.TRANSPARENT;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    params.x = 0;
                    params.y = 0;
                    // The MATCH_PARENT width and height set above are replaced by the real display size,
                    // which also counts areas that getSize leaves out.
                    Display defaultDisplay = panelWindowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    params.width = point.x;
                    params.height = point.y;
                    // These flags let the window extend over the status and navigation bar areas,
                    // matching the real-size width and height.
                    params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    // A new panel is built when none exists or when it was marked dirty, and the
                    // dirty mark is then cleared.
                    if (service.panel == null || service.panelDirty) {
                        service.panel = new ControlCenterPanel(service, true);
                        service.panelDirty = Boolean.FALSE;
                    }
                    try {
                        // The panel is attached fully transparent, and animateOpen runs right
                        // after the window is added.
                        service.panel.setAlpha(0.0F);
                        panelWindowManager.addView(service.panel, params);
                        service.panel.animateOpen();
                        Analytics.logEvent(service.getApplicationContext(), "202006_enter_control_panel");
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        Toast.makeText(service, "Permission denied! Permission needed: Draw over other apps", Toast.LENGTH_LONG)
                                .show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                    // Once the panel is open, the floating button is taken off screen. A failure,
                    // such as the button not being attached, is logged.
                    try {
                        windowManager.removeView(service.button);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Actions other than open and close are checked only against hide and show button.
                // Any other action is ignored.
                if (!TextUtils.equals(action, service.getPackageName() + ".service_close_control_center")) {
                    if (TextUtils.equals(action, service.getPackageName() + ".hide_control_center_button")) {
                        try {
                            windowManager.removeView(service.button);
                        } catch (Exception e) {
                        }
                        return;
                    }
                    if (TextUtils.equals(action, service.getPackageName() + ".show_control_center_button")) {
                        service.showControlButton();
                    }
                    return;
                }
                // Close action. The button is shown again before the panel's close animation
                // starts.
                service.showControlButton();
                // The animator runs only when the panel reports itself open. A null panel or any
                // other failure is caught and logged.
                try {
                    ControlCenterPanel panel = service.panel;
                    if (panel.isOpen) {
                        Animator animator = panel.createCloseAnimator();
                        animator.addListener(new PanelCloseListener(this, windowManager));
                        service.panel.playAnimator(animator);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3:
                // level defaults to 100 when absent. Status 2 is
                // BatteryManager.BATTERY_STATUS_CHARGING, so a missing status counts as charging.
                if (TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                    int level = intent.getIntExtra("level", 100);
                    boolean charging = intent.getIntExtra("status", 2) == 2;
                    ((BatteryClockWeather4x2) target).setBattery(level, charging);
                }
                return;
            case 4: {
                // If the widget has been collected, the broadcast is ignored.
                ConnectivityWidget widget = (ConnectivityWidget) ((WeakReference) target).get();
                if (widget != null) {
                    // state indexes icons: 0 for disconnected, 1 for connected. icons needs at
                    // least two entries.
                    int state = 0;
                    try {
                        // Network type 0 is ConnectivityManager.TYPE_MOBILE. If the lookup throws,
                        // for example on a null NetworkInfo, state stays 0 and the disconnected
                        // icon is shown.
                        state = widget.connectivityManager.getNetworkInfo(0).isConnected() ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    widget.iconView.setImageResource(widget.icons[state]);
                }
                return;
            }
            case 5:
                if (intent != null) {
                    // WidgetId defaults to 0. Each switch widget refreshes only for the update
                    // action carrying its own id, so broadcasts meant for other instances are
                    // ignored.
                    int widgetId = intent.getIntExtra("WidgetId", 0);
                    SwitchWidgetView switchWidget = (SwitchWidgetView) target;
                    if (switchWidget.widgetId == widgetId && TextUtils.equals(intent.getAction(),
                            "com.xmodel.switchwidget.ACTION_SWITCH_WIDGET_UPDATE")) {
                        switchWidget.refresh();
                    }
                }
                return;
            case 6:
            case 7: {
                // Cases 6 and 7 do not read the intent. Any broadcast redraws the toggle, and
                // getState must return a valid index into icons.
                StateToggle toggle = (StateToggle) target;
                int state = toggle.getState();
                toggle.iconView.setImageResource(toggle.icons[state]);
                return;
            }
            case 8: {
                String action = intent.getAction();
                // Case 8 handles two actions on the theme list: uninstall, then a separate check
                // for apply. An intent can match at most one of them.
                boolean isUninstall = TextUtils.equals(action, "uninstall_theme");
                MineThemeView view = (MineThemeView) target;
                if (isUninstall) {
                    int position = intent.getIntExtra("uninstall_position", 0);
                    String themePackage = intent.getStringExtra("uninstall_pkg");
                    String themeName = intent.getStringExtra("uninstall_name");
                    boolean isCurrent = TextUtils.equals(view.currentThemePackage, themePackage);
                    Context themeContext = view.context;
                    // the applied theme is being removed: fall back to the first theme in the list
                    if (isCurrent && view.themes.size() - 1 >= 1) {
                        ThemeInfo fallback = (ThemeInfo) view.themes.get(1);
                        if (!fallback.applied) {
                            MobclickThemeReceiver.logEvent(view.getContext(), "theme_mine_click_apply_theme");
                            (view.progressDialog = new ProgressDialog(themeContext))
                                    .setMessage(themeContext.getString(R.string.applying_theme));
                            view.progressDialog.show();
                            // Direct apply: the old entry is unflagged, the fallback is flagged,
                            // and the apply broadcast is limited to this app's own package.
                            if (fallback.canApply) {
                                // A current package missing from positionMap is taken to sit at
                                // position 1.
                                int current = view.positionMap.get(view.currentThemePackage) == null ? 1
                                        : ((Integer) view.positionMap.get(view.currentThemePackage)).intValue();
                                ((ThemeInfo) view.themes.get(current)).applied = false;
                                view.currentThemePackage = fallback.packageName;
                                fallback.applied = true;
                                String fileName = fallback.name;
                                Intent applyIntent = new Intent(androidx.constraintlayout.core.a_2.concatPackageName(themeContext,
                                        new StringBuilder(), ".ACTION_APPLY_THEME"));
                                applyIntent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
                                applyIntent.putExtra("EXTRA_THEME_PKG", fallback.packageName);
                                applyIntent.putExtra("EXTRA_THEME_NAME", fallback.name);
                                applyIntent.setPackage(themeContext.getPackageName());
                                themeContext.sendBroadcast(applyIntent);
                                // Spaces are stripped to form the directory name, e.g. "Blue Sky"
                                // becomes "BlueSky".
                                String dirName = fallback.name.replace(" ", "").trim();
                                String wallpaperPath = androidx.constraintlayout.core.a_2.concat(new StringBuilder(),
                                        StorageConstants.themePath, dirName, "/wallpaper.jpg");
                                // The wallpaper task runs only if the theme ships a wallpaper
                                // file. Otherwise finishApply is called at once.
                                if (StorageConstants.fileExists(wallpaperPath)) {
                                    new WallpaperTask(3, view)
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{wallpaperPath});
                                } else {
                                    view.finishApply();
                                }
                            } else {
                                // Themes that cannot be applied directly are handled by a runnable
                                // posted after 100 ms.
                                view.postDelayed(new ApplyThemeRunnable(view), 100L);
                            }
                        }
                    }
                    boolean installed = true;
                    try {
                        // getPackageInfo throws when the package is not installed. That case is
                        // treated as a downloaded theme whose files must be deleted.
                        themeContext.getPackageManager().getPackageInfo(themePackage, 1);
                    } catch (Exception e) {
                        // not an installed apk theme: remove the downloaded files instead
                        installed = false;
                        String listedPackage = ((ThemeInfo) view.themes.get(position)).packageName;
                        // Two built-in ids, and any package name of 19 characters or fewer, are
                        // never deleted from disk.
                        if (!TextUtils.equals("com.oro.launcher.Native", listedPackage)
                                && !TextUtils.equals("com.oro.launcher.color_theme", listedPackage)
                                && listedPackage.length() > 19) {
                            File themeDir = new File(android.support.v4.media.b_2.concat(new StringBuilder(),
                                    ((ThemeInfo) view.themes.get(position)).path, themeName));
                            // The zip name encodes spaces as %20, e.g. "Blue Sky" gives
                            // "Blue%20Sky.zip", while the directory keeps the raw name.
                            File themeZip = new File(((ThemeInfo) view.themes.get(position)).path
                                    + themeName.replace(" ", "%20") + ".zip");
                            // Files are deleted and the list reloaded only if the directory
                            // exists. Only then is the uninstalled broadcast sent.
                            if (themeDir.exists()) {
                                StorageConstants.deleteDir(themeDir.getPath());
                                StorageConstants.deleteFile(themeZip.getPath());
                                view.reloadThemes();
                                Intent uninstalledIntent = new Intent();
                                uninstalledIntent.setAction("com.welrovan.themeaction_uninstalled_theme");
                                uninstalledIntent.setPackage(themeContext.getPackageName());
                                themeContext.sendBroadcast(uninstalledIntent);
                            }
                        }
                    }
                    if (installed) {
                        AppConfig.removePackage(themeContext, themePackage);
                    }
                    // Logged for every uninstall request, whether or not anything was removed.
                    MobclickThemeReceiver.logThemeAction(themeContext, "uninstall");
                }
                if (TextUtils.equals(action, view.context.getPackageName() + ".ACTION_APPLY_THEME")) {
                    ThemeInfo theme = (ThemeInfo) intent.getSerializableExtra("theme_data");
                    int position = intent.getIntExtra("position", 0);
                    ThemeGridAdapter adapter = view.adapter;
                    if (adapter != null) {
                        // The list entry is replaced only when the extra is present and the
                        // position fits the list.
                        if (theme != null && position < adapter.themes.size()) {
                            adapter.themes.set(position, theme);
                        }
                        int appliedPosition = adapter.selectedPosition;
                        // -1 means no applied entry. Otherwise appliedTheme must be non-null. The
                        // old entry is un-flagged unless the theme was applied again at its
                        // position (a deserialized extra, never the same object).
                        if (appliedPosition != -1) {
                            ThemeInfo appliedTheme = adapter.selectedTheme;
                            if (theme != appliedTheme && appliedPosition != position) {
                                appliedTheme.applied = false;
                                adapter.themes.set(appliedPosition, appliedTheme);
                            }
                        }
                        // The grid is redrawn even when nothing was replaced.
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                String action = intent.getAction();
                android.os.UserHandle user = android.os.Process.myUserHandle();
                // Package events arrive for the user this process runs as.
                boolean isChanged = "android.intent.action.PACKAGE_CHANGED".equals(action);
                PackageMonitor monitor = (PackageMonitor) target;
                // The three single-package actions carry the package in the data URI. The
                // external-storage actions carry a package list instead.
                if (!isChanged && !"android.intent.action.PACKAGE_REMOVED".equals(action)
                        && !"android.intent.action.PACKAGE_ADDED".equals(action)) {
                    if ("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE".equals(action)) {
                        // When the extra is absent, replacing defaults to the inverse of
                        // AppConfig.replacingFlag.
                        boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", !AppConfig.replacingFlag);
                        String[] packages = intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                        for (PackageMonitor.Callback callback : monitor.getCallbacks()) {
                            callback.onPackagesAvailable(packages, user, replacing);
                        }
                    } else if ("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE".equals(action)) {
                        // Here a missing REPLACING extra means false.
                        boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                        String[] packages = intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                        for (PackageMonitor.Callback callback : monitor.getCallbacks()) {
                            callback.onPackagesUnavailable(packages, user, replacing);
                        }
                    }
                } else {
                    // For a URI such as "package:com.example.app" this yields "com.example.app".
                    // An empty name ends handling with no callback.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    if (packageName != null && packageName.length() != 0) {
                        if ("android.intent.action.PACKAGE_CHANGED".equals(action)) {
                            for (PackageMonitor.Callback callback : monitor.getCallbacks()) {
                                callback.onPackageChanged(packageName, user);
                            }
                        } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                            // A removal that is part of an update is not reported. The matching
                            // ADDED broadcast with REPLACING set reports it as a change.
                            if (!replacing) {
                                for (PackageMonitor.Callback callback : monitor.getCallbacks()) {
                                    callback.onPackageRemoved(packageName, user);
                                }
                            }
                        } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                            // An added package that replaces an installed one counts as changed.
                            for (PackageMonitor.Callback callback : monitor.getCallbacks()) {
                                if (!replacing) {
                                    callback.onPackageAdded(packageName, user);
                                } else {
                                    callback.onPackageChanged(packageName, user);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
