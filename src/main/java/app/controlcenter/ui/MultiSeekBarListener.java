/*
 * A second multi-purpose seek-bar listener, chosen by kind: 0 floating-button y position, 1 media
 * volume, 2 breath-light speed, 3 volume-controller bar, 4 live-effect speed, and any other value
 * the control-center brightness bar. target is an Object cast per kind to a settings screen,
 * seek-bar view, activity, VolumeController or ControlCenterPanel. Only the brightness bar uses
 * the touch callbacks. It marks the control bar active on touch, then on release writes the system
 * brightness or opens the write-settings page, and schedules the bar's release.
 */
package app.controlcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.facebook.ads.g;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.jallevia.switchwidget.util.MediaSeekBar;

import controlbar.ControlBarView;

import helpers.CollectionUtils;

import services.ControlCenterService;

import settings.ControlCenterButtonSetting;

import utils.ActivityLauncher;

import volume.VolumeController;

public final class MultiSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;
    public MultiSeekBarListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                syncYPositionBar(progress); return;
            case 1:
                syncMediaVolumeBar(progress); return;
            case 2:
                syncBreathSpeedBar(progress); return;
            case 3:
                // Passes fromUser instead of progress; the volume bar reads its value from
                // controller.seekBar itself.
                syncVolumeBar(fromUser); return;
            case 4:
                syncEffectSpeedBar(progress); return;
            default:
                syncBrightnessBar(progress); return;
        }
    }

    /**
     * kind > 4 matches the brightness kinds that reach the default branch of onProgressChanged,
     * since kinds 0 to 4 are the named cases.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The brightness bar is active while its seek bar is dragged.
        if (kind > 4) {
            ((ControlCenterPanel) target).controlBar.active = true;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                Context context = ((ControlCenterPanel) target).context;
                // Below Android 6.0 writing system settings needs no runtime grant, so the write
                // goes straight through.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
                    // Progress 0–255 is saved as a percentage with integer division, e.g. 128 *
                    // 100 / 255 = 50.
                    CollectionUtils.saveBrightness(context, seekBar.getProgress() * 100 / 255);
                } else {
                    // Without the "modify system settings" access the write throws: its page opens, and the panel closes.
                    util.ActivityLauncher.start(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((ControlCenterPanel) target).close();
                }
                // The bar is released once the drag's last change has been drawn.
                ControlBarView bar = ((ControlCenterPanel) target).controlBar;
                // pending is set before the post, so it is already true when the posted task runs
                // on the view's queue.
                bar.pending = true;
                bar.post(new g(bar, 12));
                break;
        }
    }

    // Vertical position of the floating button, in percent of the free screen height
    private final void syncYPositionBar(int progress) {
        ControlCenterButtonSetting settings = (ControlCenterButtonSetting) target;
        settings.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putInt("pref_control_center_button_y_progress", progress).commit();
        ControlCenterService service = settings.service;
        if (service != null && service.button != null) {
            WindowManager winMgr = (WindowManager) settings.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            winMgr.getDefaultDisplay().getMetrics(outMetrics);

            // The height is read from the live params, so a length chosen with the length bar is
            // taken into account.
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) settings.service.button.getLayoutParams();

            // Example: a 2000px display, a 300px button, an 80px status bar and progress 25 give y
            // = 1620 * 25 / 100 = 405; multiplying before dividing keeps integer precision.
            layoutParams.y = (outMetrics.heightPixels - layoutParams.height - ActivityLauncher.getStatusBarHeight(settings)) * progress / 100;

            try {
                winMgr.updateViewLayout(settings.service.button, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final void syncMediaVolumeBar(int progress) {
        MediaSeekBar mediaSeekBar = (MediaSeekBar) target;
        // Stream 3 is AudioManager.STREAM_MUSIC; the bar is then set to the volume read back from
        // the system.
        mediaSeekBar.audioManager.setStreamVolume(3, progress, 0);
        int streamVolume = mediaSeekBar.audioManager.getStreamVolume(3);
        mediaSeekBar.progressBar.setProgress(streamVolume);
    }

    private final void syncBreathSpeedBar(int progress) {
        // Speeds of 10 or below are ignored, leaving the previous speed in the activity and the
        // preview.
        if (progress > 10) {
            BreathLightSettingActivity activity = (BreathLightSettingActivity) target;
            activity.speed = progress;
            if (activity.previewView.getBreathLightEffect() != null) {
                activity.previewView.getBreathLightEffect().speed = activity.speed;
            }
        }
    }

    // Uses the active media session when there is one, otherwise the music stream
    private final void syncVolumeBar(boolean fromUser) {
        VolumeController controller = (VolumeController) target;
        // Programmatic progress changes are ignored, so refreshing the bar from the system volume
        // does not trigger another volume change.
        if (fromUser) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaController mediaController = (MediaController) ShowBadgeListenerService.getMediaController();
                    if (mediaController != null) {
                        // With a media controller present, the key event is sent and the
                        // AudioManager path is skipped: volume up when the bar went above the
                        // session's volume, down when it went below.
                        int current = mediaController.getPlaybackInfo().getCurrentVolume();
                        // Key codes 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN; one
                        // key event is sent per progress callback, so the session moves one step
                        // at a time.
                        ShowBadgeListenerService.myService.sendMusicKeyEvent(controller.seekBar.getProgress() < current ? 25 : 24);
                        return;
                    }
                }
                // Fallback when there is no media controller or the device is below Lollipop: the
                // music stream is set directly to the bar's progress.
                AudioManager audioManager = (AudioManager) controller.host.context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.setStreamVolume(3, controller.seekBar.getProgress(), 0);
                }
            } catch (Exception e) {
                // Any exception from the session, key-event or audio calls is only logged.
                e.printStackTrace();
            }
        }
    }

    private final void syncEffectSpeedBar(int progress) {
        if (progress > 10) {
            LiveEffectSettingActivity activity = (LiveEffectSettingActivity) target;
            activity.speed = progress;
            activity.previewView.getBreathLightEffect().speed = activity.speed;
        }
    }

    // Brightness progress runs from 0 to 255 and is shown in percent
    private final void syncBrightnessBar(int progress) {
        ControlCenterPanel controlCenterPanel = (ControlCenterPanel) target;

        ControlBarView controlBarView = controlCenterPanel.controlBar;
        // Example: progress 200 gives 200 * 100 / 255 = 78 percent, sent to both the control bar
        // and the brightness panel so they show the same value.
        int brightness = progress * 100 / 255;
        controlBarView.setBrightness(brightness);
        controlCenterPanel.brightnessPanel.setBrightness(brightness);
    }

}
