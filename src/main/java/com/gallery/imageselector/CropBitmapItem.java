package com.gallery.imageselector;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ItemParcelCreator;

/** A cropped image picked in the image selector. */
public class CropBitmapItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(3);

    public CropBitmapItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("pending");
    }
}
