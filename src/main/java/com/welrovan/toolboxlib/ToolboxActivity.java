/*
 * Shows a four-column grid that opens with a weather entry. The grid lists themeItems followed by
 * wallpaperItems, copied from two static lists that other code fills. A broadcast receiver,
 * registered only for the lifetime of the activity, copies the lists again each time the
 * "theme_wallpaper_items_change" broadcast arrives.
 */
package com.welrovan.toolboxlib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import app.click.ActionClickListener2;
import app.toolbox.ToolboxAdapter;
import app.toolbox.ToolboxItem;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbox screen: the weather entry, then the suggested themes and wallpapers
 * (themeItems and wallpaperItems), refreshed when the launcher publishes new ones.
 */
public class ToolboxActivity extends Activity {
    /**
     * Shared by every instance of the activity; items holds a copy of them taken at the last load.
     */
    public static final List themeItems = new ArrayList();
    public static final List wallpaperItems = new ArrayList();
    /**
     * The adapter was given this list, so loadItems refills it in place instead of replacing it.
     */
    private final ArrayList<ToolboxItem> items = new ArrayList<>();
    private ToolboxAdapter adapter;
    private final BroadcastReceiver itemsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread by default, so the list changes where the adapter
            // reads it.
            loadItems();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbox_activity);
        // 3 is ActionClickListener2.ACTION_TOOLBOX_WEATHER.
        findViewById(R.id.toolbox_weather).setOnClickListener(new ActionClickListener2(findViewById(R.id.toolbox_weather), 3));
        RecyclerView list = findViewById(R.id.toolbox_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ToolboxAdapter(this, items);
        list.setAdapter(adapter);
        // loadItems needs adapter, so it runs only after the adapter is set.
        loadItems();
        // The receiver is registered last so that no broadcast can reach loadItems before the
        // adapter exists; RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts.
        ContextCompat.registerReceiver(this, itemsReceiver, new IntentFilter("theme_wallpaper_items_change"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void loadItems() {
        items.clear();
        items.addAll(themeItems);
        items.addAll(wallpaperItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the activity is not held by the receiver after
        // it is destroyed.
        unregisterReceiver(itemsReceiver);
    }
}
