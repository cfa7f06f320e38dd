package com.jallevia.launcher.folder;

import android.content.Context;

import java.io.File;

/**
 * A background offered for super folders; download_url is null for built-in ones.
 */
public class SuperFolderBgItem {
    public String download_url;

    /** Where its download is kept: external files res/super_folder_bg/, named by the url's last segment without extension. */
    public File getFile(Context context) {
        return new File(new File(context.getExternalFilesDir(null), "res").getAbsoluteFile() + "/super_folder_bg/"
                + download_url.substring(download_url.lastIndexOf("/") + 1, download_url.lastIndexOf(".")));
    }
}
