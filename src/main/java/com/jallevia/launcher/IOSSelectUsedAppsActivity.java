/*
 * Lets the user pick apps on first run. onCreate makes an AppInfo for each launcher activity,
 * sorts them by name and splits them into a picked list, for packages named in the assets' rank
 * file, and an unpicked list, each behind its own MostUsedListAdapter. A tap on an unpicked app
 * moves it over through select(), and a tap on a picked one goes to LauncherActionClickListener
 * action 5. The counter turns red while fewer than mMinSelected apps are picked.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevia.launcher.util.FileUtil;
import com.model.x.launcher.R;

import java.util.ArrayList;

/**
 * First run of the iOS style: the user picks the apps used most, to put on the first page. The
 * common apps of the assets' rank file start out picked; a tap on a picked app drops it, a tap on
 * another app picks it.
 */
public class IOSSelectUsedAppsActivity extends Activity {
    /** The fewest apps that must be picked. */
    public static int mMinSelected = 4;

    /**
     * selectedInfos and select hold the picked apps in the same order, as infos and as components,
     * and select() appends to both.
     */
    public final ArrayList<AppInfo> selectedInfos = new ArrayList<>();
    public final ArrayList<AppInfo> unselectedInfos = new ArrayList<>();
    public final ArrayList<ComponentName> select = new ArrayList<>();
    public TextView selectAppsNumber;
    public MostUsedListAdapter selectedAdapter;
    public MostUsedListAdapter unselectedAdapter;
    /**
     * Holds every launcher activity found, in name order, and the two lists above split it.
     */
    private final ArrayList<AppInfo> mAppInfos = new ArrayList<>();
    private boolean mSkipSaveRemovedApps;
    private Cling mCling;

    public static ArrayList<AppInfo> getAppInfos(IOSSelectUsedAppsActivity activity) {
        return activity.mAppInfos;
    }

    public static boolean skipSaveRemovedApps(IOSSelectUsedAppsActivity activity) {
        return activity.mSkipSaveRemovedApps;
    }

    public static void dismissCling(IOSSelectUsedAppsActivity activity) {
        // Cleans the cling up and clears it, so a second call does nothing.
        if (activity.mCling != null) {
            activity.mCling.cleanup();
            activity.mCling = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ios_select_used_apps);
        PackageManager pm = getPackageManager();
        // Makes one AppInfo per activity, so an app with two launcher activities shows twice.
        for (ResolveInfo info : pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            AppInfo app = new AppInfo();
            app.title = info.loadLabel(pm);
            app.componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            mAppInfos.add(app);
        }
        // Sorting before the split keeps both lists in name order until select() appends at the
        // end.
        mAppInfos.sort(LauncherModel.getAppNameComparator());
        java.util.List<String> common = FileUtil.readAssetsRankPkgFile(this);
        for (AppInfo app : mAppInfos) {
            // Matches by package name, so each launcher activity of a listed package starts
            // picked.
            if (common.contains(app.componentName.getPackageName())) {
                selectedInfos.add(app);
                select.add(app.componentName);
            } else {
                unselectedInfos.add(app);
            }
        }
        selectAppsNumber = findViewById(R.id.select_apps_number);
        selectedAdapter = new MostUsedListAdapter(this, selectedInfos);
        unselectedAdapter = new MostUsedListAdapter(this, unselectedInfos);
        ListView selected = findViewById(R.id.selected_apps_list);
        selected.setAdapter(selectedAdapter);
        selected.setOnItemClickListener((parent, view, position, id) ->
                new LauncherActionClickListener(selectedAdapter, 5).onClick(view));
        ListView unselected = findViewById(R.id.unselected_apps_list);
        unselected.setAdapter(unselectedAdapter);
        // The position indexes unselectedInfos, the list that this adapter shows.
        unselected.setOnItemClickListener((parent, view, position, id) -> select(unselectedInfos.get(position)));
        findViewById(R.id.select_apps_ok).setOnClickListener(new Folder$2(this, 4));
        findViewById(R.id.select_apps_cancel).setOnClickListener(new LauncherActionClickListener(this, 2));
        showCount();
    }

    /** Picks an app, the counterpart of the drop that LauncherActionClickListener 5 does. */
    private void select(AppInfo app) {
        // The lists change before the count and the notifications, so both read the new sizes.
        unselectedInfos.remove(app);
        selectedInfos.add(app);
        select.add(app.componentName);
        showCount();
        selectedAdapter.notifyDataSetChanged();
        unselectedAdapter.notifyDataSetChanged();
    }

    /** The number picked, red while it is below the least that must be picked. */
    private void showCount() {
        selectAppsNumber.setText(getString(R.string.guide_select_most_used_apps_select, selectedInfos.size()));
        // With mMinSelected at 4, three picked apps show red and four show the other colour.
        selectAppsNumber.setTextColor(selectedInfos.size() < mMinSelected ? 0xFFFF0000 : 0xFF42A5F5);
    }
}
