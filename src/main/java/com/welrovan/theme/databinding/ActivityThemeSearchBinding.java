package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.EditText;

/**
 * Views of the theme search screen (ThemeSearchMainActivity). searchInput and searchEdit are the
 * one search field.
 */
public final class ActivityThemeSearchBinding {
    public final View root;
    public final EditText searchInput;
    public final EditText searchEdit;
    public final View resultList;
    public final View defaultContent;

    public ActivityThemeSearchBinding(View root, EditText searchInput, View resultList, View defaultContent) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchEdit = searchInput;
        this.resultList = resultList;
        this.defaultContent = defaultContent;
    }

    public View getRoot() {
        return root;
    }
}
