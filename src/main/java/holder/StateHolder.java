/*
 * Mutable holder whose state starts as DEFAULT and is replaced by setState.
 */
package holder;

/** Holds a HolderState. */
public class StateHolder {
    public HolderState state = HolderState.DEFAULT;

    public void setState(HolderState state) {
        this.state = state;
    }
}
