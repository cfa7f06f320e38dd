package com.jallevia.launcher.util;

import java.text.Normalizer;
import java.util.Locale;

/** The first letter of a label, used to index apps alphabetically. */
public final class WordLocaleUtils {
    private static final WordLocaleUtils INSTANCE = new WordLocaleUtils();

    private WordLocaleUtils() {
    }

    public static WordLocaleUtils getIntance() {
        return INSTANCE;
    }

    public String getFirstLetter(String label) {
        if (label == null || label.trim().isEmpty()) {
            return "#";
        }
        // An accented letter is indexed under its plain letter (É under E).
        String first = Normalizer.normalize(label.trim().substring(0, 1), Normalizer.Form.NFD).substring(0, 1).toUpperCase(Locale.getDefault());
        return Character.isLetter(first.charAt(0)) ? first : "#";
    }
}
