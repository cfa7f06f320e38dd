/*
 * Serves as a Parcelable.Creator for three classes chosen by type. BreathLightItem and ProcFile
 * are rebuilt through their own Parcel constructors, while HotWordInfo is filled in field by field
 * right here.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.search.model.HotWordInfo;
import com.liblauncher.clean.model.ProcFile;
import com.liveeffectlib.rgbLight.BreathLightItem;

/**
 * type picks the class: 1 is BreathLightItem, 2 is HotWordInfo, and any other value is ProcFile.
 */
public final class ProcFileParcelCreator implements Parcelable.Creator {
    public final int type;

    public ProcFileParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 1:
                return new BreathLightItem(parcel);
            case 2:
                // HotWordInfo is read as nine strings in a fixed order. The writing side must
                // write the same nine fields in the same order, or every later field shifts into
                // the wrong slot.
                HotWordInfo info = new HotWordInfo();
                info.word = parcel.readString();
                info.url = parcel.readString();
                info.icon = parcel.readString();
                info.desc = parcel.readString();
                info.type = parcel.readString();
                info.tag = parcel.readString();
                info.source = parcel.readString();
                info.clickUrl = parcel.readString();
                info.extra = parcel.readString();
                return info;
            default:
                return new ProcFile(parcel);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        switch (type) {
            case 1:
                return new BreathLightItem[n];
            case 2:
                return new HotWordInfo[n];
            default:
                // Type 0 and every value other than 1 and 2 allocate ProcFile arrays, matching the
                // default in createFromParcel.
                return new ProcFile[n];
        }
    }
}
