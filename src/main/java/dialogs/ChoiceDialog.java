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

    public static void onPositionChosen(ChoiceDialog dialog, int position) {
        throw new UnsupportedOperationException("pending");
    }
}
