/*
 * One seek-bar listener class serves six bars, chosen by kind: 0 button length, 1 alarm volume, 2
 * parallax X sensitivity, 3 breath-light brightness, 4 RGB-light speed, and any other value effect
 * brightness. target is cast to the screen or view that owns the bar for that kind, so a
 * mismatched pair throws ClassCastException on the first change. Each change is pushed straight
 * into the live window or preview. The button length is saved on every change, while the X
 * sensitivity is saved and broadcast only when the drag is released.
 */
package app.controlcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.jallevia.switchwidget.util.AlarmsSeekBar;

import helpers.CollectionUtils;

import java.util.ArrayList;

import light.BreathLightEffect;
import light.RgbLightEffect;

import parallax.ParallaxEffect;

import renderer.LiveEffectComponent;
import scene.LiveEffectItem2;
import scene.LiveEffectScene;

import services.ControlCenterService;

import settings.ControlCenterButtonSetting;

import utils.ActivityLauncher;

public final class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so both activities and views can be passed; each sync method
     * casts it to the type its kind needs.
     */
    public final KeyEvent.Callback target;
    public EffectSeekBarListener(KeyEvent.Callback target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                syncLengthBar(progress); return;
            case 1:
                syncAlarmVolumeBar(progress); return;
            case 2:
                syncSensitivityXBar(progress); return;
            case 3:
                syncBreathBrightnessBar(progress); return;
            case 4:
                syncRgbSpeedBar(progress); return;
            default:
                syncEffectBrightnessBar(progress); return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only kind 2 acts on release; the other bars apply everything during onProgressChanged.
        switch (kind) {
            case 2:
                saveSensitivityX();
                break;
            default:
                break;
        }
    }

    // Button height grows from 100dp up to twice that; the vertical position is kept in proportion
    private final void syncLengthBar(int progress) {
        ControlCenterButtonSetting settings = (ControlCenterButtonSetting) target;
        // commit writes synchronously, so the stored progress is current before this method
        // returns.
        settings.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putInt("pref_control_center_button_length_progress", progress).commit();

        ControlCenterService service = settings.service;
        if (service != null && service.button != null) {
            WindowManager winMgr = (WindowManager) settings.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) settings.service.button.getLayoutParams();
            // Example: progress 0 gives 100dp, 50 gives 150dp and 100 gives 200dp, converted to
            // pixels before the int cast truncates.
            layoutParams.height = (int) ((progress / 100.0F + 1.0F) * ActivityLauncher.dpToPx(100, settings.getResources().getDisplayMetrics()));
            DisplayMetrics outMetrics = new DisplayMetrics();
            winMgr.getDefaultDisplay().getMetrics(outMetrics);
            // Example: a 2000px display, a 300px button and an 80px status bar leave 1620px; a
            // stored y progress of 50 (the default) puts the button at y = 810.
            int freeHeight = outMetrics.heightPixels - layoutParams.height - ActivityLauncher.getStatusBarHeight(settings);
            layoutParams.y = settings.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).getInt("pref_control_center_button_y_progress", 50) * freeHeight / 100;

            // updateViewLayout throws if the button is not attached to the window manager; the
            // failure is only logged and the saved progress remains.
            try {
                winMgr.updateViewLayout(settings.service.button, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private final void syncAlarmVolumeBar(int progress) {
        AlarmsSeekBar alarmsSeekBar = (AlarmsSeekBar) target;
        // Stream 4 is AudioManager.STREAM_ALARM; flags 0 means no system volume UI or sound.
        alarmsSeekBar.audioManager.setStreamVolume(4, progress, 0);
        // The bar is reset to the volume read back, which can differ from the requested index if
        // the system clamps it.
        int streamVolume = alarmsSeekBar.audioManager.getStreamVolume(4);
        alarmsSeekBar.progressBar.setProgress(streamVolume);
    }

    private final void syncSensitivityXBar(int progress) {
        // Example: progress 50 gives 0.5 and 100 gives 1.0.
        float sensitivity = progress * 1.0F / 100.0F;
        PreviewActivity previewActivity = (PreviewActivity) target;
        // Stored on the activity, GL view, scene and first parallax effect so each holder sees the
        // new value; saveSensitivityX writes the activity's copy on release.
        previewActivity.sensitivityX = sensitivity;
        LiveEffectGLSurfaceView glView = previewActivity.glView;
        glView.sensitivityX = sensitivity;
        LiveEffectScene scene = glView.scene;
        if (scene != null) {
            scene.sensitivityX = sensitivity;
            ArrayList items = scene.layers;
            ParallaxEffect parallaxEffect = null;
            if (items != null) {
                // first parallax component among the scene items
                for (LiveEffectItem2 item : (ArrayList<LiveEffectItem2>) items) {
                    LiveEffectComponent component = item.component;
                    // parallaxEffect is reset for each non-parallax item, so after the loop it is
                    // either the first ParallaxEffect found or null.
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
                parallaxEffect.sensitivityX = sensitivity;
            }
        }
    }

    private final void syncBreathBrightnessBar(int progress) {
        // Progress of 10 or below is ignored and the previous brightness stays; above that,
        // brightness = progress / 100, e.g. 60 gives 0.6.
        if (progress > 10) {
            BreathLightSettingActivity activity = (BreathLightSettingActivity) target;
            activity.brightness = progress / 100.0F;
            if (activity.previewView.getBreathLightEffect() != null) {
                BreathLightEffect effect = activity.previewView.getBreathLightEffect();
                // Only the effect's copy is clamped to 0.1–1.0; e.g. a brightness of 1.5 stays 1.5
                // on the activity but becomes 1.0 on the effect.
                effect.brightness = Math.max(0.1F, Math.min(1.0F, activity.brightness));
            }
        }
    }

    private final void syncRgbSpeedBar(int progress) {
        RGBLightSettingActivity activity = (RGBLightSettingActivity) target;
        activity.speed = progress;
        RgbLightEffect effect = activity.previewView.getRgbLightEffect();
        // update() runs only when the speed actually changes, so repeated callbacks with the same
        // progress do no extra work.
        if (effect.speed != progress) {
            effect.speed = progress;
            effect.update();
        }
    }

    private final void syncEffectBrightnessBar(int progress) {
        // Same threshold, scaling and clamping as the breath-light brightness bar, applied to
        // LiveEffectSettingActivity's preview.
        if (progress > 10) {
            LiveEffectSettingActivity activity = (LiveEffectSettingActivity) target;
            activity.brightness = progress / 100.0F;
            BreathLightEffect effect = activity.previewView.getBreathLightEffect();
            effect.brightness = Math.max(0.1F, Math.min(1.0F, activity.brightness));
        }
    }

    private final void saveSensitivityX() {
        PreviewActivity previewActivity = (PreviewActivity) target;
        float sensitivity = previewActivity.sensitivityX;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers in this process see the new value when the broadcast arrives.
        CollectionUtils.getPrefs(previewActivity).edit().putFloat("parallax_wallpaper_sensitivity_x", sensitivity).apply();
        Intent intent = new Intent();
        intent.setAction("action_parallax_sensitivity_change");
        // setPackage restricts delivery to receivers in this app's own package.
        intent.setPackage(previewActivity.getPackageName());
        previewActivity.sendBroadcast(intent);
    }

}
