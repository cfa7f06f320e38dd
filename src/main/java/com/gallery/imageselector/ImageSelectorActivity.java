package com.gallery.imageselector;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

import model.Folder;

/** The image selector screen with its folder list. */
public class ImageSelectorActivity extends AppCompatActivity {

    public static ArrayList selectedImages = new ArrayList();
    public boolean folderListReady;
    public boolean folderListShowing;
    public View folderListMask;
    public View folderListView;
    public boolean overlayShowing;
    public View overlayView;
    public View bottomPanel;
    public ArrayList folderList = new ArrayList();
    public ArrayList folders = folderList;

    public void confirmSelection() {
        throw new UnsupportedOperationException("pending");
    }

    public void loadImages() {
        throw new UnsupportedOperationException("pending");
    }

    public void hideFolderList() {
        throw new UnsupportedOperationException("pending");
    }

    public void selectFolder(Folder folder) {
        throw new UnsupportedOperationException("pending");
    }

    public static void initFolders(ImageSelectorActivity activity) {
        throw new UnsupportedOperationException("pending");
    }

    public static void refreshFolders(ImageSelectorActivity activity) {
        throw new UnsupportedOperationException("pending");
    }
}
