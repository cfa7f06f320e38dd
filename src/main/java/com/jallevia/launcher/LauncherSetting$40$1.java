/*
 * Turns font scan messages into dialog updates on the thread of this handler's looper. Field arg1
 * selects the action. Field obj carries a UserFonts$WorkerArgs with the package name, the package
 * count and whether fonts were saved. The owning click listener supplies the settings activity,
 * and the two text views and the dialog come from its font scan dialog.
 */
package com.jallevia.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.model.x.launcher.R;
import com.jallevia.launcher.data.UserFonts$WorkerArgs;

// Receives font scan progress: 1 = current package, 2 = package count, 3 = finished
final class LauncherSetting$40$1 extends Handler {
    final LauncherSetting$4 owner;
    final TextView pkgnameTextView;
    final TextView countTextView;
    final AlertDialog dialog;

    public LauncherSetting$40$1(LauncherSetting$4 owner, TextView pkgnameTextView, TextView countTextView, AlertDialog dialog) {
        super();
        this.owner = owner;
        this.pkgnameTextView = pkgnameTextView;
        this.countTextView = countTextView;
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The cast happens before arg1 is checked, so any message sent here must carry a
        // UserFonts$WorkerArgs or nothing in obj.
        UserFonts$WorkerArgs args = (UserFonts$WorkerArgs) message.obj;
        int action = message.arg1;
        if (action != 1) {
            LauncherSetting$4 caller = owner;
            if (action != 2) {
                if (action == 3) {
                    // The font preference reloads its list only after a scan that saved fonts, and
                    // only if that preference exists.
                    if (args.isSave && LauncherSetting.getFontPreference(caller.launcher) != null) {
                        LauncherSetting.getFontPreference(caller.launcher).resetArrayList();
                    }
                    AlertDialog dialog1 = dialog;
                    // If the dialog was already closed, for example by cancel, isShowing is false
                    // and it is left alone; any error while dismissing is swallowed.
                    if (dialog1 != null) {
                        try {
                            if (dialog1.isShowing()) {
                                dialog1.dismiss();
                            }
                        } catch (Exception e) {}
                    }
                }
            } else {
                // The same format string that showed 0 at the start now shows the current package
                // count.
                String string = caller.launcher.getString(R.string.pref_theme_scan_font_count, Integer.valueOf(args.PkgCount));
                countTextView.setText(string);
            }
        } else {
            pkgnameTextView.setText(args.PkgName);
        }
    }
}
