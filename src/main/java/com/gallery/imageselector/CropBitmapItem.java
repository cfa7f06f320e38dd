package com.gallery.imageselector;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ItemParcelCreator;

/** A cropped image picked in the image selector: the file the crop was saved to. */
public class CropBitmapItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(3);

    public String path;

    public CropBitmapItem(Parcel in) {
        path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
