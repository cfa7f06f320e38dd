package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that receives a result string and handles it on its own message queue.
 */
public class ResultView extends FrameLayout {
    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
