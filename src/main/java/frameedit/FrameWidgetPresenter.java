/*
 * Holds the state of a photo-frame widget view in public fields: its frame data, its item ids, a
 * photo path and a crop view. The constructors set only the context.
 */
package frameedit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.widgetbox.lib.framewidget.FrameBean;

import java.util.ArrayList;
import java.util.List;

/** The view of a photo-frame widget. */
public class FrameWidgetPresenter extends FrameLayout {
    public final Context context;
    public FrameBean frameInfo;
    /**
     * Starts empty and is filled by whoever lays out the frame.
     */
    public final List<Integer> frameItemIds = new ArrayList<>();
    public String photoPath;
    public ImageView cropImageView;

    public FrameWidgetPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public FrameWidgetPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
