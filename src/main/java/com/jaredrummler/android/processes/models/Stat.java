package com.jaredrummler.android.processes.models;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.EffectParcelCreator;

/** The /proc/[pid]/stat file of a process. (In-app copy of the android-processes model.) */
public class Stat extends ProcFile {
    public static final Parcelable.Creator CREATOR = new EffectParcelCreator(7);

    public Stat(Parcel in) {
        super(in);
    }
}
