package com.welrovan.theme.store;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;

/** Themes of one category of the theme store. */
public class ThemeEachCategoryActivity extends Activity {
    public static int currentCategory;

    public Dialog loadingDialog;
    public ArrayList themeList;
}
