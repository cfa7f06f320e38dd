package media;

import android.content.Context;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.gallery.imageselector.entry.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pools.BufferRecycler;

/** Builds media lists. */
public final class MediaListFactory {

    private static final ArrayPool ARRAY_POOL = new LruArrayPool();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private MediaListFactory() {
    }

    /** The EXIF orientation of the image in the stream, read by the given header parsers. */
    public static int getOrientation(InputStream in, List parsers, BufferRecycler pool) throws IOException {
        return ImageHeaderParserUtils.getOrientation((List<ImageHeaderParser>) parsers, in, ARRAY_POOL);
    }

    /** The type of the image in the stream, read by the given header parsers. */
    public static ImageHeaderParser.ImageType getImageType(InputStream in, List parsers, BufferRecycler pool) throws IOException {
        return ImageHeaderParserUtils.getType((List<ImageHeaderParser>) parsers, in, ARRAY_POOL);
    }

    /** Runs {@code task} off the UI thread, then {@code onDone} on the same thread. */
    public static void execute(Runnable task, Runnable onDone) {
        EXECUTOR.execute(() -> {
            task.run();
            onDone.run();
        });
    }

    public static List create(Context context, ArrayList<Image> images, boolean video) {
        throw new UnsupportedOperationException("pending");
    }
}
