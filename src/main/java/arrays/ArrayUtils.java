package arrays;

/**
 * Array helpers for the video clip task.
 */
public final class ArrayUtils {

    /**
     * The rotation indexes 1..count in order (index 1 is 0 degrees, see MappingUtils.map).
     */
    public static int[] getRotations(int count) {
        int[] rotations = new int[count];
        for (int i = 0; i < count; i++) {
            rotations[i] = i + 1;
        }
        return rotations;
    }
}
