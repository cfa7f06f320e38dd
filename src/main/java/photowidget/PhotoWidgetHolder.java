package photowidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The desktop's photo widget: shows the picked photos in turn, with date and name. */
public class PhotoWidgetHolder extends FrameLayout {
    public List<String> paths = new ArrayList<>();
    public String currentPath;
    public int size;
    public ImageView imageView;
    public TextView dateView;
    public TextView nameView;

    public PhotoWidgetHolder(Context context) {
        super(context);
    }

    public PhotoWidgetHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the photos (Uris) that the user picked. */
    public void setImages(List images) {
        throw new UnsupportedOperationException("pending");
    }
}
