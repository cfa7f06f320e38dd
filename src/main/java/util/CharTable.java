/*
 * Shared table of lowercase hex digits; CHARS[v] is the digit for v from 0 to 15.
 */
package util;

public final class CharTable {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
