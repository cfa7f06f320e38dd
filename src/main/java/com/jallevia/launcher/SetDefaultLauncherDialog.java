package com.jallevia.launcher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.model.x.launcher.R;

/** Asks the user to make this launcher the default home app. */
public class SetDefaultLauncherDialog extends Dialog {
    private Stats mStats;

    public SetDefaultLauncherDialog(Context context, Launcher launcher) {
        super(context);
        mStats = new Stats(this, launcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_launcher_dialog);
        // The button dismisses the dialog and leads to the home app setting.
        findViewById(R.id.set_default_launcher_ok).setOnClickListener(new LauncherActionClickListener(this, 9));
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
