/*
 * Serves one of several roles, depending on which constructor built it. Built from an input
 * stream, it reads the same buffered stream again and again to decode a bitmap or to read its
 * orientation and image type. Built from three plain objects, its fields may instead hold a layout
 * root or two resource converters. transform picks a converter by drawable kind, and release caps
 * the stream's mark limit.
 */
package app.imageloading;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import common.Analytics;
import conversion.ResourceConverter;
import gif.AnimatedDrawable;
import engine.Resource;
import load.LoadOptions;
import media.MediaListFactory;
import pools.BitmapRecycler;
import pools.BufferRecycler;

public final class StreamImageReader implements ImageDataReader, ViewBinding, ResourceConverter {
    public final Object bitmapPool;
    public final Object reader;
    public final Object typeList;

    /**
     * Neither the recycler nor the type list may be null; the recycler is kept in bitmapPool and
     * also handed to the stream wrapper built around the input stream.
     */
    public StreamImageReader(InputStream inputStream, List list, BufferRecycler bufferRecycler) {
        Analytics.checkNotNull(bufferRecycler, "Argument must not be null");
        this.bitmapPool = bufferRecycler;
        Analytics.checkNotNull(list, "Argument must not be null");
        this.typeList = list;
        this.reader = new com.android.billingclient.api.h0_2(inputStream, bufferRecycler);
    }

    /**
     * Stores the three objects as given, with no checks; the other methods cast these fields, so
     * which calls work depends on what was passed in.
     */
    public StreamImageReader(Object reader, Object bitmapPool, Object typeList) {
        this.reader = reader;
        this.bitmapPool = bitmapPool;
        this.typeList = typeList;
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        BufferedImageStream stream = (BufferedImageStream) ((com.android.billingclient.api.h0_2) this.reader).b;
        // Each stream method rewinds first, so a header read earlier doesn't leave the decoder
        // partway into the data, and the calls may come in any order.
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    @Override
    public final int getOrientation() throws IOException {
        BufferedImageStream stream = (BufferedImageStream) ((com.android.billingclient.api.h0_2) this.reader).b;
        stream.reset();
        return MediaListFactory.getOrientation(stream, (List) this.typeList, (BufferRecycler) this.bitmapPool);
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        BufferedImageStream stream = (BufferedImageStream) ((com.android.billingclient.api.h0_2) this.reader).b;
        stream.reset();
        return MediaListFactory.getImageType(stream, (List) this.typeList, (BufferRecycler) this.bitmapPool);
    }

    @Override
    public final View getRoot() {
        // Works only when reader holds a RelativeLayout, as it can when built with the
        // three-object constructor.
        return (RelativeLayout) this.reader;
    }

    @Override
    public final Resource transform(Resource resource, LoadOptions options) {
        Drawable drawable = (Drawable) resource.get();
        Object converter;
        if (drawable instanceof BitmapDrawable) {
            // A plain bitmap drawable is rewrapped as a bitmap resource, recycled through reader,
            // and converted by the converter in bitmapPool; an animated drawable goes unchanged to
            // the one in typeList.
            resource = BitmapHolder.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapRecycler) this.reader);
            converter = this.bitmapPool;
        } else {
            if (!(drawable instanceof AnimatedDrawable)) {
                // Any other kind of drawable gives null instead of a converted resource.
                return null;
            }
            converter = this.typeList;
        }
        return ((ResourceConverter) converter).transform(resource, options);
    }

    @Override
    public final void release() {
        BufferedImageStream stream = (BufferedImageStream) ((com.android.billingclient.api.h0_2) this.reader).b;
        // Keep the mark limit from growing past the current buffer.
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }
}
