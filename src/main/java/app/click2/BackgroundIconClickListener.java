/*
 * Dismisses the dialog when a button is pressed. Every type value, including values outside 0 to
 * 2, does the same thing, and the button index is ignored.
 */
package app.click2;

import android.content.DialogInterface;


public final class BackgroundIconClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public BackgroundIconClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0 -> {
                dialog.dismiss();
            }
            case 1 -> {
                dialog.dismiss();
            }
            case 2 -> {
                dialog.dismiss();
            }
            default -> {
                dialog.dismiss();
            }
        }
    }
}
