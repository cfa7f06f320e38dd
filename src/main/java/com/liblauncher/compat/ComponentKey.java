/*
 * Wraps a ComponentName so it can be compared, hashed and parcelled as a key. Equality and hash
 * both depend only on the component name, so two keys for the same component match in maps and
 * sets.
 */
package com.liblauncher.compat;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ModelParcelCreator;

/** An app component as a key. */
public class ComponentKey implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ModelParcelCreator(2);


    public final ComponentName componentName;

    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
    }

    public ComponentKey(Parcel in) {
        this.componentName = ComponentName.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The static ComponentName.writeToParcel accepts null, and readFromParcel in the Parcel
        // constructor returns null for it, so a null component survives a round trip.
        ComponentName.writeToParcel(componentName, dest);
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two keys with null components equal to each other.
        return o instanceof ComponentKey && java.util.Objects.equals(((ComponentKey) o).componentName, componentName);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null, which matches the null case of equals.
        return java.util.Objects.hashCode(componentName);
    }
}
