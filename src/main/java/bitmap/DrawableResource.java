/*
 * Adapts a bitmap resource into a drawable one by wrapping the bitmap it holds each time get is
 * called.
 */
package bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import engine.Resource;

/** Wraps a bitmap resource as a BitmapDrawable, made when asked for. */
public class DrawableResource implements Resource {
    public final Resources resources;
    public final Resource bitmapResource;

    public DrawableResource(Resources resources, Resource bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public Object get() {
        // Each call builds a new drawable, and the cast throws if the wrapped resource does not
        // hold a Bitmap.
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }
}
