package dialogs;

import android.app.Dialog;
import android.content.Context;

/** A single-choice dialog. */
public class ChoiceDialog extends Dialog {

    /** The choice list. */
    public static final class ChoiceList {
        public int checkedPosition = -1;
    }

    public final ChoiceList list = new ChoiceList();
    public int position;

    public ChoiceDialog(Context context) {
        super(context);
    }

    /** Told which row was chosen. */
    public interface OnChoiceListener {
        void onChoice(int position);
    }

    public OnChoiceListener listener;

    /** The row at {@code position} is the choice: it stays checked and the listener hears of it. */
    public static void onPositionChosen(ChoiceDialog dialog, int position) {
        dialog.list.checkedPosition = position;
        if (dialog.listener != null) {
            dialog.listener.onChoice(position);
        }
    }
}
