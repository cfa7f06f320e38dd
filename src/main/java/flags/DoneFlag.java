package flags;

/** Set once a posted job has run. */
public class DoneFlag {
    public volatile boolean done;
}
