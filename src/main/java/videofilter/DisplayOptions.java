package videofilter;

/**
 * Display options of a video clip request (defaults when the caller sets none).
 */
public final class DisplayOptions {
}
