package widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.clicks.ClickDispatcher;

/** A widget view that opens an app: a tap starts launchIntent (ClickDispatcher 9). */
public class ClickStamp extends FrameLayout {

    public Intent launchIntent;

    public ClickStamp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 9));
    }
}
