package refresh;

/** Asks for a (delayed) refresh. */
public interface RefreshCallback {
    void scheduleRun();
}
