package media;

import android.content.Context;
import com.gallery.imageselector.entry.Image;
import java.util.ArrayList;
import java.util.List;

/** Builds media lists. */
public final class MediaListFactory {

    private MediaListFactory() {
    }

    public static List create(Context context, ArrayList<Image> images, boolean video) {
        throw new UnsupportedOperationException("pending");
    }
}
