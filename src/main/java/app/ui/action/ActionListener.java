package app.ui.action;

/** Listener wrapper; delegate is the PickerDialog it acts for. */
public class ActionListener {
    public final Object delegate;

    public ActionListener(Object delegate) {
        this.delegate = delegate;
    }
}
