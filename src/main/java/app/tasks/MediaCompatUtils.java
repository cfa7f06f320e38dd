/*
 * Static helpers that pass an icon URI to a MediaDescription builder and write a MediaBrowser item
 * to a Parcel with zero flags.
 */
package app.tasks;

import android.media.MediaDescription;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Parcel;

public abstract class MediaCompatUtils {
    public static void applyIconUri(MediaDescription.Builder builder, Uri iconUri) {
        builder.setIconUri(iconUri);
    }

    public static void writeItemToParcel(MediaBrowser.MediaItem item, Parcel out) {
        item.writeToParcel(out, 0);
    }
}
