package app.result;

/** Told when a job starts and stops. */
public interface ResultCallback {
    void onStarted();

    void onStopped();
}
