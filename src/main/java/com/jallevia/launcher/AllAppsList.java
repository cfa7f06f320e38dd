package com.jallevia.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/** The installed apps that the drawer shows. */
public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>();

    /** The launcher activities of a package. */
    public static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
