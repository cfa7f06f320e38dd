package com.jallevia.launcher;

import android.view.View;

import java.util.ArrayList;

/** Told when the items of an app-library folder changed. */
public interface Folder$updateAppLibraryFolderListener {
    void updateAppLibraryFolder(ArrayList<View> items);
}
