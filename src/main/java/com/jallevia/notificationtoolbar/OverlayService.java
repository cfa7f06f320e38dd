package com.jallevia.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.events.AppBroadcastReceiver;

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
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.dialogReceiver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("pending");
    }
}
