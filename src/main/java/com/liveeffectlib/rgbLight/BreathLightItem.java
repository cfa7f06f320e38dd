/*
 * Breathing light effect item that adds no fields, so its Parcel constructor reads only the base
 * item's data; unlike the other items, its CREATOR is a ProcFileParcelCreator.
 */
package com.liveeffectlib.rgbLight;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ProcFileParcelCreator;

import com.liveeffectlib.LiveEffectItem;

/** Breathing light border live effect. */
public class BreathLightItem extends LiveEffectItem {
    public static final Parcelable.Creator CREATOR = new ProcFileParcelCreator(1);

    public BreathLightItem(String name) {
        super(name);
    }

    public BreathLightItem(Parcel in) {
        super(in);
    }
}
