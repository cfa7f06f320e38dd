package media;

import android.content.Context;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.gallery.imageselector.entry.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.model.x.launcher.R;

import model.Folder;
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

    /**
     * The folders of the media: first one of them all, then one per directory that holds some, in
     * the order the media come.
     */
    public static List create(Context context, ArrayList<Image> images, boolean video) {
        ArrayList<Folder> folders = new ArrayList<>();
        Folder all = new Folder(context.getString(video ? R.string.media_all_videos : R.string.media_all_images));
        all.images.addAll(images);
        folders.add(all);
        LinkedHashMap<String, Folder> byDirectory = new LinkedHashMap<>();
        for (Image image : images) {
            File directory = new File(image.path).getParentFile();
            String name = directory == null ? "/" : directory.getName();
            Folder folder = byDirectory.get(String.valueOf(directory));
            if (folder == null) {
                folder = new Folder(name);
                byDirectory.put(String.valueOf(directory), folder);
            }
            folder.images.add(image);
        }
        folders.addAll(byDirectory.values());
        return folders;
    }
}
