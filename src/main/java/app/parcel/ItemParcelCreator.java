/*
 * Implements Android's Parcelable.Creator contract for seven unrelated classes. It either rebuilds
 * one object from a Parcel or allocates a typed array. createFromParcel and newArray use the same
 * case numbers, so a given type yields objects and arrays of the same class.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.gallery.imageselector.CropBitmapItem;
import com.gallery.imageselector.entry.Image;
import com.liblauncher.clean.model.ControlGroup;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.wallpaper.WallpaperItem;

/**
 * type picks which class this creator builds, one per instance. Any value other than 1 to 6 falls
 * to the default ControlGroup instead of failing.
 */
public final class ItemParcelCreator implements Parcelable.Creator {
    public final int type;

    public ItemParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 1:
                // Each case passes the whole Parcel to that class's own Parcel constructor, which
                // reads its fields from the current position onward.
                return new WrappedParcelable(parcel);
            case 2:
                return new FreeStyleAppInfo(parcel);
            case 3:
                return new CropBitmapItem(parcel);
            case 4:
                return new Image(parcel);
            case 5:
                return new LiveEffectItem(parcel);
            case 6:
                return new WallpaperItem(parcel);
            default:
                return new ControlGroup(parcel);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        // Keep this switch in step with createFromParcel. A case added to only one of the two
        // would return arrays whose element class differs from the objects built.
        switch (type) {
            case 1:
                return new WrappedParcelable[n];
            case 2:
                return new FreeStyleAppInfo[n];
            case 3:
                return new CropBitmapItem[n];
            case 4:
                return new Image[n];
            case 5:
                return new LiveEffectItem[n];
            case 6:
                return new WallpaperItem[n];
            default:
                // Type 0 and negative values also land here and get ControlGroup arrays.
                return new ControlGroup[n];
        }
    }
}
