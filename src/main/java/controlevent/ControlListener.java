package controlevent;

/**
 * Told when the user lets go of a control-centre bar.
 */
public interface ControlListener {
    void onControlReleased();
}
