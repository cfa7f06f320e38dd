package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;

import com.jallevia.launcher.setting.data.SettingData;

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
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Comparator<AppInfo> getComparator(Context context) {
        switch (SettingData.getAppsSort(context)) {
            case 1:
                return (Comparator) new LauncherModelTask19(0);
            case 2:
                return (Comparator) new LauncherModelTask20(0);
            case 5:
                return (Comparator) new LauncherModelTask21();
            default:
                return (Comparator) LauncherModel.getAppNameComparator();
        }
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
