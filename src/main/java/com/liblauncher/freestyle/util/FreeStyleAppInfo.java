package com.liblauncher.freestyle.util;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ItemParcelCreator;

/** An app shown in the free-style widget. */
public class FreeStyleAppInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(2);

    public FreeStyleAppInfo(Parcel in) {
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
