package com.jaredrummler.android.processes.models;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ModelParcelCreator;

/** The /proc/[pid]/statm file of a process. (In-app copy of the android-processes model.) */
public class Statm extends ProcFile {
    public static final Parcelable.Creator CREATOR = new ModelParcelCreator(6);

    public Statm(Parcel in) {
        super(in);
    }
}
