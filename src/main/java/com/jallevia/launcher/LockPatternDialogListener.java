/*
 * After a dialog click, starts ChooseLockPattern's chooser with a result code chosen from
 * requestCode, then dismisses the dialog.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.jallevia.launcher.locker.ChooseLockPattern;

public final class LockPatternDialogListener implements DialogInterface.OnClickListener {
    public final int requestCode;
    public final Activity activity;

    public LockPatternDialogListener(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.requestCode;
        Activity activity = this.activity;
        int requestCode;
        // 101 starts it with 1108 or 1102 depending on Utilities.IS_IOS_LAUNCHER, and 102 with
        // 1107; any other value starts nothing and only dismisses.
        if (i != 101) {
            if (i == 102) {
                requestCode = 1107;
                ChooseLockPattern.startChooseLockActivity(activity, requestCode);
            }
        } else {
            requestCode = Utilities.IS_IOS_LAUNCHER ? 1108 : 1102;
            ChooseLockPattern.startChooseLockActivity(activity, requestCode);
        }
        dialog.dismiss();
    }
}
