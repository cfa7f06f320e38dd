package com.jallevia.launcher;

import android.view.View;

import java.util.ArrayList;

/** A folder of the iOS 14 app library page; shows the first items of its folder. */
public class OSAppLibraryOuterFolder implements Folder$updateAppLibraryFolderListener {
    @Override
    public void updateAppLibraryFolder(ArrayList<View> items) {
        throw new UnsupportedOperationException("pending");
    }
}
