package app.controlcenter.ui;

/**
 * Owner of a MoreAdapter (the control-center controls settings screen).
 */
public interface MoreAdapterListener {
}
