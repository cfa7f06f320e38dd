package com.jallevia.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/** Lets the user pick apps; returns them as components or as a JSON string (extra "intent_key_apps"). */
public class ChoseAppsActivity extends Activity {
    public static final String EXTRA_APPS = "intent_key_apps";
    public static final String EXTRA_TITLE = "intent_key_title";
    public static final String EXTRA_MODE = "intent_key_mode";
    public static final int REQUEST_COMPONENTS = 34;
    /** Returns the picked apps as a list of components. */
    public static final int MODE_COMPONENTS = 0;
    /** Returns the picked apps as a JSON string. */
    public static final int MODE_JSON = 1;

    /** The picked apps. */
    public ArrayList<ComponentName> mSelectApps = new ArrayList<>();

    public static void startActivityForComponentNameResult(Activity activity, ArrayList<ComponentName> selected, String title) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_APPS, selected);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MODE, MODE_COMPONENTS);
        activity.startActivityForResult(intent, REQUEST_COMPONENTS);
    }

    public static void startActivityForJsonResult(Activity activity, String json, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putExtra(EXTRA_APPS, json);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MODE, MODE_JSON);
        activity.startActivityForResult(intent, requestCode);
    }

    public static int getMode(ChoseAppsActivity activity) {
        return activity.getIntent().getIntExtra(EXTRA_MODE, MODE_COMPONENTS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }

    /** Returns the picked apps as a JSON string and finishes. */
    public void returnAppsJsonString() {
        throw new UnsupportedOperationException("pending");
    }

    /** Returns the picked apps as a string and finishes. */
    public void returnAppsStr() {
        throw new UnsupportedOperationException("pending");
    }
}
