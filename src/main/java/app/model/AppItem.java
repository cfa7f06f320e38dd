package app.model;

import android.graphics.Bitmap;

/** One app of the "select apps" picker. */
public class AppItem {
    public boolean selected;
    public Bitmap icon;
    public CharSequence title;
}
