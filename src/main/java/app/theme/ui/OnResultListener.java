package app.theme.ui;

/**
 * Told when a result comes back as text (a searched keyword, a spoken answer). Every class whose
 * back is called takes it itself; the ripple callbacks are OnRippleCompleteListeners.
 */
public interface OnResultListener {
    void back(String keyword);
}
