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
        String first = label.trim().substring(0, 1);
        // An accented Latin letter is indexed under its plain letter (É under E).
        String plain = Normalizer.normalize(first, Normalizer.Form.NFD).substring(0, 1);
        first = (plain.matches("[a-zA-Z]") ? plain : first).toUpperCase(Locale.ROOT);
        return Character.isLetter(first.charAt(0)) ? first : "#";
    }
}
