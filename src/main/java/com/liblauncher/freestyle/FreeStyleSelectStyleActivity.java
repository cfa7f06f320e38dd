package com.liblauncher.freestyle;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

/** Picks the style of a free-style widget. */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {

    public static void startStyleSelect(Context context, int styleId, int sizePx) {
        throw new UnsupportedOperationException("pending");
    }
}
