package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Comparator;

/** The pages of the app drawer. */
public class AppsCustomizePagedView extends PagedView {
    /** Whether the drawer is in edit mode (icons can be moved and removed). */
    public boolean mIsEditMode;
    private Launcher mLauncher;

    public AppsCustomizePagedView(Context context) {
        this(context, null);
    }

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
    }

    /** The order of the drawer's apps for the sort the user chose. */
    public static Comparator<AppInfo> getComparator(Context context) {
        throw new UnsupportedOperationException("pending");
    }

    public static Launcher getLauncher(AppsCustomizePagedView view) {
        return view.mLauncher;
    }

    public static Context getLauncherContext(AppsCustomizePagedView view) {
        return view.getContext();
    }

    /** Takes a folder off the drawer. */
    public void removeFolder(FolderInfo info) {
        throw new UnsupportedOperationException("pending");
    }

    /** Lays the drawer's apps out again. */
    public void refreshAppsView() {
        throw new UnsupportedOperationException("pending");
    }

    public void refreshAppsViewAfterChangeOrientation() {
        throw new UnsupportedOperationException("pending");
    }

    public void refreshAppsViewAfterChangeSort() {
        throw new UnsupportedOperationException("pending");
    }
}
