package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.click.ActionClickListener3;
import app.theme.ui.LatestThemeAdapter;
import com.model.x.launcher.R;
import com.welrovan.theme.store.util.FlowLayout;
import com.welrovan.theme.store.view.ThemeFeedView;

import java.util.LinkedHashSet;
import java.util.Set;
import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.databinding.ActivityThemeSearchBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.ThemeInfo;

/**
 * The theme search screen: a search field, the default content, and a two-column grid of results.
 */
public class ThemeSearchMainActivity extends AppCompatActivity {
    public ActivityThemeSearchBinding binding;
    /** The themes of the grid. */
    public List<ThemeInfo> themeList = new ArrayList<>();
    /** The results of the last search; null before the first. */
    public List<ThemeInfo> results;
    /** Spacing of the grid in pixels. */
    public int spacing;

    /** The store's themes that a search looks through. */
    public final List<ThemeInfo> allThemes = new ArrayList<>();
    public LatestThemeAdapter adapter;

    /**
     * The search field (its clear button is ActionClickListener3 kind 9), the store's theme tags
     * as hot words that fill the field (ActionClickListener), and the grid of the themes whose
     * name or tags hold the searched text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_search_activity);
        binding = new ActivityThemeSearchBinding(findViewById(R.id.theme_search_input).getRootView(),
                findViewById(R.id.theme_search_input), findViewById(R.id.theme_search_results),
                findViewById(R.id.theme_search_default));
        spacing = getResources().getDimensionPixelSize(R.dimen.store_feed_spacing);
        results = themeList;
        adapter = new LatestThemeAdapter(this);
        RecyclerView grid = (RecyclerView) binding.resultList;
        grid.setLayoutManager(adapter.getLayoutManager());
        grid.addItemDecoration(adapter.getDecoration());
        grid.setAdapter(adapter);
        findViewById(R.id.theme_search_clear).setOnClickListener(new ActionClickListener3(this, 9));
        findViewById(R.id.theme_search_go).setOnClickListener(v -> search());
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        new Thread(() -> {
            List<ThemeInfo> loaded = ThemeFeedView.loadThemes();
            runOnUiThread(() -> showHotWords(loaded));
        }).start();
    }

    /** Keeps the loaded themes and shows their tags, each once, as hot words. */
    public void showHotWords(List<ThemeInfo> themes) {
        allThemes.clear();
        allThemes.addAll(themes);
        FlowLayout words = (FlowLayout) binding.defaultContent;
        Set<String> tags = new LinkedHashSet<>();
        for (ThemeInfo theme : themes) {
            tags.addAll(theme.tagCategories);
        }
        for (String tag : tags) {
            TextView word = new TextView(this);
            word.setText(tag);
            word.setPadding(24, 12, 24, 12);
            word.setOnClickListener(new ActionClickListener(4, this, word));
            words.addView(word);
        }
        // A search made before the themes came in is made again on them.
        if (binding.resultList.getVisibility() == View.VISIBLE) {
            search();
        }
    }

    /** Shows the themes whose name or tags hold the field's text, ignoring case (the store's English case, in any language); with none typed, the hot words, as the clear leaves them. */
    public void search() {
        String keyword = binding.searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        themeList.clear();
        for (ThemeInfo theme : allThemes) {
            boolean match = theme.name.toLowerCase(Locale.ROOT).contains(keyword);
            for (String tag : theme.tagCategories) {
                match |= tag.toLowerCase(Locale.ROOT).contains(keyword);
            }
            if (match) {
                theme.imageUrl = theme.previewUrl;
                themeList.add(theme);
            }
        }
        binding.defaultContent.setVisibility(keyword.isEmpty() ? View.VISIBLE : View.GONE);
        binding.resultList.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public ActivityThemeSearchBinding getBinding() {
        return binding;
    }

    public ActivityThemeSearchBinding requireBinding() {
        return binding;
    }
}
