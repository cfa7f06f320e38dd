/*
 * Rebuilds one of five classes from a Parcel, or allocates an array of that class. The final type
 * field, set once in the constructor, chooses the class. Both methods share their case numbers, so
 * objects and arrays match.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.shadow.IconShadowOption;
import com.daasuu.mp4compose.FillModeCustomItem;
import com.liblauncher.clean.model.AndroidProcess;
import com.liblauncher.clean.model.Statm;
import com.liblauncher.compat.ComponentKey;

/**
 * type picks which class this creator builds, one per instance. Values other than 0 and 2 to 4
 * fall to the default Statm and never throw.
 */
public final class ModelParcelCreator implements Parcelable.Creator {
    public final int type;

    public ModelParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return new AndroidProcess(parcel);
            case 2:
                return new ComponentKey(parcel);
            case 3:
                return new IconShadowOption(parcel);
            case 4:
                return new FillModeCustomItem(parcel);
            default:
                // Type 1 has no case of its own, so it yields Statm, like any unlisted value.
                return new Statm(parcel);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        switch (type) {
            case 0:
                return new AndroidProcess[n];
            case 2:
                return new ComponentKey[n];
            case 3:
                return new IconShadowOption[n];
            case 4:
                return new FillModeCustomItem[n];
            default:
                // n is used as given. A negative n makes the array creation throw
                // NegativeArraySizeException.
                return new Statm[n];
        }
    }
}
