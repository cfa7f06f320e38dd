/*
 * Parcels only the inherited path and content and adds no fields of its own.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.EffectParcelCreator;

/** The /proc/[pid]/stat file of a process. */
public class Stat extends ProcFile {
    public static final Parcelable.Creator CREATOR = new EffectParcelCreator(1);

    public Stat(Parcel in) {
        super(in);
    }
}
