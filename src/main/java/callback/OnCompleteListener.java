package callback;

/** Told when a job is complete. */
public interface OnCompleteListener {
    void onComplete();
}
