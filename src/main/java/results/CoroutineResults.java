package results;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text result into its non-empty lines.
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
}
