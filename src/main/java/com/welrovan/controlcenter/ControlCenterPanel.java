package com.welrovan.controlcenter;

import android.animation.Animator;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;

import controlbar.ControlBarView;

/** The control center panel shown over other apps. */
public class ControlCenterPanel extends FrameLayout {

    /** The music player row. */
    public static final class MusicPlayView {
        public View playButton;
    }

    /** The brightness control. */
    public static final class BrightnessController {
        public void setBrightness(int brightness) {
            throw new UnsupportedOperationException("pending");
        }
    }

    /** Views of the panel. */
    public static final class Views {
        public View centerView;
    }

    public static Class ownerClass;
    public Context context;
    public Context appContext;
    public Object mediaController;
    public MusicPlayView musicPlayView;
    public ShowBadgeListenerService musicService;
    public BrightnessController brightnessController;
    public BrightnessController brightnessPanel;
    public SeekBar brightnessSeekBar;
    public View brightnessView;
    public WindowManager windowManager;
    public View contentLayout;
    public View backgroundLayout;
    public Views views;
    public boolean isOpen;
    public ControlBarView controlBar;

    public ControlCenterPanel(Context context, boolean fromService) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
    }

    /** Whether the app may read notifications (needed for media control). */
    public static boolean hasNotificationAccess(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static boolean isNotificationAccessGranted(Context context) {
        return hasNotificationAccess(context);
    }

    public static void requestNotificationAccess(ControlCenterPanel panel) {
        throw new UnsupportedOperationException("pending");
    }

    public static boolean isAudioAppAvailable(Context context) {
        throw new UnsupportedOperationException("pending");
    }

    public static void openAudioPanel(ControlCenterPanel panel) {
        throw new UnsupportedOperationException("pending");
    }

    public static boolean hasPermission(Context context) {
        throw new UnsupportedOperationException("pending");
    }

    public static void requestPermission(ControlCenterPanel panel) {
        throw new UnsupportedOperationException("pending");
    }

    public static boolean handleTouchDown(ControlCenterPanel panel) {
        throw new UnsupportedOperationException("pending");
    }

    public void hide() {
        throw new UnsupportedOperationException("pending");
    }

    public void close() {
        throw new UnsupportedOperationException("pending");
    }

    public void closePanel() {
        throw new UnsupportedOperationException("pending");
    }

    public void collapse() {
        throw new UnsupportedOperationException("pending");
    }

    public void collapse(boolean animate) {
        throw new UnsupportedOperationException("pending");
    }

    public void openPackage(String packageName) {
        throw new UnsupportedOperationException("pending");
    }

    public void openPlayer(String packageName) {
        throw new UnsupportedOperationException("pending");
    }

    public void updateBrightnessView(View view, int brightness) {
        throw new UnsupportedOperationException("pending");
    }

    public void animateIn() {
        throw new UnsupportedOperationException("pending");
    }

    public void animateOpen() {
        throw new UnsupportedOperationException("pending");
    }

    public Animator createCloseAnimator() {
        throw new UnsupportedOperationException("pending");
    }

    public void playAnimator(Animator animator) {
        throw new UnsupportedOperationException("pending");
    }

    public ControlCenterPanel(Context context) {
        super(context);
    }

    public ControlCenterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
