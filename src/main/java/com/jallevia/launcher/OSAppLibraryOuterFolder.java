package com.jallevia.launcher;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A folder of the iOS 14 app library page; shows the first items of its folder, and tapping its
 * name opens the folder from its icon on the desktop.
 */
public class OSAppLibraryOuterFolder implements Folder$updateAppLibraryFolderListener {
    static final int PREVIEW_COUNT = 4;
    final LinearLayout mView;
    private final OSAppLibraryLayout mLibrary;
    private final GridLayout mPreview;

    OSAppLibraryOuterFolder(OSAppLibraryLayout library, FolderInfo info) {
        mLibrary = library;
        mView = new LinearLayout(library.getContext());
        mView.setOrientation(LinearLayout.VERTICAL);
        mPreview = new GridLayout(library.getContext());
        mPreview.setColumnCount(2);
        mView.addView(mPreview);
        TextView name = new TextView(library.getContext());
        name.setText(info.title);
        // A long name is cut, as the apps' labels are, within its column: half the page.
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setMaxWidth(library.getResources().getDisplayMetrics().widthPixels / 2);
        if (info.id != ItemInfo.NO_ID) {
            // The newest apps' row has no folder to open.
            name.setOnClickListener(v -> open(info));
        }
        mView.addView(name);
        ArrayList<View> items = new ArrayList<>();
        for (ShortcutInfo item : info.contents) {
            View view = new View(library.getContext());
            view.setTag(item);
            items.add(view);
        }
        updateAppLibraryFolder(items);
    }

    /** An app of the library: its icon and name; tapping it starts the app. */
    static BubbleTextView appView(OSAppLibraryLayout library, ShortcutInfo info) {
        BubbleTextView view = new BubbleTextView(library.getContext());
        view.applyFromShortcutInfo(info, LauncherAppState.getInstance(library.getContext()).getIconCache());
        view.setOnClickListener((Launcher) library.getContext());
        return view;
    }

    private void open(FolderInfo info) {
        Launcher launcher = (Launcher) mLibrary.getContext();
        View icon = launcher.mWorkspace.getViewForTag(info);
        if (icon instanceof FolderIcon) {
            Folder folder = ((FolderIcon) icon).mFolder;
            folder.isOSAppLibraryFolder = true;
            folder.updateAppLibraryFolderListener = this;
            launcher.openFolder((FolderIcon) icon);
        }
    }

    /** Shows the first items of the folder in the order given. */
    @Override
    public void updateAppLibraryFolder(ArrayList<View> items) {
        mPreview.removeAllViews();
        for (int i = 0; i < Math.min(PREVIEW_COUNT, items.size()); i++) {
            mPreview.addView(appView(mLibrary, (ShortcutInfo) items.get(i).getTag()));
        }
    }
}
