package app.model;

import android.content.ComponentName;
import android.graphics.Bitmap;

/** One app of the "select apps" picker. */
public class AppItem {
    public boolean selected;
    public Bitmap icon;
    public CharSequence title;
    public ComponentName component;
}
