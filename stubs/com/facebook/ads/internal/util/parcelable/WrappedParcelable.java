// Stand-in for Facebook Audience Network's WrappedParcelable (com.facebook.android:audience-network-sdk),
// which cannot be had here. It carries the bytes of a parcelled ad object.
package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ItemParcelCreator;

public class WrappedParcelable implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(1);

    private final byte[] data;

    public WrappedParcelable(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
