/*
 * One cgroup line held as an id, its subsystems and its group, parcelled in that order.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ItemParcelCreator;

/** One line of a cgroup file. */
public class ControlGroup implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(0);
    public int id;
    public String subsystems;
    public String group;

    /**
     * Reads must follow writeToParcel's order exactly. Changing one without the other misreads
     * every later field.
     */
    public ControlGroup(Parcel in) {
        id = in.readInt();
        subsystems = in.readString();
        group = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subsystems);
        dest.writeString(group);
    }
}
