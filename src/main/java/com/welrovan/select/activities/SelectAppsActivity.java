/*
 * Fills a shared static list with the installed apps, marking those passed in, and shows it in a
 * four-column grid whose done and cancel buttons end the pick. The list is static, so it outlives
 * a recreated activity: a fresh start clears and rebuilds it, while a restore that finds entries
 * reuses them as they are.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import app.select.AppSelectAdapter;
import app.ui.AppHandler;
import com.jallevia.launcher.ChoseAppsActivity;
import com.model.x.launcher.R;
import java.util.ArrayList;

/**
 * Selects apps from a list: the installed apps, those of extra "extra_selected" ticked, at most
 * extra "extra_max_select_count"; confirm returns at least "extra_min_select_count" of them
 * under "extra_selected" (ClickHandler case 8), cancel returns none (ClickDispatcher case 6).
 */
public class SelectAppsActivity extends AppCompatActivity {
    public static final String EXTRA_SELECTED = "extra_selected";
    public static final String EXTRA_MIN_SELECT_COUNT = "extra_min_select_count";
    public static final String EXTRA_MAX_SELECT_COUNT = "extra_max_select_count";

    /**
     * appItems is the same list object as appList, so clearing and refilling appList in onCreate
     * is exactly what the adapter later reads through appItems.
     */
    public static ArrayList<Object> appList = new ArrayList<>();
    public static ArrayList<Object> appItems = appList;
    public boolean confirmEnabled;
    public int minSelectCount;
    public int maxSelectCount;
    public String title;
    public TextView titleView;

    /** Starts the picker for a result, with the apps of {@code selected} ticked. */
    public static void startForResult(Activity activity, ArrayList<ComponentName> selected, int min, int max, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectAppsActivity.class).putParcelableArrayListExtra(EXTRA_SELECTED, selected)
                .putExtra(EXTRA_MIN_SELECT_COUNT, min).putExtra(EXTRA_MAX_SELECT_COUNT, max), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        Intent intent = getIntent();
        minSelectCount = intent.getIntExtra(EXTRA_MIN_SELECT_COUNT, 0);
        // With no extra there is in practice no upper bound, since the default is
        // Integer.MAX_VALUE.
        maxSelectCount = intent.getIntExtra(EXTRA_MAX_SELECT_COUNT, Integer.MAX_VALUE);
        ArrayList<ComponentName> selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (savedInstanceState == null || appList.isEmpty()) { // a turned screen keeps its ticks
            appList.clear();
            // A missing selection extra becomes an empty list, so no app starts ticked.
            appList.addAll(ChoseAppsActivity.appItems(this, selected != null ? selected : new ArrayList<>()));
        }
        title = getString(R.string.select_apps_title);
        titleView = findViewById(R.id.chose_apps_title);
        RecyclerView list = findViewById(R.id.chose_apps_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        AppSelectAdapter adapter = new AppSelectAdapter(this, list, appItems);
        adapter.listener = new AppHandler(this, 0);
        // updateSelectionCount runs once here, before any tap and before the adapter is set, on
        // the list just built or kept.
        adapter.listener.updateSelectionCount();
        list.setAdapter(adapter);
        findViewById(R.id.chose_apps_done).setOnClickListener(new ClickHandler(this, 8));
        findViewById(R.id.chose_apps_cancel).setOnClickListener(new ClickDispatcher(this, 6));
        // confirmEnabled becomes true only after every view and listener above is in place.
        confirmEnabled = true;
    }
}
