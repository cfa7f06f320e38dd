package com.jallevia.launcher;

/** The ring shown when an item is dragged over a folder; holds the preview's size. */
public class FolderIcon$FolderRingAnimator {
    public static int sPreviewSize = -1;
    public static int sPreviewPadding = -1;
}
