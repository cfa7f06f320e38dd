package com.jallevia.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The content provider over the launcher's database: the table {@code favorites} (the desktop
 * items) and {@code workspaceScreens} (the desktop pages and their order). A uri names the table
 * in its first path segment and, optionally, a row id in the second; {@code ?notify=false} keeps
 * observers from being told of the change.
 */
public class LauncherProvider extends ContentProvider {
    static final String DATABASE_NAME = "launcher.db";
    private static final int DATABASE_VERSION = 1;

    /** App-widget id of the composed (stack) widget. */
    public static final int COMPOSE_WIDGET_ID = -100;

    /** The common apps (iOS style first run) the desktop binds. */
    public static ArrayList<ItemInfo> mCommonFavorite = new ArrayList<>();

    private DatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        LauncherAppState.setLauncherProvider(this);
        return true;
    }

    /** A new screen id: one more than the largest stored one. */
    public synchronized long generateNewScreenId() {
        mOpenHelper.mMaxScreenId = Math.max(mOpenHelper.mMaxScreenId,
                maxId(LauncherSettings.WorkspaceScreens.TABLE_NAME)) + 1;
        return mOpenHelper.mMaxScreenId;
    }

    /** A new item id: one more than the largest stored one. */
    public synchronized long generateNewItemId() {
        mOpenHelper.mMaxItemId = Math.max(mOpenHelper.mMaxItemId,
                maxId(LauncherSettings.Favorites.TABLE_NAME)) + 1;
        return mOpenHelper.mMaxItemId;
    }

    private long maxId(String table) {
        try (Cursor c = mOpenHelper.getReadableDatabase().rawQuery("SELECT MAX(_id) FROM " + table, null)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(args.table);
        Cursor result = qb.query(mOpenHelper.getReadableDatabase(), projection, args.where, args.args,
                null, null, sortOrder);
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public String getType(Uri uri) {
        SqlArguments args = new SqlArguments(uri, null, null);
        return TextUtils.isEmpty(args.where) ? "vnd.android.cursor.dir/" + args.table
                : "vnd.android.cursor.item/" + args.table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SqlArguments args = new SqlArguments(uri, null, null);
        long rowId = mOpenHelper.getWritableDatabase().insert(args.table, null, values);
        if (rowId < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SqlArguments args = new SqlArguments(uri, null, null);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (db.insert(args.table, null, v) < 0) {
                    return 0;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChange(uri);
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().delete(args.table, args.where, args.args);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().update(args.table, values, args.where, args.args);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private void notifyChange(Uri uri) {
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /** The table, selection and arguments that a uri names. */
    static final class SqlArguments {
        final String table;
        final String where;
        final String[] args;

        SqlArguments(Uri uri, String where, String[] args) {
            if (uri.getPathSegments().size() == 1) {
                this.table = uri.getPathSegments().get(0);
                this.where = where;
                this.args = args;
            } else if (uri.getPathSegments().size() == 2 && TextUtils.isEmpty(where)) {
                this.table = uri.getPathSegments().get(0);
                this.where = "_id=?";
                this.args = new String[] {String.valueOf(ContentUris.parseId(uri))};
            } else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }
    }

    /** Creates the launcher's tables. */
    static final class DatabaseHelper extends SQLiteOpenHelper {
        long mMaxItemId = -1;
        long mMaxScreenId = -1;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + LauncherSettings.Favorites.TABLE_NAME + " ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "title TEXT,"
                    + "intent TEXT,"
                    + "container INTEGER,"
                    + "screen INTEGER,"
                    + "cellX INTEGER,"
                    + "cellY INTEGER,"
                    + "spanX INTEGER,"
                    + "spanY INTEGER,"
                    + "itemType INTEGER,"
                    + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + "appWidgetProvider TEXT,"
                    + "icon BLOB"
                    + ");");
            db.execSQL("CREATE TABLE " + LauncherSettings.WorkspaceScreens.TABLE_NAME + " ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "screenRank INTEGER"
                    + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + LauncherSettings.Favorites.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + LauncherSettings.WorkspaceScreens.TABLE_NAME);
            onCreate(db);
        }
    }
}
