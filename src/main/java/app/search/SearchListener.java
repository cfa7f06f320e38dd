package app.search;

/** Receives an option that the user typed or chose. */
public interface SearchListener {
    boolean onOptionSelected(String text);
}
