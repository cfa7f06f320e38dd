package com.jallevia.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

/** First run of the iOS style: the user picks the apps used most, to put on the first page. */
public class IOSSelectUsedAppsActivity extends Activity {
    /** The fewest apps that must be picked. */
    public static int mMinSelected = 4;

    public final ArrayList<AppInfo> selectedInfos = new ArrayList<>();
    public final ArrayList<AppInfo> unselectedInfos = new ArrayList<>();
    public final ArrayList<ComponentName> select = new ArrayList<>();
    public TextView selectAppsNumber;
    public MostUsedListAdapter selectedAdapter;
    public MostUsedListAdapter unselectedAdapter;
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
        if (activity.mCling != null) {
            activity.mCling.cleanup();
            activity.mCling = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
