package frameedit;

import android.content.Context;
import com.widgetbox.lib.framewidget.FrameBean;

/** Presents a photo-frame widget. */
public final class FrameWidgetPresenter {

    public final Context context;
    public FrameBean frameInfo;

    public FrameWidgetPresenter(Context context, FrameBean frameInfo) {
        this.context = context;
        this.frameInfo = frameInfo;
    }
}
