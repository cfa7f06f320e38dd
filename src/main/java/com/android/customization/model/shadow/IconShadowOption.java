package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ModelParcelCreator;

/** Icon shadow option of the customization screen: its title and whether icons get a shadow. */
public class IconShadowOption implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ModelParcelCreator(3);

    public String title;
    public boolean shadow;

    public IconShadowOption(Parcel in) {
        title = in.readString();
        shadow = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(shadow ? 1 : 0);
    }
}
