/*
 * Shows a mobile-data toggle icon that follows connectivity changes. The constructor adds the
 * image view. Attaching registers an ActionReceiver for the connectivity-change broadcast and runs
 * it once with a null intent, so the icon starts from the current state. Detaching unregisters
 * that receiver.
 */
package networkwidget;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.core.ActionReceiver;

import com.model.x.launcher.R;

/**
 * Mobile-data toggle of the switch widget; icons[0] off, icons[1] on. The icon follows the
 * connectivity broadcasts (ActionReceiver type 4).
 */
public class ConnectivityWidget extends FrameLayout {
    public final ConnectivityManager connectivityManager;
    public ImageView iconView;
    public int[] icons = {R.drawable.cc_toggle_off, R.drawable.cc_toggle_on};
    private ActionReceiver stateReceiver;

    public ConnectivityWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.iconView = new ImageView(context);
        addView(this.iconView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach makes a new receiver, and the field keeps it so that detaching unregisters
        // that same instance.
        this.stateReceiver = new ActionReceiver(this);
        // ContextCompat needs an explicit export flag; RECEIVER_EXPORTED lets the system's
        // connectivity broadcast reach the receiver.
        ContextCompat.registerReceiver(getContext(), this.stateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED);
        // The current state first; the receiver reads it whatever the intent.
        this.stateReceiver.onReceive(getContext(), null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Attach and detach must come in pairs, or this unregisters a receiver that was never
        // registered.
        getContext().unregisterReceiver(this.stateReceiver);
        super.onDetachedFromWindow();
    }
}
