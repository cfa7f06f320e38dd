package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ModelParcelCreator;

/** Icon shadow option of the customization screen. */
public class IconShadowOption implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ModelParcelCreator(3);

    public IconShadowOption(Parcel in) {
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
