package com.daasuu.mp4compose;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ModelParcelCreator;

/** Custom fill mode (scale, rotation, translation) of a video clip. */
public class FillModeCustomItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ModelParcelCreator(4);

    public FillModeCustomItem(Parcel in) {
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
