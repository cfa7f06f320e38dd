/*
 * ContentObserver with three uses, each fixed by the constructor chosen: kind 0 redraws a
 * SettingsToggle's icon from its state, kind 1 hands a BluetoothSwitch icon refresh to the main
 * thread, and kind 2 moves a MediaSeekBar to the current music volume.
 */
package app.events;

import android.app.Activity;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.jallevia.switchwidget.util.MediaSeekBar;

import java.lang.ref.WeakReference;

import switches.BluetoothSwitch;
import toggles.SettingsToggle;

public final class SettingsObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    /**
     * Kind 2 form; the handler given decides which thread onChange runs on.
     */
    public SettingsObserver(MediaSeekBar bar, Handler handler) {
        super(handler);
        this.kind = 2;
        this.target = bar;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                super.onChange(selfChange);
                // Held weakly; nothing happens once the toggle is collected, and states other than
                // 0 and 1 leave the icon as is.
                SettingsToggle toggle = (SettingsToggle) ((WeakReference) target).get();
                if (toggle != null) {
                    int state = toggle.getState();
                    if (state != 0) {
                        if (state == 1) {
                            toggle.updateIcon(1);
                        }
                    } else {
                        toggle.updateIcon(0);
                    }
                }
                return;
            case 1:
                super.onChange(selfChange);
                BluetoothSwitch bluetoothSwitch = (BluetoothSwitch) target;
                // With the null handler this observer is built with, onChange runs on a binder
                // thread, so the icon update is posted to the main looper as a StateUpdateTask;
                // the switch's context must be an Activity for this cast.
                Looper mainLooper = ((Activity) bluetoothSwitch.context).getMainLooper();
                new Handler(mainLooper).post(new StateUpdateTask(bluetoothSwitch));
                return;
            default:
                MediaSeekBar mediaSeekBar = (MediaSeekBar) target;
                // The bar follows the music stream's current volume.
                mediaSeekBar.progressBar.setProgress(mediaSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                return;
        }
    }

    public SettingsObserver(BluetoothSwitch bluetoothSwitch) {
        super((Handler) null);
        this.kind = 1;
        this.target = bluetoothSwitch;
    }

    public SettingsObserver(SettingsToggle toggle) {
        // new Handler() binds to the calling thread's looper, so this constructor must run on a
        // thread that has one.
        super(new Handler());
        this.kind = 0;
        this.target = new WeakReference<>(toggle);
    }
}
