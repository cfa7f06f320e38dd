package com.jallevia.launcher;

import android.net.Uri;

/** The contract of the launcher's database: the favorites (items) and the desktop screens. */
public final class LauncherSettings {
    public static final String AUTHORITY = "com.model.x.launcher.settings";

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private LauncherSettings() {
    }

    /** The desktop items. */
    public static final class Favorites {
        public static final String TABLE_NAME = "favorites";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "?notify=true");
        /**
         * This is the same table URI as CONTENT_URI, except that notify is false instead of true.
         */
        public static final Uri CONTENT_URI_NO_NOTIFICATION =
                Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "?notify=false");

        public static final String _ID = "_id";
        public static final String TITLE = "title";
        public static final String INTENT = "intent";
        public static final String CONTAINER = "container";
        public static final String SCREEN = "screen";
        public static final String CELLX = "cellX";
        public static final String CELLY = "cellY";
        public static final String SPANX = "spanX";
        public static final String SPANY = "spanY";
        public static final String ITEM_TYPE = "itemType";
        public static final String APPWIDGET_ID = "appWidgetId";
        public static final String ICON = "icon";
        public static final String APPWIDGET_PROVIDER = "appWidgetProvider";

        public static final long CONTAINER_DESKTOP = -100;
        public static final long CONTAINER_HOTSEAT = -101;

        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;
        public static final int ITEM_TYPE_FOLDER = 2;
        /**
         * Type values are stored in the itemType column, and 3 has no constant here.
         */
        public static final int ITEM_TYPE_APPWIDGET = 4;
        public static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;

        private Favorites() {
        }

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/" + id + "?notify=false");
        }
    }

    /** The desktop pages and their order. */
    public static final class WorkspaceScreens {
        public static final String TABLE_NAME = "workspaceScreens";
        /**
         * Unlike favorites, this table offers only a notify=true URI.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "?notify=true");
        public static final String _ID = "_id";
        public static final String SCREEN_RANK = "screenRank";

        private WorkspaceScreens() {
        }
    }
}
