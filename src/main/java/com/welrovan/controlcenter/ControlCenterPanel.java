package com.welrovan.controlcenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.android.billingclient.api.h0_2;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.jallevia.notificationtoolbar.OverlayService;
import com.liblauncher.compat.ComponentKey;
import com.model.x.launcher.R;

import java.io.File;
import java.util.List;

import app.click2.ActionClickListener2;
import app.click2.ActionClickListener;
import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import app.controlcenter.ui.MultiSeekBarListener;
import app.feedback.FeedbackTouchListener;
import app.panel.OverlayPermissionHelper;
import app.task.DispatchRunnable;
import app.tasks.SwitchTaskRunnable;
import app.ui.action.MultiActionClickListener;
import controlbar.ControlBarView;
import controls.ControlCenterItem;
import musicplayer.MusicControlView;
import panel.AppLaunchPanel;
import panel.PanelHolder;
import settings.ControlCenterControlsSetting;
import util.ActivityLauncher;
import volume.VolumeController;

/** The control center panel shown over other apps. */
public class ControlCenterPanel extends FrameLayout implements PanelHolder.Controller {

    /** The music player row. */
    public static final class MusicPlayView {
        public View playButton;
    }

    /** The brightness control: the panel's own window shows the brightness while it is dragged. */
    public static final class BrightnessController {
        public View window;

        public void setBrightness(int brightness) {
            // The panel's label shows the brightness that its bar was dragged to.
            if (this.window instanceof ControlCenterPanel) {
                ((ControlCenterPanel) this.window).updateBrightnessView(((ControlCenterPanel) this.window).brightnessView, brightness);
            }
            if (this.window != null && this.window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.window.getLayoutParams();
                params.screenBrightness = brightness / 100.0F;
                try {
                    ((WindowManager) this.window.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this.window, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Views of the panel. */
    public static final class Views {
        public View centerView;
    }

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
    private Animator closeAnimator;
    public ControlBarView controlBar;

    public ControlCenterPanel(Context context, boolean fromService) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.windowManager = (WindowManager) this.appContext.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.control_center_panel, this);
        this.contentLayout = findViewById(R.id.cc_content);
        this.backgroundLayout = findViewById(R.id.cc_background);
        // The blurred wallpaper that the launcher saved (profileinstaller.e kind 19) lies behind the panel.
        setBackground(Drawable.createFromPath(new File(context.getDir("image", Context.MODE_PRIVATE), "blur").getPath()));
        this.views = new Views();
        this.views.centerView = this.contentLayout;
        // A touch outside the content closes the panel.
        setOnTouchListener(new FeedbackTouchListener(this, 1));
        this.contentLayout.setOnTouchListener((v, event) -> true);
        post(new DispatchRunnable(this, 16));

        this.brightnessController = new BrightnessController();
        this.brightnessController.window = this;
        this.brightnessPanel = this.brightnessController;
        this.brightnessView = findViewById(R.id.cc_brightness_value);
        this.controlBar = findViewById(R.id.cc_brightness_bar);
        this.brightnessSeekBar = findViewById(R.id.cc_brightness);
        int brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        this.brightnessSeekBar.setProgress(brightness);
        updateBrightnessView(this.brightnessView, brightness * 100 / 255);
        this.brightnessSeekBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 5));

        SeekBar volumeBar = findViewById(R.id.cc_volume);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        VolumeController volumeController = new VolumeController(this, volumeBar);
        volumeBar.setOnSeekBarChangeListener(new MultiSeekBarListener(volumeController, 3));

        this.musicService = ShowBadgeListenerService.myService;
        this.mediaController = ShowBadgeListenerService.getMediaController();
        this.musicPlayView = new MusicPlayView();
        this.musicPlayView.playButton = bindMusicControl(R.id.cc_music_play, 3);
        this.musicPlayView.playButton.setOnClickListener(new ClickHandler(this.musicPlayView.playButton, 1));
        View apps = bindMusicControl(R.id.cc_music_apps, 1);
        apps.setOnClickListener(new MultiActionClickListener(apps, 1));
        View player = bindMusicControl(R.id.cc_music_player, 2);
        player.setOnClickListener(new ActionClickListener2(player, 1));
        View previous = bindMusicControl(R.id.cc_music_previous, 3);
        previous.setOnClickListener(new ClickDispatcher(previous, 0));
        // Any action that ClickHandler does not list opens eye protection.
        findViewById(R.id.cc_eye_protection).setOnClickListener(new ClickHandler(this, -1));
        findViewById(R.id.cc_close).setOnClickListener(new ClickHandler(new PanelHolder(this), 10));

        // Mode 1: a tap starts the tagged app (ClickDispatcher kind 12), then this panel closes.
        AppLaunchPanel controls = findViewById(R.id.cc_controls);
        controls.controller = this;
        controls.mode = 1;
        View.OnClickListener launch = new ClickDispatcher(controls, 12);
        for (ControlCenterItem item : ControlCenterControlsSetting.loadControls(context, true)) {
            ImageView icon = new ImageView(context);
            icon.setId(View.generateViewId());
            icon.setTag(new ComponentKey(item.intent.getComponent()));
            icon.setImageDrawable(item.icon);
            icon.setContentDescription(item.title);
            icon.setOnClickListener(v -> {
                launch.onClick(v);
                close();
            });
            controls.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The handle's panel is known to the OverlayService (home key, rotation); as it opens over
        // the notification center, a tap on its volume row puts the center away.
        if (fromService && OverlayService.instance != null) {
            OverlayService.instance.controlCenterPanel = this;
        }
        volumeController.config.autoCollapse = fromService;
        findViewById(R.id.cc_volume_label).setOnClickListener(new MultiActionClickListener(volumeController, 16));
    }

    private View bindMusicControl(int id, int controlType) {
        MusicControlView view = findViewById(id);
        view.controlType = controlType;
        view.callback = new h0_2(this);
        return view;
    }

    /** Whether the app may read notifications (needed for media control). */
    public static boolean hasNotificationAccess(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static boolean isNotificationAccessGranted(Context context) {
        return hasNotificationAccess(context);
    }

    /** Opens the system screen that grants notification access, and closes the panel. */
    public static void requestNotificationAccess(ControlCenterPanel panel) {
        openNotificationAccess(panel.context);
        panel.close();
    }

    /** Opens the system screen that grants notification access. */
    public static void openNotificationAccess(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.start(context, intent);
    }

    /** Opens a system screen from a switch; in the control center's window the panel goes, or it would cover the screen. */
    public static void openFromSwitch(Context context, String action) {
        ActivityLauncher.start(context, new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (!(context instanceof android.app.Activity)) {
            context.sendBroadcast(new Intent(context.getPackageName() + ".service_close_control_center").setPackage(context.getPackageName()));
        }
    }

    /** Whether some installed app plays audio files. */
    public static boolean isAudioAppAvailable(Context context) {
        return !queryAudioApps(context).isEmpty();
    }

    public static List<ResolveInfo> queryAudioApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file:///sdcard/a.mp3"), "audio/*");
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** With no audio app installed, the panel opens the store's music category instead. */
    public static void openAudioPanel(ControlCenterPanel panel) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=music player"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.start(panel.context, intent);
        panel.closePanel();
    }

    /** Whether the app may draw over other apps. */
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Asks for the overlay permission; the dialog's button opens its settings page. */
    public static void requestPermission(ControlCenterPanel panel) {
        AlertDialog dialog = new AlertDialog.Builder(panel.context)
                .setMessage("Permission needed: Draw over other apps")
                .setPositiveButton(R.string.confirm, new ActionClickListener(new OverlayPermissionHelper(panel), 2))
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }

    /** A touch outside the panel's content closes it. */
    public static boolean handleTouchDown(ControlCenterPanel panel) {
        panel.close();
        return true;
    }

    /** The panel's window has the keys: Back closes it, as a touch outside its content does. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            close();
        }
        return true;
    }

    public void hide() {
        collapse(false);
    }

    /** Asks the control center service to play the close animation and show the handle again. */
    @Override
    public void close() {
        Intent intent = new Intent(this.context.getPackageName() + ".service_close_control_center");
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }

    public void closePanel() {
        close();
    }

    public void collapse() {
        collapse(true);
    }

    /** Closes the panel; without animation it leaves its window at once. */
    public void collapse(boolean animate) {
        if (animate) {
            close();
            return;
        }
        this.isOpen = false;
        try {
            this.windowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this.context.getPackageName() + ".show_control_center_button");
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }

    /** Opens the app of the package and closes the panel. */
    public void openPackage(String packageName) {
        Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.start(this.context, intent);
        }
        closePanel();
    }

    public void openPlayer(String packageName) {
        if (packageName != null) {
            openPackage(packageName);
        }
    }

    public void updateBrightnessView(View view, int brightness) {
        ((TextView) view).setText(brightness + "%");
    }

    /** The centre view grows in from a smaller size. */
    public void animateIn() {
        this.views.centerView.setScaleX(0.9F);
        this.views.centerView.setScaleY(0.9F);
        post(new SwitchTaskRunnable(this, -1));
    }

    /** Fades the panel in over the screen. */
    public void animateOpen() {
        this.isOpen = true;
        // A close still running would take the reopened panel off its window and shrink it again.
        if (this.closeAnimator != null) {
            this.closeAnimator.removeAllListeners();
            this.closeAnimator.cancel();
        }
        // The music keys go through the listener and session of this opening: notification access
        // may have been granted, or a player started, since the panel was built.
        this.musicService = ShowBadgeListenerService.myService;
        this.mediaController = ShowBadgeListenerService.getMediaController();
        // The volume bar shows the music volume of this opening, which the volume keys may have changed.
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        ((SeekBar) findViewById(R.id.cc_volume)).setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The brightness bar and its label too, with the screen brightness that was set since elsewhere.
        this.brightnessSeekBar.setProgress(Settings.System.getInt(this.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128));
        // A panel that the OverlayService put back hidden and above the screen opens in place.
        setVisibility(VISIBLE);
        setTranslationY(0);
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), 1.0F);
        fade.setDuration(200);
        playAnimator(fade);
        animateIn();
    }

    public Animator createCloseAnimator() {
        this.isOpen = false;
        AnimatorSet set = new AnimatorSet();
        this.closeAnimator = set;
        set.playTogether(ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), 0.0F),
                ObjectAnimator.ofFloat(this.views.centerView, View.SCALE_X, 1.0F, 0.9F),
                ObjectAnimator.ofFloat(this.views.centerView, View.SCALE_Y, 1.0F, 0.9F));
        set.setDuration(200);
        return set;
    }

    public void playAnimator(Animator animator) {
        animator.start();
    }

    public ControlCenterPanel(Context context) {
        this(context, false);
    }

    public ControlCenterPanel(Context context, AttributeSet attrs) {
        this(context, false);
    }
}
