package com.jaredrummler.android.processes.models;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ModelParcelCreator;

/** A running process: its name and pid. (In-app copy of the android-processes model.) */
public class AndroidProcess implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ModelParcelCreator(5);
    public String name;
    public int pid;

    public AndroidProcess(Parcel in) {
        name = in.readString();
        pid = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(pid);
    }
}
