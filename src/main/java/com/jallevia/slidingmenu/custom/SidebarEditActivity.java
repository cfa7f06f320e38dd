package com.jallevia.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Edits the entries of the sidebar (extra "isDark" picks the dark look). */
public class SidebarEditActivity extends Activity {
    public List<String> sidebarItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
