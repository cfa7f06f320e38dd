package android.support.v4.media;

/**
 * String concatenation helper: appends the two parts to the builder and returns the text.
 */
public final class b_2 {
    private b_2() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
