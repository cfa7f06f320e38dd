package r4;

/**
 * Result callback carrying a text (for example a downloaded file's key).
 */
public interface g {
    void back(String text);
}
