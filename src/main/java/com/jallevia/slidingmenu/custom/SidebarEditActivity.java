/*
 * Builds two lists from the full entry set in resources. The saved order, or after recreation the
 * order edited so far, becomes the selected list, and every remaining entry becomes the unselected
 * list. Each RecyclerView gets a SidebarEditAdapter made with this activity, with true for the
 * selected list and false for the other. The save and cancel buttons pass the activity to click
 * listeners with code 5. The selected list goes into the instance state, so a recreation keeps
 * edits that are not yet saved.
 */
package com.jallevia.slidingmenu.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ActionClickListener2;
import app.ui.action.MultiActionClickListener;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sidebar.SidebarEditAdapter;

/**
 * Edits the entries of the sidebar (extra "isDark" picks the dark look): the shown entries above,
 * the others below; a tap moves an entry across, and saving stores the shown ones in order.
 */
public class SidebarEditActivity extends Activity {
    public List<String> sidebarItems = new ArrayList<>();
    public List<String> selectedItems = new ArrayList<>();
    public List<String> unselectedItems = new ArrayList<>();
    public RecyclerView.Adapter selectedAdapter;
    public RecyclerView.Adapter unselectedAdapter;
    public boolean isDark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sidebar_edit_activity);
        isDark = getIntent().getBooleanExtra("isDark", false);
        if (isDark) {
            findViewById(R.id.sidebar_edit_root).setBackgroundColor(Color.BLACK);
        }
        List<String> all = Arrays.asList(getResources().getStringArray(R.array.sidebar_all_items));
        // With no stored value, the default is every entry joined with ';', so a first run selects
        // all entries in resource order.
        String saved = getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE)
                .getString("sidebar_list_cfg", TextUtils.join(";", all));
        if (savedInstanceState != null) {
            // Made again (a rotation): the entries shown so far, not the saved ones.
            saved = savedInstanceState.getString("sidebar_list_cfg");
        }
        // Only names found in the resource array are kept, and a repeated name is added twice. For
        // example, saved "clock;gone;music" with all = [clock, calendar, music] gives selected
        // [clock, music], and the second loop leaves unselected [calendar].
        for (String item : saved.split(";")) {
            if (all.contains(item)) {
                selectedItems.add(item);
            }
        }
        for (String item : all) {
            if (!selectedItems.contains(item)) {
                unselectedItems.add(item);
            }
        }
        // Saving stores sidebarItems: they are the shown entries.
        sidebarItems = selectedItems;
        // sidebarItems is the same list object as selectedItems, not a copy, so a change made
        // through either field shows in both.
        selectedAdapter = new SidebarEditAdapter(this, true);
        unselectedAdapter = new SidebarEditAdapter(this, false);
        RecyclerView selected = findViewById(R.id.sidebar_selected_list);
        selected.setLayoutManager(new LinearLayoutManager(this));
        selected.setAdapter(selectedAdapter);
        RecyclerView unselected = findViewById(R.id.sidebar_unselected_list);
        unselected.setLayoutManager(new LinearLayoutManager(this));
        unselected.setAdapter(unselectedAdapter);
        findViewById(R.id.sidebar_edit_save).setOnClickListener(new ActionClickListener2(this, 5));
        findViewById(R.id.sidebar_edit_cancel).setOnClickListener(new MultiActionClickListener(this, 5));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same ';'-joined form as the preference, so onCreate parses both sources with
        // one split.
        outState.putString("sidebar_list_cfg", TextUtils.join(";", selectedItems));
    }
}
