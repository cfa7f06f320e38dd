package app.controlcenter.ui;

/**
 * Owner of a SelectAdapter (the control-center controls settings screen).
 */
public interface SelectAdapterListener {
}
