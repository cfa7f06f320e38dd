package com.android.billingclient.api;

import android.service.notification.NotificationListenerService;
import android.view.View;

import app.tasks.SwitchTaskRunnable;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * App runnables and holders kept in one class in the billing package: kind 0
 * is the acknowledge timeout of the billing client ({@code c} the listener); elsewhere {@code c}
 * holds the object of the job (a NotificationCenterView, an MPlayerView), and the runnable that
 * finishes the job reads it back from this holder.
 */
public final class o0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public o0_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (a) {
            case 0:
                ((AcknowledgePurchaseResponseListener) c).onAcknowledgePurchaseResponse(f0_2.m);
                return;
            case 1:
                // The notification center (c) takes the listener's (b) active notifications in
                // place of its list, on its own thread (app.core.TaskRunnable default).
                ArrayList active = new ArrayList(Arrays.asList(((NotificationListenerService) b).getActiveNotifications()));
                ((View) c).post(new app.core.TaskRunnable(8, this, active));
                return;
            case 2:
                // A posted notification (b) goes to the top of the center's (c) list
                // (app.click.TaskRunnable 6).
                ((View) c).post(new app.click.TaskRunnable(6, b, this));
                return;
            default:
                // The video view (c) gets its looping player once its surface is there, off the
                // UI thread (SwitchTaskRunnable 5).
                new Thread(new SwitchTaskRunnable(this, 5)).start();
                return;
        }
    }
}
