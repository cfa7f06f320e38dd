package util;

public final class MappingUtils {
    private MappingUtils() {
    }

    public static void checkCast(Object value) {
        throw new UnsupportedOperationException("pending");
    }
}
