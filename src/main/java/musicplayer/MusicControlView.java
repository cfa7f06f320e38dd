package musicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.android.billingclient.api.h0_2;

/** A music control button of the control center. */
public class MusicControlView extends FrameLayout {

    /** Holds the ControlCenterPanel in {@code b}. */
    public h0_2 callback;
    /** 1 open the audio apps, 2 or 3 open the player, 3 also play or pause. */
    public int controlType;

    public MusicControlView(Context context) {
        super(context);
    }

    public MusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
