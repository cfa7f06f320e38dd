/*
 * Data record for one live wallpaper, passed between screens as a Parcelable. writeToParcel and
 * the Parcel constructor must list the same fields in the same order, four strings, three ints,
 * two booleans as ints, then likeRecord, because a parcel is read back by position. A new field
 * has to go in at the same spot in both.
 */
package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ItemParcelCreator;

/**
 * One live wallpaper (online or downloaded).
 */
public class WallpaperItem implements Parcelable {
    /**
     * Found by the framework under the name CREATOR when an item is unparceled.
     */
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(6);

    public String id;
    public String name;
    public String previewUrl;
    public String path;
    /** Where the wallpaper's images come from (StorageConstants.loadImageList). */
    public int source;
    public int priority;
    public int likeCount;
    public boolean isPrime;
    public boolean downloaded;
    /** The stored like of this wallpaper (WallpaperLikeStore.findLikeRecord), or null. */
    public String likeRecord;

    /**
     * For building an item field by field.
     */
    public WallpaperItem() {
    }

    public WallpaperItem(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.previewUrl = parcel.readString();
        this.path = parcel.readString();
        this.source = parcel.readInt();
        this.priority = parcel.readInt();
        this.likeCount = parcel.readInt();
        // Written as 1 or 0; any nonzero int reads back as true.
        this.isPrime = parcel.readInt() != 0;
        this.downloaded = parcel.readInt() != 0;
        this.likeRecord = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there is nothing to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.previewUrl);
        parcel.writeString(this.path);
        parcel.writeInt(this.source);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.likeCount);
        parcel.writeInt(this.isPrime ? 1 : 0);
        parcel.writeInt(this.downloaded ? 1 : 0);
        parcel.writeString(this.likeRecord);
    }
}
