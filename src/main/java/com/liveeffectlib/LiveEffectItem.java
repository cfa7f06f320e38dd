/*
 * A named live effect that can travel in a Parcel. Only its name is written, and the Parcel
 * constructor reads that single string back.
 */
package com.liveeffectlib;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ItemParcelCreator;

/**
 * A live effect as the editor and the stores pass it around.
 */
public class LiveEffectItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(5);

    public String name;

    public LiveEffectItem(String name) {
        this.name = name;
    }

    public LiveEffectItem(Parcel parcel) {
        this.name = parcel.readString();
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }
}
