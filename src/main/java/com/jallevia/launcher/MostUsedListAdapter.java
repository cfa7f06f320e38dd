package com.jallevia.launcher;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The list of apps on the "apps used most" screen; taps go to its callback (the activity). */
public class MostUsedListAdapter extends BaseAdapter {
    public final Object mCallback;
    private final ArrayList<AppInfo> mApps;

    public MostUsedListAdapter(Object callback, ArrayList<AppInfo> apps) {
        mCallback = callback;
        mApps = apps;
    }

    @Override
    public int getCount() {
        return mApps.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return mApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** A row: the app's icon and name; tapping it goes to the callback (LauncherActionClickListener 5). */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        AppInfo app = getItem(position);
        Drawable icon = LauncherAppState.getInstance(parent.getContext()).getIconCache().getIcon(app.intent);
        int size = Utilities.getIconSize(parent.getContext(), 1);
        icon.setBounds(0, 0, size, size);
        row.setCompoundDrawables(icon, null, null, null);
        row.setText(app.title);
        row.setTag(app);
        row.setOnClickListener(new LauncherActionClickListener(this, 5));
        return row;
    }
}
