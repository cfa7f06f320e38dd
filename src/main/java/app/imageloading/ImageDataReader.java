package app.imageloading;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** Reads an image source: its bitmap, EXIF orientation and type. */
public interface ImageDataReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    void release();
}
