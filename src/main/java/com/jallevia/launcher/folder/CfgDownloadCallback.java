package com.jallevia.launcher.folder;

import java.io.File;

/**
 * Completion of a super-folder background download: the config screen, the tapped background item
 * and the file the download writes.
 */
public final class CfgDownloadCallback {
    public final FolderSuperConfigActivity activity;
    public final FolderSuperConfigActivity.CfgItem item;
    public final File file;

    public CfgDownloadCallback(FolderSuperConfigActivity activity, FolderSuperConfigActivity.CfgItem item, File file) {
        this.activity = activity;
        this.item = item;
        this.file = file;
    }
}
