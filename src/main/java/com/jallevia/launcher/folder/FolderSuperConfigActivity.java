package com.jallevia.launcher.folder;

import androidx.appcompat.app.AppCompatActivity;

/** The settings screen of the super folder. */
public class FolderSuperConfigActivity extends AppCompatActivity {

    /** An option of the screen. */
    public static class CfgItem {
    }

    /** A background option. */
    public static class BgItem extends CfgItem {
        public SuperFolderBgItem superFolderBgItem;
    }

    /** A grid-size option. */
    public static class GridItem extends CfgItem {
        public int spanX;
        public int spanY;

        public GridItem(int spanX, int spanY) {
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }

    public boolean swipeOpenGesture;
    public FolderSuperLayout folderSuperLayout;

    public static void handleClick(FolderSuperConfigActivity activity) {
        throw new UnsupportedOperationException("pending");
    }
}
