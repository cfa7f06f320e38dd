package com.jallevia.launcher.util;

import android.app.Activity;
import android.os.Bundle;

/** Help and feedback (extras show_or_hide_title, switch_webview_select). */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
