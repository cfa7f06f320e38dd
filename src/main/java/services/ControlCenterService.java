package services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.controlcenter.ui.ControlCenterButton;
import app.core.ActionReceiver;
import app.task.TaskRunnable;

import binder.ControlCenterBinder;

import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import executor.ThreadPool;
import util.Analytics;
import utils.ActivityLauncher;

/**
 * Foreground service of the control center: it keeps the floating handle (button) over other
 * apps and opens the panel on its broadcast actions (ActionReceiver type 2).
 */
public class ControlCenterService extends Service {
    public static final String CHANNEL_ID = "control_center";
    public ControlCenterButton button;
    public ControlCenterPanel panel;
    // Set when the chosen controls or their order change, so the panel is built anew.
    public Boolean panelDirty = Boolean.FALSE;
    public ActionReceiver actionReceiver;
    /**
     * A new blurred wallpaper (the launcher's "action_change_control_center_background"), or an app
     * installed, changed (disabled, enabled) or removed, which its chosen apps show, builds the panel anew.
     */
    private final BroadcastReceiver backgroundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            panelDirty = Boolean.TRUE;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Control center", NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.control_center_button_background)
                    .setContentTitle("Control center")
                    .build();
            startForeground(1, notification);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + ".service_open_control_center");
        filter.addAction(getPackageName() + ".service_close_control_center");
        filter.addAction(getPackageName() + ".hide_control_center_button");
        filter.addAction(getPackageName() + ".show_control_center_button");
        this.actionReceiver = new ActionReceiver(this, 2);
        ContextCompat.registerReceiver(this, this.actionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, this.backgroundReceiver, new IntentFilter("action_change_control_center_background"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        ContextCompat.registerReceiver(this, this.backgroundReceiver, packages, ContextCompat.RECEIVER_EXPORTED);
        showControlButton();
        // The panel's saved choices (the music player) are read off the main thread before it opens.
        ThreadPool.execute(new TaskRunnable(this, 20));
    }

    /** Started again by the system once its process ended (Restore defaults ends it): it stays only while its switch is on. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_control_center", false)) {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.actionReceiver);
        unregisterReceiver(this.backgroundReceiver);
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        try {
            windowManager.removeView(this.button);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * A rotation puts the shown handle at its place on the new screen's height; an open panel, sized
     * for the old screen, closes and the handle comes back there. The next panel is built anew, in
     * the new language and font and display sizes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        panelDirty = Boolean.TRUE;
        if (this.button != null && this.button.getParent() != null) {
            ((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).removeView(this.button);
            showControlButton();
        }
        if (this.panel != null && this.panel.isOpen) {
            this.panel.collapse(false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ControlCenterBinder(this);
    }

    /**
     * Adds the floating handle to the window manager, sized and placed from the saved width,
     * length and position (the same formulas as the settings bars use).
     */
    public void showControlButton() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        if (this.button == null) {
            this.button = new ControlCenterButton(this);
            this.button.backgroundDrawable.setColorFilter(Analytics.getButtonColor(this), PorterDuff.Mode.SRC_IN);
            this.button.backgroundView.setBackgroundDrawable(this.button.backgroundDrawable);
        }
        SharedPreferences prefs = getSharedPreferences("pref_control_center_prefernce", MODE_PRIVATE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.END | Gravity.TOP;
        params.width = (int) ((prefs.getInt("pref_control_center_button_width_progress", 0) / 100.0F / 3.0F + 1.0F) * ActivityLauncher.dpToPx(25, metrics));
        params.height = (int) ((prefs.getInt("pref_control_center_button_length_progress", 0) / 100.0F + 1.0F) * ActivityLauncher.dpToPx(100, metrics));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int freeHeight = outMetrics.heightPixels - params.height - ActivityLauncher.getStatusBarHeight(this);
        params.y = prefs.getInt("pref_control_center_button_y_progress", 50) * freeHeight / 100;
        // Adding a handle that is already shown throws; it then stays as it is.
        try {
            windowManager.addView(this.button, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
