package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.liblauncher.clean.model.AndroidAppProcess;
import com.liblauncher.clean.model.Stat;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.liveeffectlib.rgbLight.RGBLightItem;


/**
 * One Parcelable.Creator serving several unrelated classes, where type picks the class for this
 * instance. Any value other than 0 and 2 to 4 falls to the default Stat, so a wrong type builds the
 * wrong class instead of failing.
 */
public final class EffectParcelCreator implements Parcelable.Creator {
    public final int type;

    public EffectParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return new AndroidAppProcess(parcel);
            case 2:
                return new NewtonCradleItem(parcel);
            case 3:
                return new PictureParticleItem(parcel);
            case 4:
                return new RGBLightItem(parcel);
            default:
                return new Stat(parcel);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        // This must map each type to the same class as createFromParcel.
        switch (type) {
            case 0:
                return new AndroidAppProcess[n];
            case 2:
                return new NewtonCradleItem[n];
            case 3:
                return new PictureParticleItem[n];
            case 4:
                return new RGBLightItem[n];
            default:
                return new Stat[n];
        }
    }
}
