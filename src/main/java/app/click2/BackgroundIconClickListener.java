package app.click2;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.setting.sub.IconListPreference;

/**
 * Each type, including unknown ones, ends by dismissing the dialog. type is fixed at construction,
 * so one instance serves one dialog.
 */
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
                BitmapDrawable backgroundIconBelow = Launcher.sBackgroundIconBelow;
                dialog.dismiss();
            }
            case 2 -> {
                int selectedIndex = IconListPreference.selectedIndex;
                dialog.dismiss();
            }
            default -> {
                dialog.dismiss();
            }
        }
    }
}
