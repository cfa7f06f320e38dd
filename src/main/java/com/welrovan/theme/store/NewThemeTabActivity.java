package com.welrovan.theme.store;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.welrovan.theme.store.util.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;

/** The theme tab of the theme store with its tag filter. */
public class NewThemeTabActivity extends AppCompatActivity {

    public static int sTabIndex;
    public ViewGroup rootLayout;
    public String selectedStyle;
    public String selectedShape;
    public String selectedColor;
    public String selectedLife;
    public List<String> selectedTags = new ArrayList<>();
    public List<String> styleTags = new ArrayList<>();
    public List<String> shapeTags = new ArrayList<>();
    public List<String> colorTags = new ArrayList<>();
    public List<String> lifeTags = new ArrayList<>();
    public List<ThemeInfo> themes = new ArrayList<>();
    public List<ThemeInfo> filteredThemes = new ArrayList<>();
    public BaseAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void setupFlowLayout(List<String> tags, FlowLayout layout, String selected) {
        throw new UnsupportedOperationException("pending");
    }

    public void loadThemes() {
        throw new UnsupportedOperationException("pending");
    }

    public void updateLabels() {
        throw new UnsupportedOperationException("pending");
    }
}
