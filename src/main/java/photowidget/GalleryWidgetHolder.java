package photowidget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The desktop's gallery widget: shows the one photo that the user picked. */
public class GalleryWidgetHolder extends FrameLayout {

    public GalleryWidgetHolder(Context context) {
        super(context);
    }

    public GalleryWidgetHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUri(Uri uri) {
        throw new UnsupportedOperationException("pending");
    }
}
