/*
 * Fills a draggable grid with the drawer's visible apps in their custom order and records, after
 * each drag, the position of every app. The positions go into two queues, chosen by whether
 * resortManager already contains the component name. The grid's child order and mApps must stay in
 * step, because onRearrange moves list entries at the indices the grid reports.
 */
package com.jallevia.draggablegridviewpager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.click2.ActionClickListener2;
import app.ui.action.MultiActionClickListener;

import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.AppsCustomizePagedView;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.data.DrawerResortManager;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The drawer's custom sort screen: the apps in their custom order; dragging one moves it, and
 * "done" stores the new positions (ActionClickListener2 case 4) and makes the custom order the sort.
 */
public class DraggableGridViewPagerTestActivity extends AppCompatActivity {

    public DrawerResortManager resortManager;
    /**
     * Holds the new positions of components that resortManager does not yet contain; updateQueue
     * holds those it does.
     */
    public final Collection<DrawerResortManager.SortApps> insertQueue = new ArrayList<>();
    public final Collection<DrawerResortManager.SortApps> updateQueue = new ArrayList<>();
    /**
     * Keeps the apps in grid order, so index i is the grid's child i.
     */
    private final ArrayList<AppInfo> mApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draggable_grid_view_pager_activity);
        resortManager = DrawerResortManager.getInstance(this);
        mApps.addAll(LauncherAppState.getInstance(this).getModel().getAllApps());
        // The drawer's apps: the hidden ones are left out, as in the drawer.
        ArrayList<App> hidden = SettingData.getHideApps(this);
        mApps.removeIf(app -> hidden.stream().anyMatch(h -> h.equal(app)));
        // Sorts before any icon is added, so the grid's children follow the custom comparator's
        // order.
        Collections.sort(mApps, AppsCustomizePagedView.getCustomComparator(this));
        DraggableGridViewPager grid = findViewById(R.id.draggable_grid_view_pager);
        int size = Utilities.getIconSize(this, 1);
        for (AppInfo app : mApps) {
            TextView icon = new TextView(this);
            icon.setGravity(Gravity.CENTER_HORIZONTAL);
            icon.setText(app.title);
            Drawable drawable = LauncherAppState.getInstance(this).getIconCache().getIcon(app.intent);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // the icon size first.
            drawable.setBounds(0, 0, size, size);
            icon.setCompoundDrawables(null, drawable, null, null);
            grid.addView(icon);
        }
        grid.setOnRearrangeListener(this::onRearrange);
        findViewById(R.id.draggable_grid_view_pager_back).setOnClickListener(new MultiActionClickListener(this, 4));
        findViewById(R.id.draggable_grid_view_pager_done).setOnClickListener(new ActionClickListener2(this, 4));
    }

    /** Moves the app and queues the new position of every app (one the order lacks would go last). */
    private void onRearrange(int oldIndex, int newIndex) {
        // Mirrors the grid's removeViewAt then addView. For example, moving 0 to 2 in [A,B,C,D]
        // gives [B,C,A,D].
        mApps.add(newIndex, mApps.remove(oldIndex));
        // Requeues every app, not only the moved one, because a move shifts all entries between
        // the two indices.
        for (int i = 0; i < mApps.size(); i++) {
            String cn = mApps.get(i).componentName.flattenToString();
            DrawerResortManager.SortApps sortApps = new DrawerResortManager.SortApps(cn, i);
            Collection<DrawerResortManager.SortApps> queue = resortManager.contains(cn) ? updateQueue : insertQueue;
            // Drops any earlier entry for this component, so each queue holds only its latest
            // position.
            queue.removeIf(queued -> queued.componentName.equals(cn));
            queue.add(sortApps);
        }
    }
}
