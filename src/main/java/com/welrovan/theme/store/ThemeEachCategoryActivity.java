package com.welrovan.theme.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.task.TaskRunnable;
import app.theme.ui.ThemeLatestAdapter2;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.ThemeFeedView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import model.ThemeInfo;

/**
 * Themes of one category of the theme store: a tab a category of the server's themes (in their
 * order), the grid showing the themes of the chosen one.
 */
public class ThemeEachCategoryActivity extends Activity {
    public static final String EXTRA_CATEGORY = "category";
    /** How long the loading dialog waits for the themes (TaskRunnable 17 then ends it). */
    public static final long LOAD_TIMEOUT = 15000;
    public static int currentCategory;

    public Dialog loadingDialog;
    /** The themes of the category shown. */
    public ArrayList themeList;
    public final List<ThemeInfo> allThemes = new ArrayList<>();
    public final List<String> categories = new ArrayList<>();
    public ThemeLatestAdapter2 adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_each_category_activity);
        currentCategory = getIntent().getIntExtra(EXTRA_CATEGORY, 0);
        themeList = new ArrayList<ThemeInfo>();
        adapter = new ThemeLatestAdapter2(this, themeList);
        ((GridView) findViewById(R.id.theme_category_grid)).setAdapter(adapter);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(new ProgressBar(this));
        loadingDialog.show();
        handler.postDelayed(new TaskRunnable(this, 17), LOAD_TIMEOUT);
        new Thread(() -> {
            List<ThemeInfo> themes = ThemeFeedView.loadThemes();
            handler.post(() -> showThemes(themes));
        }).start();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Shows the loaded themes: a tab a category, the current one checked. */
    public void showThemes(List<ThemeInfo> themes) {
        allThemes.addAll(themes);
        Set<String> names = new LinkedHashSet<>();
        for (ThemeInfo theme : themes) {
            names.addAll(theme.categories);
        }
        categories.addAll(names);
        RadioGroup tabs = findViewById(R.id.theme_category_tabs);
        for (int i = 0; i < categories.size(); i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(i + 1);
            tab.setText(categories.get(i));
            tabs.addView(tab);
        }
        tabs.setOnCheckedChangeListener((group, checkedId) -> selectCategory(checkedId - 1));
        if (currentCategory < categories.size()) {
            tabs.check(currentCategory + 1);
        }
        if (!themeList.isEmpty() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Shows the themes of the category at index. */
    public void selectCategory(int index) {
        currentCategory = index;
        themeList.clear();
        for (ThemeInfo theme : allThemes) {
            if (theme.categories.contains(categories.get(index))) {
                themeList.add(theme);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
