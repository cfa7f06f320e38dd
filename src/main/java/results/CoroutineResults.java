package results;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text files of the search screen: the top sites (one per line) and the hot words.
 */
public final class CoroutineResults {
    private CoroutineResults() {
    }

    public static List<String> parseLines(String text) {
        List<String> lines = new ArrayList<>();
        if (text == null) {
            return lines;
        }
        for (String line : text.split("\\r?\\n")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                lines.add(trimmed);
            }
        }
        return lines;
    }

    /** The hot words of the search screen from the text of HotWord.txt. */
    public static List parse(String text) {
        throw new UnsupportedOperationException("pending");
    }
}
