package com.daasuu.mp4compose;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ModelParcelCreator;

/** Custom fill mode (scale, rotation, translation) of a video clip. */
public class FillModeCustomItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ModelParcelCreator(4);

    public float scale;
    public float rotate;
    public float translateX;
    public float translateY;

    public FillModeCustomItem(Parcel in) {
        scale = in.readFloat();
        rotate = in.readFloat();
        translateX = in.readFloat();
        translateY = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(scale);
        dest.writeFloat(rotate);
        dest.writeFloat(translateX);
        dest.writeFloat(translateY);
    }
}
