/*
 * Lets the user pick launcher apps for one badge preference. startActivity passes the current
 * "pkg;pkg;" list and the preference key. onCreate lists every launcher activity by label and
 * ticks those whose package is in the list. Each tap rewrites both the list string and an on/off
 * flag whose key is derived from the preference key. An app with several launcher activities has
 * several rows, and these are kept ticked together.
 */
package com.jallevia.launcher.hide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import java.util.ArrayList;
import java.util.List;

/** Picks the apps whose unread count a notification badge preference shows. */
public class ChoseNotificationAppActivity extends Activity {
    /**
     * Intent extras read back in onCreate: the saved package list, and the preference key it is
     * stored under.
     */
    public static final String EXTRA_PKGS = "extra_pkgs";
    public static final String EXTRA_PREF_KEY = "extra_pref_key";

    public static void startActivity(Activity activity, String pkgs, String prefKey) {
        Intent intent = new Intent(activity, ChoseNotificationAppActivity.class);
        intent.putExtra(EXTRA_PKGS, pkgs);
        intent.putExtra(EXTRA_PREF_KEY, prefKey);
        activity.startActivity(intent);
        // Badges read the notifications: without notification access its settings open above the picker.
        if (!ControlCenterPanel.hasNotificationAccess(activity)) {
            ControlCenterPanel.openNotificationAccess(activity);
        }
    }

    /**
     * Each tap saves the checked apps as "pkg;pkg;" under the preference key, and the badge
     * preference (the key without "_string") is on while any app is checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cc_notification_apps);
        String prefKey = getIntent().getStringExtra(EXTRA_PREF_KEY);
        String chosen = getIntent().getStringExtra(EXTRA_PKGS);
        PackageManager pm = getPackageManager();
        // Rows follow this list's order, and apps and labels share indices; the tick loop and the
        // click handler both rely on that.
        List<ResolveInfo> apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : apps) {
            labels.add(info.loadLabel(pm));
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < apps.size(); i++) {
            // A package matches when the list holds it followed by ';'. For example,
            // "com.a;com.b;" ticks the rows of com.a and com.b, and a null list ticks nothing.
            list.setItemChecked(i, chosen != null && chosen.contains(apps.get(i).activityInfo.packageName + ";"));
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            StringBuilder pkgs = new StringBuilder();
            for (int i = 0; i < apps.size(); i++) {
                if (apps.get(i).activityInfo.packageName.equals(apps.get(position).activityInfo.packageName)) {
                    list.setItemChecked(i, list.isItemChecked(position)); // badges go by app: its other rows follow
                }
                if (list.isItemChecked(i)) {
                    pkgs.append(apps.get(i).activityInfo.packageName).append(';');
                }
            }
            // For example, key "badges_string" with only com.a ticked stores "com.a;" under that
            // key and true under "badges". Unticking every row stores an empty list and false.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(prefKey, pkgs.toString())
                    .putBoolean(prefKey.replace("_string", ""), pkgs.length() > 0).apply();
        });
        setContentView(list);
    }
}
