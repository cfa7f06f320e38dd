package com.jallevia.launcher.setting.pref;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AppCompatActivity;

/** The desktop settings screen. */
public class DesktopPrefActivity extends AppCompatActivity {

    public static void handleDialogClick(DesktopPrefActivity activity, Activity host, DialogInterface dialog) {
        throw new UnsupportedOperationException("pending");
    }
}
