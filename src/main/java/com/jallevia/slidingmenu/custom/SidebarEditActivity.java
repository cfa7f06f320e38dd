package com.jallevia.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Edits the entries of the sidebar (extra "isDark" picks the dark look). */
public class SidebarEditActivity extends Activity {
    public List<String> sidebarItems = new ArrayList<>();
    public List<String> selectedItems = new ArrayList<>();
    public List<String> unselectedItems = new ArrayList<>();
    public RecyclerView.Adapter selectedAdapter;
    public RecyclerView.Adapter unselectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}
