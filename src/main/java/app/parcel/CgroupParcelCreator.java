package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.liblauncher.clean.model.Cgroup;
import com.liblauncher.clean.model.Status;

/**
 * type picks the class: 0 and 1 use the imported Cgroup and Status, and any other value uses the
 * fully qualified ones below.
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
            case 1:
                return new Status(parcel);
            case 2:
                return new com.jaredrummler.android.processes.models.Cgroup(parcel);
            default:
                return new com.jaredrummler.android.processes.models.Status(parcel);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        // This must mirror createFromParcel type for type.
        switch (type) {
            case 0:
                return new Cgroup[n];
            case 1:
                return new Status[n];
            case 2:
                return new com.jaredrummler.android.processes.models.Cgroup[n];
            default:
                return new com.jaredrummler.android.processes.models.Status[n];
        }
    }
}
