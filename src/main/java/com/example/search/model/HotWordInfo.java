/*
 * Holds one hot word shown on the search screen, with strings that travel with it; it is parcelled
 * as nine strings, any of which may be null.
 */
package com.example.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ProcFileParcelCreator;

/** A hot word of the search screen. */
public class HotWordInfo implements Parcelable {
    /**
     * The creator rebuilds objects through ProcFileParcelCreator kind 2, so its read order must
     * match writeToParcel field for field.
     */
    public static final Parcelable.Creator CREATOR = new ProcFileParcelCreator(2);
    public String word;
    public String url;
    public String icon;
    public String desc;
    public String type;
    public String tag;
    public String source;
    public String clickUrl;
    public String extra;

    public HotWordInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order ProcFileParcelCreator reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(url);
        dest.writeString(icon);
        dest.writeString(desc);
        dest.writeString(type);
        dest.writeString(tag);
        dest.writeString(source);
        dest.writeString(clickUrl);
        dest.writeString(extra);
    }
}
