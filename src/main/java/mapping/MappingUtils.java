package mapping;

/**
 * Maps a rotation index (1..4) to its angle in degrees: 1 is 0, 2 is 90, 3 is 180, 4 is 270.
 */
public final class MappingUtils {

    public static int map(int rotationIndex) {
        return (rotationIndex - 1) * 90;
    }
}
