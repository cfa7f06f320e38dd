/*
 * The constructor builds a full-size ImageView and gives it to a frames.WidgetHolder binder backed
 * by a StorageHolder. setWidgetId loads that id's saved FileRecord and binds it. Taps go to an
 * ActionClickListener2. While the widget is attached, an EventReceiver over the binder listens for
 * the photo-frame update broadcast.
 */
package photoframe;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import app.click2.ActionClickListener2;
import app.click2.StorageHolder;
import app.events.EventReceiver;

/**
 * A photo-frame widget: shows the framed photo saved for widgetId; a tap picks a new one, and
 * the crop screen's update broadcast shows it.
 */
public class WidgetHolder extends FrameLayout {
    public int widgetId;
    public final frames.WidgetHolder binder;
    private final EventReceiver updateReceiver;

    public WidgetHolder(Context context) {
        this(context, null);
    }

    public WidgetHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The widgetId field is still 0 here because nothing has set it yet; setWidgetId later
        // writes the real id into binder.entryId.
        binder = new frames.WidgetHolder(new StorageHolder(context, 12), widgetId);
        binder.imageView = imageView;
        updateReceiver = new EventReceiver(binder, 2);
        setOnClickListener(new ActionClickListener2(this, 13));
    }

    /** The desktop item this widget shows; its saved photo shows at once. */
    public void setWidgetId(int widgetId) {
        // Both fields get the same id. If loadEntry returns null, the image view is left as it
        // was.
        this.widgetId = binder.entryId = widgetId;
        FileRecord record = ((StorageHolder) binder.store).loadEntry(widgetId);
        if (record != null) {
            binder.bind(record);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // RECEIVER_NOT_EXPORTED means only broadcasts sent by this app reach the receiver.
        ContextCompat.registerReceiver(getContext(), updateReceiver, new IntentFilter("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(updateReceiver);
    }
}
