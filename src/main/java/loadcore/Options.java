package loadcore;

/**
 * Options of one load.
 */
public final class Options {
}
