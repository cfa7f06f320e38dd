package musicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The music player row of the control center. */
public class MusicPlayComponentView extends FrameLayout {

    public View playButton;

    public static void obtainMessage(int keyCode) {
        throw new UnsupportedOperationException("pending");
    }

    public static void sendMediaKey(int keyCode) {
        throw new UnsupportedOperationException("pending");
    }

    public MusicPlayComponentView(Context context) {
        super(context);
    }

    public MusicPlayComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
