package controls;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One control of the control center; intent.getComponent() is the key the selection stores.
 */
public class ControlCenterItem {
    public final CharSequence title;
    public final Drawable icon;
    public final Intent intent;

    public ControlCenterItem(CharSequence title, Drawable icon, Intent intent) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
    }
}
