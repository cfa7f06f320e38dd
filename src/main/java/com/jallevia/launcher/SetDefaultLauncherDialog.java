package com.jallevia.launcher;

import android.app.Dialog;
import android.content.Context;

/** Asks the user to make this launcher the default home app. */
public class SetDefaultLauncherDialog extends Dialog {
    private Stats mStats;

    public SetDefaultLauncherDialog(Context context, Launcher launcher) {
        super(context);
        mStats = new Stats(this, launcher);
    }

    public static Stats getStats(SetDefaultLauncherDialog dialog) {
        return dialog.mStats;
    }

    /** What the dialog's button works on: the dialog and the Launcher. */
    public static final class Stats {
        public final Object mIntents;
        public final Object mHistogram;

        Stats(Object dialog, Object launcher) {
            mIntents = dialog;
            mHistogram = launcher;
        }
    }
}
