/*
 * Carries a Newton's cradle effect's settings through a Parcel: the Parcel constructor reads the
 * base item's fields and then its own three, and writeToParcel writes them in that same order, so
 * the two must change together.
 */
package com.liveeffectlib.newtoncradle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.EffectParcelCreator;

import com.liveeffectlib.LiveEffectItem;

/** Newton's cradle live effect. */
public class NewtonCradleItem extends LiveEffectItem {
    public static final Parcelable.Creator CREATOR = new EffectParcelCreator(2);
    /** Whether this item's own images and scale are used. */
    public boolean useItemSettings;
    public String[] imagePaths;
    public float scale;

    public NewtonCradleItem(String name) {
        super(name);
    }

    public NewtonCradleItem(Parcel in) {
        super(in);
        // Stored as one byte, 1 for true and 0 for false, matching writeToParcel.
        useItemSettings = in.readByte() != 0;
        imagePaths = in.createStringArray();
        scale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (useItemSettings ? 1 : 0));
        dest.writeStringArray(imagePaths);
        dest.writeFloat(scale);
    }
}
