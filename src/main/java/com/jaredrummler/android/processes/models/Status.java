package com.jaredrummler.android.processes.models;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.CgroupParcelCreator;

/** The /proc/[pid]/status file of a process. (In-app copy of the android-processes model.) */
public class Status extends ProcFile {
    public static final Parcelable.Creator CREATOR = new CgroupParcelCreator(3);

    public Status(Parcel in) {
        super(in);
    }
}
