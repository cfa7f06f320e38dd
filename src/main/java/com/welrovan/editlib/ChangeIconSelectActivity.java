package com.welrovan.editlib;

import android.app.Activity;
import android.os.Bundle;

/** Picks a new icon for an app (extras package_name, app_name). */
public class ChangeIconSelectActivity extends Activity {
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_APP_NAME = "app_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
