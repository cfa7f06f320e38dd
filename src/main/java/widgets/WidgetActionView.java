package widgets;

import android.content.Context;
import android.widget.FrameLayout;

import app.clicks.ClickDispatcher;

/** A widget view whose click goes to its host (ClickDispatcher 10). */
public class WidgetActionView extends FrameLayout {

    /** The widget that handles the click. */
    public interface Host {
        void onWidgetClick();
    }

    public Host host;

    public WidgetActionView(Context context, Host host) {
        super(context);
        this.host = host;
        setOnClickListener(new ClickDispatcher(this, 10));
    }
}
