package d2;

import android.content.Context;

/** Remembers the density of the icon being edited (EditInfoActivity). */
public class DensityHelper {
    public static int currentDensity;
    public final Context context;
    public final int density;

    public DensityHelper(Context context, int density) {
        this.context = context;
        this.density = density;
        currentDensity = density;
    }
}
