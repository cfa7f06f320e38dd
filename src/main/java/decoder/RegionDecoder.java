package decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** Decodes rectangular regions of a large image. */
public interface RegionDecoder {
    int getWidth();

    int getHeight();

    Bitmap decodeRegion2(Rect rect, BitmapFactory.Options options);
}
