package com.jallevia.launcher;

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        AppInfo app = mApps.get(position);
        row.setText(app.title);
        // The row carries its app, which the tap handlers read.
        row.setTag(app);
        return row;
    }
}
