/*
 * Picture particle effect item that adds no fields, so its Parcel constructor reads only what the
 * inherited writeToParcel wrote.
 */
package com.liveeffectlib.particle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.EffectParcelCreator;

import com.liveeffectlib.LiveEffectItem;

/** Picture particle live effect. */
public class PictureParticleItem extends LiveEffectItem {
    public static final Parcelable.Creator CREATOR = new EffectParcelCreator(3);

    public PictureParticleItem(Parcel in) {
        super(in);
    }
}
