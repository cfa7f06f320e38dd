package com.welrovan.toolboxlib;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The toolbox screen; themeItems and wallpaperItems are the suggestions it shows. */
public class ToolboxActivity extends Activity {
    public static final List themeItems = new ArrayList();
    public static final List wallpaperItems = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
