/*
 * Holds ProcFile's path and text plus a list of control groups. After the parent's fields, groups
 * is written as a typed list and read back with ControlGroup.CREATOR.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.CgroupParcelCreator;
import java.util.ArrayList;

/** The /proc/[pid]/cgroup file: the control groups of a process. */
public class Cgroup extends ProcFile {
    public static final Parcelable.Creator CREATOR = new CgroupParcelCreator(0);
    public ArrayList<ControlGroup> groups;

    public Cgroup(Parcel in) {
        super(in);
        // A null list written by writeTypedList reads back as null.
        groups = in.createTypedArrayList(ControlGroup.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(groups);
    }
}
