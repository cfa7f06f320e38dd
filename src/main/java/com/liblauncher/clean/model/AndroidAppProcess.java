/*
 * Adds a foreground flag and a uid after the name and pid of AndroidProcess. The constructor and
 * writeToParcel both handle the parent's fields first and then these two in the same order, which
 * keeps reads aligned with writes.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.EffectParcelCreator;

/** A running app process. */
public class AndroidAppProcess extends AndroidProcess {
    public static final Parcelable.Creator CREATOR = new EffectParcelCreator(0);
    public boolean foreground;
    public int uid;

    public AndroidAppProcess(Parcel in) {
        super(in);
        // foreground travels as one byte, written as 1 or 0. Any nonzero byte reads back as true.
        foreground = in.readByte() != 0;
        uid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (foreground ? 1 : 0));
        dest.writeInt(uid);
    }
}
