package load;

/** Options of one image load. */
public class LoadOptions {
}
