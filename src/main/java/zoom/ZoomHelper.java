package zoom;

import android.view.View;
import android.widget.ImageView;

/** Zoom and pan for an ImageView; long presses go to longClickListener. */
public class ZoomHelper {
    public final ImageView imageView;
    public View.OnLongClickListener longClickListener;

    public ZoomHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
