/*
 * Keeps a path and the file's text, both parcelled as strings with path before content. Cgroup,
 * Stat, Statm and Status call super first, so they build on this order.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ProcFileParcelCreator;

/** A file under /proc and its text. */
public class ProcFile implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ProcFileParcelCreator(0);
    public String path;
    public String content;

    public ProcFile(Parcel in) {
        path = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(content);
    }
}
