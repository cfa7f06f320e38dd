package com.jallevia.launcher.folder;

/**
 * A background offered for super folders; download_url is null for built-in ones.
 */
public class SuperFolderBgItem {
    public String download_url;
}
