/*
 * A third seek-bar listener, chosen by kind: 0 floating-button width, 1 ringtone volume, 2
 * picture-motion speed, and any other value parallax Y sensitivity. Every change is applied live
 * while the user drags. The button width is saved on each change, and the ringtone bar checks Do
 * Not Disturb access when a drag starts. The motion speed and Y sensitivity are saved only on
 * release, and the Y sensitivity is also broadcast within the app's package.
 */
package app.controlcenter.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.liveeffectlib.views.PlayView;
import com.jallevia.switchwidget.util.RingtoneSeekBar;

import helpers.CollectionUtils;

import java.util.ArrayList;

import motion.PicMotionController;

import parallax.ParallaxEffect;

import playback.PicMotionState;

import renderer.LiveEffectComponent;
import scene.LiveEffectItem2;
import scene.LiveEffectScene;

import services.ControlCenterService;

import settings.ControlCenterButtonSetting;

import utils.ActivityLauncher;

public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public SizeSeekBarListener(KeyEvent.Callback target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                syncWidthBar(progress); return;
            case 1:
                syncRingtoneBar(progress); return;
            case 2:
                syncSpeedBar(progress); return;
            default:
                syncSensitivityBar(progress); return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Only the ringtone bar reacts to the start of a drag.
        switch (kind) {
            case 0:
                break;
            case 1:
                {
                    RingtoneSeekBar ringtoneSeekBar = (RingtoneSeekBar) this.target;
                    NotificationManager notificationManager = (NotificationManager) ringtoneSeekBar.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // From Android 7.0 the ring volume can require notification-policy access;
                    // without it, the access settings page opens and a toast asks for the grant
                    // while the drag continues.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                        ringtoneSeekBar.getContext().startActivity(intent);
                        Toast.makeText(ringtoneSeekBar.getContext(), "Please allow Do Not Disturb Access permission for this Launcher!", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
            case 1:
                break;
            case 2:
                {
                    PicMotionActivity activity = (PicMotionActivity) this.target;
                    // The saved value is the speed time, not the raw progress, e.g. progress 5000
                    // is saved as 15000; it is read from the controller's own bar rather than the
                    // seekBar argument.
                    int speedTime = 20000 - activity.controller.speedSeekBar.getProgress();
                    CollectionUtils.putInt(CollectionUtils.getPrefs(activity), "pref_pic_motion_speed_time", speedTime);
                    break;
                }
            default:
                {
                    PreviewActivity previewActivity = (PreviewActivity) this.target;
                    float sensitivity = previewActivity.sensitivityY;
                    // The Y-axis counterpart of saveSensitivityX in EffectSeekBarListener: the
                    // activity's value is saved with apply after the drag.
                    CollectionUtils.getPrefs(previewActivity).edit().putFloat("parallax_wallpaper_sensitivity_y", sensitivity).apply();
                    Intent intent = new Intent();
                    intent.setAction("action_parallax_sensitivity_change");
                    intent.setPackage(previewActivity.getPackageName());
                    // Sent only to this app's package, with the same action used for the X axis.
                    previewActivity.sendBroadcast(intent);
                    return;
                }
        }
    }

    // Button width grows from 25dp up to a third more
    private final void syncWidthBar(int progress) {
        ControlCenterButtonSetting settings = (ControlCenterButtonSetting) target;
        settings.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putInt("pref_control_center_button_width_progress", progress).commit();

        ControlCenterService service = settings.service;
        if (service != null && service.button != null) {
            WindowManager winMgr = (WindowManager) settings.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) settings.service.button.getLayoutParams();

            // Example: progress 60 gives (0.2 + 1) * 25dp = 30dp and progress 100 gives about
            // 33dp, truncated to whole pixels; y is not recomputed because the free height depends
            // only on the height.
            layoutParams.width = (int) ((progress / 100.0F / 3.0F + 1.0F) * ActivityLauncher.dpToPx(25, settings.getResources().getDisplayMetrics()));
            // A button not attached to the window manager makes this throw; the error is logged
            // and the saved progress remains.
            try {
                winMgr.updateViewLayout(settings.service.button, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private final void syncRingtoneBar(int progress) {
        RingtoneSeekBar ringtoneSeekBar = (RingtoneSeekBar) target;
        NotificationManager notificationManager = (NotificationManager) ringtoneSeekBar.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Below Android 7.0 there is no notification-policy access to check, so the volume is
        // always set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.isNotificationPolicyAccessGranted()) {
            // Stream 2 is AudioManager.STREAM_RING; the bar is then set to the volume read back.
            ringtoneSeekBar.audioManager.setStreamVolume(2, progress, 0);
            int value = ringtoneSeekBar.audioManager.getStreamVolume(2);
            ringtoneSeekBar.progressBar.setProgress(value);

            // Ringer mode 1 is RINGER_MODE_VIBRATE and 0 is RINGER_MODE_SILENT; in either case the
            // volume is still set, and a toast reports the mode.
            if (ringtoneSeekBar.audioManager.getRingerMode() == 1) {

                // One static toast is reused with its text replaced, so fast drags update a single
                // toast instead of queuing many.
                if (RingtoneSeekBar.toast != null) {
                    RingtoneSeekBar.toast.setText("You are currently in vibration mode.");
                    RingtoneSeekBar.toast.setDuration(Toast.LENGTH_SHORT);
                } else {
                    RingtoneSeekBar.toast = Toast.makeText(ringtoneSeekBar.getContext(), "You are currently in vibration mode.", Toast.LENGTH_SHORT);
                }

                RingtoneSeekBar.toast.show();

            } else {
                if (ringtoneSeekBar.audioManager.getRingerMode() == 0) {
                    if (RingtoneSeekBar.toast != null) {
                        RingtoneSeekBar.toast.setText("You are currently in silent mode.");
                        RingtoneSeekBar.toast.setDuration(Toast.LENGTH_SHORT);
                    } else {
                        RingtoneSeekBar.toast = Toast.makeText(ringtoneSeekBar.getContext(), "You are currently in silent mode.", Toast.LENGTH_SHORT);
                    }

                    RingtoneSeekBar.toast.show();

                }
            }
        } else {
            // The volume is left alone, so the bar goes back to it rather than showing where it was dragged.
            ringtoneSeekBar.progressBar.setProgress(ringtoneSeekBar.audioManager.getStreamVolume(2));
        }

    }


    // The bar is reversed: more progress means a shorter animation time
    private final void syncSpeedBar(int progress) {
        // Example: progress 5000 gives a speed time of 15000, and progress 0 gives 20000.
        int speedTime = 20000 - progress;
        PicMotionController picMotionController = ((PicMotionActivity) this.target).controller;

        PicMotionState state = picMotionController.renderer.scene.state;
        state.speedTime = speedTime;
        state.startTime = 0L;
        PlayView play = picMotionController.playView;
        // Example: a speed time of 15000 gives amplitude 12000, and offset takes the same value;
        // Math.max keeps both at 0 or above if the speed time goes negative.
        play.amplitude = Math.max(0, (int) (speedTime * 0.8F));
        play.offset = Math.max(0, play.amplitude);
        // Redraws the play view with the new amplitude and offset.
        play.invalidate();

    }


    private final void syncSensitivityBar(int progress) {
        // Same path as the X sensitivity bar in EffectSeekBarListener, but for the Y axis: e.g.
        // progress 75 gives 0.75.
        float sensitivity = progress * 1.0F / 100.0F;
        PreviewActivity previewActivity = (PreviewActivity) target;
        // onStopTrackingTouch saves this copy on the activity.
        previewActivity.sensitivityY = sensitivity;
        LiveEffectGLSurfaceView glView = previewActivity.glView;
        glView.sensitivityY = sensitivity;
        LiveEffectScene scene = glView.scene;
        if (scene != null) {
            scene.sensitivityY = sensitivity;
            ArrayList items = scene.layers;
            ParallaxEffect parallaxEffect = null;
            if (items != null) {
                // first parallax component among the scene items
                for (LiveEffectItem2 item : (ArrayList<LiveEffectItem2>) items) {
                    LiveEffectComponent component = item.component;
                    // parallaxEffect ends as the first ParallaxEffect among the layers, or null
                    // when there is none.
                    if (component instanceof ParallaxEffect) {
                        parallaxEffect = (ParallaxEffect) component;
                    } else {
                        parallaxEffect = null;
                    }
                    if (parallaxEffect != null) {
                        break;
                    }
                }
            }
            if (parallaxEffect != null) {
                parallaxEffect.sensitivityY = sensitivity;
            }
        }

    }
}
