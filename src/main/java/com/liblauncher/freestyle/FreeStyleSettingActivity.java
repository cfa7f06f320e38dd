/*
 * Lets the user edit one free-style widget. onCreate reads the widget id, the style id (the widget
 * id when no extra_style_id is given) and the icon size from the intent. It then loads that
 * style's saved apps into apps, and showStyle builds the adapter that the list shows. The add-apps
 * button hands the current components to SelectAppsActivity. onActivityResult replaces apps with
 * the components that come back and builds the adapter again. apps, adapter and the ids are public
 * fields, and every click handler here is built with this activity.
 */
package com.liblauncher.freestyle;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.model.x.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;
import freestyle.BaseFreeStyleAdapter;
import freestyle.CustomFreeStyleAdapter;
import freestyle.FreeStyleAdapter;
import freestyle.FreeStyleSettings;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a free-style widget (extras appWidgetId, extra_style_id,
 * extra_desktop_icon_size): its apps, its style, and OK to save them.
 */
public class FreeStyleSettingActivity extends AppCompatActivity {
    /** The request of "add apps"; the widget (4 x 1 cells) holds one to four apps. */
    static final int REQUEST_APPS = 4004;
    static final int MAX_APPS = 4;

    public BaseFreeStyleAdapter adapter;
    public int styleId;
    /**
     * A raw list whose elements must be FreeStyleAppInfo, since the add-apps button casts each
     * one; anything else added here throws a ClassCastException there.
     */
    public List apps = new ArrayList();
    public int appWidgetId;
    public int desktopIconSize;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_setting_activity);
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        // With no extra_style_id, loadApps and getSelectedStyle are keyed by the widget id itself.
        styleId = getIntent().getIntExtra("extra_style_id", appWidgetId);
        desktopIconSize = getIntent().getIntExtra("extra_desktop_icon_size", 0);
        // Filled before showStyle builds the first adapter.
        apps.addAll(FreeStyleSettings.loadApps(this, styleId));
        list = findViewById(R.id.free_style_app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        showStyle();
        ClickHandler save = new ClickHandler(this, 9);
        findViewById(R.id.ok).setOnClickListener(save);
        findViewById(R.id.free_style_cancel).setOnClickListener(save);
        findViewById(R.id.free_style_select).setOnClickListener(new ClickDispatcher(this, 7));
        findViewById(R.id.free_style_add_apps).setOnClickListener(v -> {
            ArrayList<ComponentName> selected = new ArrayList<>();
            // Sends the components already in the widget, so the picker opens with the current
            // apps.
            for (Object app : apps) {
                selected.add(((FreeStyleAppInfo) app).component);
            }
            SelectAppsActivity.startForResult(this, selected, 1, MAX_APPS, REQUEST_APPS);
        });
    }

    /** The last style of the list is the custom one, which the user arranges. */
    private void showStyle() {
        int style = FreeStyleSettings.getSelectedStyle(this, styleId);
        // The custom style is the last index of free_style_names; e.g. with five names, style 4
        // gets CustomFreeStyleAdapter and styles 0 to 3 get FreeStyleAdapter.
        boolean custom = style == getResources().getStringArray(R.array.free_style_names).length - 1;
        // A new adapter is built on each call rather than the old one being notified.
        adapter = custom ? new CustomFreeStyleAdapter(this) : new FreeStyleAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves apps and the adapter as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_APPS && data != null) {
            ArrayList<ComponentName> picked = data.getParcelableArrayListExtra(SelectAppsActivity.EXTRA_SELECTED);
            // The picker's list replaces the whole selection, so an app left out there is dropped
            // here.
            apps.clear();
            PackageManager pm = getPackageManager();
            for (ComponentName component : picked) {
                String title = component.getPackageName();
                try {
                    // The activity's label becomes the title; if the component no longer resolves,
                    // the package name set above stays as the title.
                    title = pm.getActivityInfo(component, 0).loadLabel(pm).toString();
                } catch (PackageManager.NameNotFoundException ignored) {
                    // the package name stands for an app without a label
                }
                apps.add(new FreeStyleAppInfo(component, title));
            }
        }
        showStyle();
    }
}
