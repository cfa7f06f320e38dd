package com.jallevia.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The iOS 14 style app library page: apps grouped in folders, with a search. Its folders are the
 * model's folders (LauncherModel.sAppLibraryFolders) by title, after a row of the newest apps; it
 * loads them when it is shown (Folder$7's last case).
 */
public class OSAppLibraryLayout extends FrameLayout {
    private final TextView mSearchBar;
    private final EditText mSearchInput;
    private final TextView mCancel;
    private final GridLayout mFolders;
    private final LinearLayout mResults;
    private final ScrollView mFolderPage;
    private final ScrollView mResultPage;
    /**
     * The "action_refresh_library" (an app left its folder, or was installed, updated or removed;
     * a folder opened from the library closed)
     * loads the folders again, once the model's work queued before it (an emptied folder's
     * deletion) is done.
     */
    private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LauncherModel.sWorker.post(() -> post(new Folder$7(new IconCache$1(OSAppLibraryLayout.this, null, null), -1)));
        }
    };

    public OSAppLibraryLayout(Context context) {
        this(context, null);
    }

    public OSAppLibraryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        mSearchBar = new TextView(context);
        mSearchBar.setText(R.string.app_library_search);
        mSearchBar.setOnClickListener(new LauncherActionClickListener(this, 6));
        mSearchInput = new EditText(context);
        mSearchInput.setHint(R.string.app_library_search);
        mSearchInput.setSingleLine();
        mSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            showResults(v.getText().toString().trim());
            return true;
        });
        mCancel = new TextView(context);
        mCancel.setText(R.string.app_library_cancel);
        mCancel.setOnClickListener(new OSAppLibraryClickListener(this));
        bar.addView(mSearchBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mSearchInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mCancel);
        page.addView(bar);
        mFolders = new GridLayout(context);
        mFolders.setColumnCount(2);
        mFolderPage = new ScrollView(context);
        mFolderPage.addView(mFolders);
        page.addView(mFolderPage);
        mResults = new LinearLayout(context);
        mResults.setOrientation(LinearLayout.VERTICAL);
        mResultPage = new ScrollView(context);
        mResultPage.addView(mResults);
        page.addView(mResultPage);
        addView(page);
        showSearch(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Folder$7(new IconCache$1(this, null, null), -1));
        ContextCompat.registerReceiver(getContext(), mRefreshReceiver, new IntentFilter("action_refresh_library"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Left (Back, Home) with its search open, the library takes the search's keyboard with it.
        showSearch(false);
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(mRefreshReceiver);
    }

    /** Whether info is an app not among apps yet: one kept in two places (the desktop and a folder) is listed once. */
    private static boolean isNewApp(List<? extends ItemInfo> apps, ItemInfo info) {
        return info instanceof ShortcutInfo && (info.componentName == null
                || apps.stream().noneMatch(app -> info.componentName.equals(app.componentName)));
    }

    /** Loads the app library's folders again. */
    public static void refreshAppLibrary(OSAppLibraryLayout layout) {
        ArrayList<ShortcutInfo> apps = new ArrayList<>();
        synchronized (LauncherModel.sBgLock) {
            LauncherModel.sAppLibraryFolders.clear();
            LauncherModel.sAppLibraryFolders.putAll(LauncherModel.sBgDataModel.folders);
            for (ItemInfo info : LauncherModel.sBgDataModel.itemsIdMap.values()) {
                if (isNewApp(apps, info)) {
                    apps.add((ShortcutInfo) info);
                }
            }
        }
        ArrayList<Map.Entry<Long, FolderInfo>> folders = new ArrayList<>(LauncherModel.sAppLibraryFolders.entrySet());
        folders.sort(new LauncherModelTask19(2));
        apps.sort(new LauncherModelTask20(2));
        layout.mFolders.removeAllViews();
        FolderInfo recent = new FolderInfo();
        recent.title = layout.getContext().getString(R.string.app_library_recent);
        recent.contents.addAll(apps);
        layout.mFolders.addView(new OSAppLibraryOuterFolder(layout, recent).mView);
        for (Map.Entry<Long, FolderInfo> folder : folders) {
            layout.mFolders.addView(new OSAppLibraryOuterFolder(layout, folder.getValue()).mView);
        }
        layout.showResults(layout.mSearchInput.getText().toString().trim());
    }

    /** The tap on the search's cancel: the search closes, its text cleared and its results those of no text. */
    public static void handleClick(OSAppLibraryLayout layout) {
        layout.mSearchInput.setText("");
        layout.showResults("");
        layout.showSearch(false);
    }

    /** Shows or hides the app library's search. */
    public void showSearch(boolean show) {
        mSearchBar.setVisibility(show ? GONE : VISIBLE);
        mSearchInput.setVisibility(show ? VISIBLE : GONE);
        mCancel.setVisibility(show ? VISIBLE : GONE);
        mFolderPage.setVisibility(show ? GONE : VISIBLE);
        mResultPage.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            mSearchInput.requestFocus();
        } else {
            // The keyboard typing into the search goes with it.
            getContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** The apps of the library whose name holds query, by name. */
    private void showResults(String query) {
        ArrayList<ItemInfo> apps = new ArrayList<>();
        synchronized (LauncherModel.sBgLock) {
            for (ItemInfo info : LauncherModel.sBgDataModel.itemsIdMap.values()) {
                if (isNewApp(apps, info) && String.valueOf(info.title).toLowerCase().contains(query.toLowerCase())) {
                    apps.add(info);
                }
            }
        }
        apps.sort(LauncherModel.getAppNameComparator());
        mResults.removeAllViews();
        for (ItemInfo app : apps) {
            mResults.addView(OSAppLibraryOuterFolder.appView(this, (ShortcutInfo) app));
        }
    }
}
