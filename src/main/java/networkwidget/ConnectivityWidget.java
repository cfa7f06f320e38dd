package networkwidget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Mobile-data toggle of the switch widget; icons[0] off, icons[1] on.
 */
public class ConnectivityWidget extends FrameLayout {
    public final ConnectivityManager connectivityManager;
    public ImageView iconView;
    public int[] icons;

    public ConnectivityWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
