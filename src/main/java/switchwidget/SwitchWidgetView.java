/*
 * Inflates the widget's layout holding Wi-Fi, Bluetooth and media-volume controls. While attached,
 * it listens for an app-internal update broadcast that makes refresh redraw each control from the
 * system's current state.
 */
package switchwidget;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.core.ActionReceiver;
import app.events.StateUpdateTask;

import com.jallevia.switchwidget.util.MediaSeekBar;
import com.model.x.launcher.R;

import switches.BluetoothSwitch;
import switches.WifiSwitch;

/**
 * The switch widget (a row of quick toggles) placed with id widgetId.
 */
public class SwitchWidgetView extends FrameLayout {
    public int widgetId;
    public ActionReceiver updateReceiver;

    public SwitchWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.switch_widget, this);
    }

    /** Every toggle shows the current state again (on ACTION_SWITCH_WIDGET_UPDATE, ActionReceiver type 5). */
    public void refresh() {
        ((WifiSwitch) findViewById(R.id.switch_wifi)).refresh();
        // The Bluetooth switch is redrawn through the same task it runs when attached to a window.
        new StateUpdateTask((BluetoothSwitch) findViewById(R.id.switch_bluetooth)).run();
        MediaSeekBar volume = findViewById(R.id.switch_media_volume);
        // The seek bar's progress is set from its own audio manager's current level for stream 3.
        volume.progressBar.setProgress(volume.audioManager.getStreamVolume(3));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new receiver is created and registered on every attach and unregistered on detach,
        // keeping the two calls paired; being not exported, it receives only this app's
        // broadcasts.
        this.updateReceiver = new ActionReceiver(this, 5);
        ContextCompat.registerReceiver(getContext(), this.updateReceiver, new IntentFilter("com.xmodel.switchwidget.ACTION_SWITCH_WIDGET_UPDATE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.updateReceiver);
        super.onDetachedFromWindow();
    }
}
