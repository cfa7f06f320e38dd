package com.android.wallpaperpicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

/** The wallpaper picker: picks and crops a wallpaper (action SET_WALLPAPER). */
public class WallpaperPickerActivity extends Activity {
    /** The request code of the picker's image pick. */
    public static int K;

    /** The picked image file, and its name, path and type. */
    public File F;
    public String G;
    public String H;
    public String I;

    /** Whether the custom-wallpaper panel is shown instead of the default one. */
    public boolean customMode;
    /** Whether a blank custom tile was added to the tile container. */
    public boolean tileAdded;
    public View customTitle;
    public View customBackButton;
    public View customPanel;
    public View customOverlay;
    public View customDivider;
    public View defaultTitle;
    public View defaultPanel;
    public View defaultHint;
    public View scrollView;
    public ViewGroup tileContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("pending");
    }
}
