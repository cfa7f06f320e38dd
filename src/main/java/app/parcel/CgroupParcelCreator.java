/*
 * Builds Cgroup or Status objects, and arrays of them, for Android parcel unmarshalling. The type
 * fixed at construction picks the class in both methods, so the objects and the arrays always
 * agree.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.liblauncher.clean.model.Cgroup;
import com.liblauncher.clean.model.Status;

/**
 * type picks the class: 0 is Cgroup, any other value is Status.
 */
public final class CgroupParcelCreator implements Parcelable.Creator {
    public final int type;

    public CgroupParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return new Cgroup(parcel);
            default:
                // Every non-zero type, negatives included, ends up here.
                return new Status(parcel);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        switch (type) {
            case 0:
                return new Cgroup[n];
            default:
                return new Status[n];
        }
    }
}
