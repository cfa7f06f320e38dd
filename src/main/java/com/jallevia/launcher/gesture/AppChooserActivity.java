/*
 * Lists every activity that answers the launcher intent, sorted by display name, and returns the
 * one the user taps. showAppChooserAcivity starts it for a result, carrying the preference key
 * when one is given. A tap returns RESULT_OK with that key, a ComponentName and the label shown.
 * Leaving without a tap sets no result.
 */
package com.jallevia.launcher.gesture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

/** Lets the user pick the app that a gesture opens. */
public class AppChooserActivity extends Activity {
    public static final String EXTRA_PREF_KEY = "pref_key";
    public static final String EXTRA_COMPONENT = "component";
    public static final String EXTRA_LABEL = "label";

    /** Opens the chooser for a gesture preference ({@code preference} may be null) with a request code. */
    public static void showAppChooserAcivity(Activity activity, Preference preference, int requestCode) {
        Intent intent = new Intent(activity, AppChooserActivity.class);
        if (preference != null) {
            // With no preference, the key extra is absent and the result carries a null key.
            intent.putExtra(EXTRA_PREF_KEY, preference.getKey());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_chooser_activity);
        PackageManager pm = getPackageManager();
        // There is one entry per launchable activity, so an app with two launcher activities is
        // listed twice.
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorting comes before the labels are built, so apps and labels share indices. The click
        // handler relies on this to map a position to both lists.
        apps.sort(new ResolveInfo.DisplayNameComparator(pm));
        List<String> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            labels.add(String.valueOf(app.loadLabel(pm)));
        }
        ListView list = findViewById(R.id.app_chooser_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        // The picked app goes back with the gesture's key; the caller stores it.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ResolveInfo app = apps.get(position);
            // The key is echoed from the starting intent so the caller can tell which gesture the
            // picked app belongs to.
            Intent result = new Intent().putExtra(EXTRA_PREF_KEY, getIntent().getStringExtra(EXTRA_PREF_KEY))
                    .putExtra(EXTRA_COMPONENT, new ComponentName(app.activityInfo.packageName, app.activityInfo.name))
                    .putExtra(EXTRA_LABEL, labels.get(position));
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
