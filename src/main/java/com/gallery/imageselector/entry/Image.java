/*
 * Holds one media-store item's path, date added, title, duration and content uri, and turns them
 * into a Parcel and back.
 */
package com.gallery.imageselector.entry;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ItemParcelCreator;

/** An image or video of the device's media store. */
public class Image implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(4);


    public final String path;
    public final long dateAdded;
    public final String title;
    public final long duration;
    public final Uri uri;

    public Image(String path, long dateAdded, String title, long duration, Uri uri) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.title = title;
        this.duration = duration;
        this.uri = uri;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: path, dateAdded, title,
     * duration, uri. If one side changes without the other, every later field is read wrongly.
     */
    public Image(Parcel in) {
        this.path = in.readString();
        this.dateAdded = in.readLong();
        this.title = in.readString();
        this.duration = in.readLong();
        // Uses Uri's class loader to read the Uri that writeParcelable stored.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(dateAdded);
        dest.writeString(title);
        dest.writeLong(duration);
        dest.writeParcelable(uri, flags);
    }
}
