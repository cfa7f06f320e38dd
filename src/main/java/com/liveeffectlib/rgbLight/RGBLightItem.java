/*
 * Parcelable live-effect item for an RGB light border, adding nothing to LiveEffectItem but its
 * own CREATOR, which rebuilds it from a parcel.
 */
package com.liveeffectlib.rgbLight;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.EffectParcelCreator;

import com.liveeffectlib.LiveEffectItem;

/** RGB light border live effect. */
public class RGBLightItem extends LiveEffectItem {
    /**
     * The framework looks this creator up by the field name CREATOR when it reads the item back.
     */
    public static final Parcelable.Creator CREATOR = new EffectParcelCreator(4);

    public RGBLightItem(String name) {
        super(name);
    }

    public RGBLightItem(Parcel in) {
        super(in);
    }
}
