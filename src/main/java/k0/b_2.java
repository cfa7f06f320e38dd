/*
 * Value key: two instances are equal when b, c and d all match, and hashCode hashes the same three
 * fields, so equal keys land in the same bucket.
 */
package k0;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * Size and config of a pooled bitmap.
 */
public final class b_2 implements m {
    public int b;
    public int c;
    public Bitmap.Config d;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof b_2)) {
            return false;
        }
        b_2 other = (b_2) o;
        // d is compared by reference, which is enough for enum constants such as Bitmap.Config.
        return this.b == other.b && this.c == other.c && this.d == other.d;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.b, this.c, this.d);
    }

    @Override
    public String toString() {
        // Prints b and c in brackets, then d, for example "[100x50], ARGB_8888".
        return "[" + this.b + "x" + this.c + "], " + this.d;
    }
}
