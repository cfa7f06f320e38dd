/*
 * Holds one chosen app as a component and a display title, and can be written to a Parcel and read
 * back.
 */
package com.liblauncher.freestyle.util;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ItemParcelCreator;

/** An app shown in the free-style widget: its component and its title. */
public class FreeStyleAppInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator(2);
    public ComponentName component;
    public String title;

    public FreeStyleAppInfo(ComponentName component, String title) {
        this.component = component;
        this.title = title;
    }

    /**
     * Reads the component first and the title second, the same order writeToParcel writes them in.
     */
    public FreeStyleAppInfo(Parcel in) {
        component = ComponentName.readFromParcel(in);
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(component, dest);
        dest.writeString(title);
    }
}
