package com.jallevia.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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
        throw new UnsupportedOperationException("pending");
    }
}
