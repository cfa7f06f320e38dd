package com.jallevia.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickHandler;
import app.model.AppItem;
import app.select.AppSelectAdapter;

import com.model.x.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick apps; returns them as components or as a JSON string (extra "intent_key_apps").
 * The mode is the request code the caller started it with, which decides the form of the result.
 */
public class ChoseAppsActivity extends Activity {
    public static final String EXTRA_APPS = "intent_key_apps";
    public static final String EXTRA_TITLE = "intent_key_title";
    public static final String EXTRA_MODE = "intent_key_mode";
    public static final int REQUEST_COMPONENTS = 34;

    /** The picked apps. */
    public ArrayList<ComponentName> mSelectApps = new ArrayList<>();
    /** The apps shown, with their ticks. */
    private ArrayList<AppItem> mItems;

    public static void startActivityForComponentNameResult(Activity activity, ArrayList<ComponentName> selected, String title) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_APPS, selected);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MODE, REQUEST_COMPONENTS);
        activity.startActivityForResult(intent, REQUEST_COMPONENTS);
    }

    public static void startActivityForJsonResult(Activity activity, String json, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putExtra(EXTRA_APPS, json);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static int getMode(ChoseAppsActivity activity) {
        return activity.getIntent().getIntExtra(EXTRA_MODE, REQUEST_COMPONENTS);
    }

    /** Shows the installed apps by name, the ones the caller gave ticked. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.chose_apps_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        if (intent.getExtras() != null && intent.getExtras().get(EXTRA_APPS) instanceof String) {
            mSelectApps.addAll(parseApps(intent.getStringExtra(EXTRA_APPS)));
        } else if (intent.getParcelableArrayListExtra(EXTRA_APPS) != null) {
            mSelectApps.addAll(intent.<ComponentName>getParcelableArrayListExtra(EXTRA_APPS));
        }
        if (savedInstanceState != null) {
            // Made again (a rotation): the apps ticked so far, not the caller's.
            mSelectApps = savedInstanceState.getParcelableArrayList(EXTRA_APPS);
        }
        mItems = appItems(this, mSelectApps);
        RecyclerView list = findViewById(R.id.chose_apps_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(new AppSelectAdapter(this, list, mItems));
        // Cancel returns no apps.
        findViewById(R.id.chose_apps_cancel).setOnClickListener(new ClickHandler(this, 7));
        // Done takes the ticked apps, then returns them in the caller's form (Folder$2 case 1).
        findViewById(R.id.chose_apps_done).setOnClickListener(v -> {
            takeTickedApps();
            new Folder$2(this, 1).onClick(v);
        });
    }

    /** The ticked apps are the picked ones. */
    private void takeTickedApps() {
        mSelectApps.clear();
        mItems.stream().filter(item -> item.selected).forEach(item -> mSelectApps.add(item.component));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        takeTickedApps();
        outState.putParcelableArrayList(EXTRA_APPS, mSelectApps);
    }

    /** The installed apps of the launcher's model by name, as the app pickers show them; those of {@code selected} ticked. */
    public static ArrayList<AppItem> appItems(Context context, List<ComponentName> selected) {
        ArrayList<AppInfo> apps = LauncherAppState.getInstance(context).getModel().getAllApps();
        Collections.sort(apps, LauncherModel.getAppNameComparator());
        IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
        int size = Utilities.getIconSize(context, 1);
        ArrayList<AppItem> items = new ArrayList<>();
        for (AppInfo app : apps) {
            AppItem item = new AppItem();
            item.component = app.componentName;
            item.title = app.title;
            item.selected = selected.contains(app.componentName);
            item.icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Drawable icon = iconCache.getIcon(app.intent);
            icon.setBounds(0, 0, size, size);
            icon.draw(new Canvas(item.icon));
            items.add(item);
        }
        return items;
    }

    /** The apps of a JSON array of {"pkg", "cls"} objects (the hidden apps' form), or of a string of returnAppsStr. */
    private static ArrayList<ComponentName> parseApps(String apps) {
        ArrayList<ComponentName> list = new ArrayList<>();
        if (apps == null || apps.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(apps);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new ComponentName(o.getString("pkg"), o.getString("cls")));
            }
        } catch (JSONException e) {
            for (String app : apps.split(";")) {
                ComponentName cn = ComponentName.unflattenFromString(app);
                if (cn != null) {
                    list.add(cn);
                }
            }
        }
        return list;
    }

    /** Returns the picked apps as a JSON string and finishes. */
    public void returnAppsJsonString() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_APPS, appsJson(mSelectApps)));
        finish();
    }

    /** The apps as a JSON array of {"pkg", "cls"} objects (the hidden apps' form, which parseApps reads). */
    public static String appsJson(List<ComponentName> apps) {
        JSONArray array = new JSONArray();
        try {
            for (ComponentName cn : apps) {
                array.put(new JSONObject().put("pkg", cn.getPackageName()).put("cls", cn.getClassName()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    /** Returns the picked apps as a string ("pkg/cls;" each) and finishes. */
    public void returnAppsStr() {
        StringBuilder apps = new StringBuilder();
        for (ComponentName cn : mSelectApps) {
            apps.append(cn.flattenToString()).append(';');
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_APPS, apps.toString()));
        finish();
    }
}
