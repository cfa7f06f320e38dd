package com.jallevia.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.events.AppBroadcastReceiver;
import app.task.DispatchRunnable;
import app.task.TaskRunnable;

import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * Service that holds the notification-center and control-center overlays; the home and recents
 * keys collapse them (AppBroadcastReceiver kind 8).
 */
public class OverlayService extends Service {
    public static OverlayService instance;
    public NotificationCenterView notificationCenterView;
    public WindowManager windowManager;
    public View overlayView;
    public ControlCenterPanel controlCenterPanel;
    public AppBroadcastReceiver dialogReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        this.dialogReceiver = new AppBroadcastReceiver(this, 8);
        ContextCompat.registerReceiver(this, this.dialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), ContextCompat.RECEIVER_EXPORTED);
        // A thin strip along the top edge: a tap on it pulls the notification center down.
        this.notificationCenterView = new NotificationCenterView(this);
        this.overlayView = new View(this);
        this.overlayView.setOnClickListener(v -> showNotificationCenter());
        WindowManager.LayoutParams strip = overlayParams(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (24 * getResources().getDisplayMetrics().density));
        strip.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        try {
            this.windowManager.addView(this.overlayView, strip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static WindowManager.LayoutParams overlayParams(int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        return params;
    }

    /** Adds the notification center over the screen and slides it in (TaskRunnable 24). */
    public void showNotificationCenter() {
        // After a rotation the center is already attached, hidden (DispatchRunnable 14).
        boolean attached = this.notificationCenterView.getParent() != null;
        if (attached && this.notificationCenterView.getVisibility() == View.VISIBLE) {
            return;
        }
        this.notificationCenterView.setShowing(true);
        try {
            if (!attached) {
                this.windowManager.addView(this.notificationCenterView,
                        overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            }
            this.notificationCenterView.post(new TaskRunnable(this.notificationCenterView, 24));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A rotation closes the control center and puts every overlay back, hidden panels included,
     * sized for the new screen (DispatchRunnable 14). The center's rows are made anew, in the new
     * font and display sizes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.notificationCenterView.recyclerView.setAdapter(this.notificationCenterView.adapter);
        if (this.controlCenterPanel != null && this.controlCenterPanel.isOpen) {
            this.controlCenterPanel.collapse(false);
        }
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 14));
    }

    /** Started again by the system once its process ended (Restore defaults ends it): it stays only while its box is on. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_notification_toolbar", false)) {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.dialogReceiver);
        for (View view : new View[] {this.overlayView, this.notificationCenterView}) {
            if (view.getParent() != null) {
                this.windowManager.removeView(view);
            }
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound: nothing binds to the overlays.
        return null;
    }
}
