package loadcore;

/**
 * Key of the source a load reads.
 */
public interface Priority {
}
