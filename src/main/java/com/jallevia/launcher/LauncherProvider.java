package com.jallevia.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/** The content provider over the launcher's database (favorites and workspace screens). */
public class LauncherProvider extends ContentProvider {
    /** App-widget id of the composed (stack) widget. */
    public static final int COMPOSE_WIDGET_ID = -100;

    /** The common apps (iOS style first run) the desktop binds. */
    public static ArrayList<ItemInfo> mCommonFavorite = new ArrayList<>();

    private long mMaxScreenId = -1;

    @Override
    public boolean onCreate() {
        LauncherAppState.setLauncherProvider(this);
        return true;
    }

    public long generateNewScreenId() {
        if (mMaxScreenId < 0) {
            throw new UnsupportedOperationException("pending");
        }
        mMaxScreenId += 1;
        return mMaxScreenId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("pending");
    }
}
