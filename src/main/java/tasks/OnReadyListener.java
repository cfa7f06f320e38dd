package tasks;

import com.example.search.view.RippleView;

/** Told when a ripple view of the search module has finished its ripple. */
public interface OnReadyListener {
    void onComplete(RippleView view);
}
