/*
 * Parcels only the inherited path and content and adds no fields of its own.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.CgroupParcelCreator;

/** The /proc/[pid]/status file of a process. */
public class Status extends ProcFile {
    public static final Parcelable.Creator CREATOR = new CgroupParcelCreator(1);

    public Status(Parcel in) {
        super(in);
    }
}
