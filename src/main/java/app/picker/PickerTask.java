package app.picker;

/** Pending pick; its listener is an app.ui.action.ActionListener. */
public class PickerTask {
    public Object listener;

    public PickerTask(Object listener) {
        this.listener = listener;
    }
}
