package app.result;

/** Told when a job starts and stops. */
public interface ResultCallback {
    void onStarted();

    void onStopped();

    /** Told when a page of a pager is selected. */
    void onPageSelected(int page);
}
