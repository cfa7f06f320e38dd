package com.jallevia.launcher.folder;

import androidx.profileinstaller.e;

import java.io.File;

/**
 * Completion of a super-folder background download: the config screen, the tapped background item
 * and the file the download writes. Run on the main thread, it shows the background in the
 * screen's preview.
 */
public final class CfgDownloadCallback implements Runnable {
    public final FolderSuperConfigActivity activity;
    public final FolderSuperConfigActivity.CfgItem item;
    public final File file;

    public CfgDownloadCallback(FolderSuperConfigActivity activity, FolderSuperConfigActivity.CfgItem item, File file) {
        this.activity = activity;
        this.item = item;
        this.file = file;
    }

    @Override
    public void run() {
        activity.folderSuperLayout.post(new e(20, activity.folderSuperLayout, ((FolderSuperConfigActivity.BgItem) item).superFolderBgItem));
    }
}
