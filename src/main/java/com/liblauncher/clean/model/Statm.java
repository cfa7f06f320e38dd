/*
 * Parcels only the inherited path and content and adds no fields of its own.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ModelParcelCreator;

/** The /proc/[pid]/statm file of a process. */
public class Statm extends ProcFile {
    public static final Parcelable.Creator CREATOR = new ModelParcelCreator(1);

    public Statm(Parcel in) {
        super(in);
    }
}
