package com.welrovan.theme.store;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.clicks.ClickDispatcher;
import app.events.AppBroadcastReceiver;
import app.theme.ui.FilterLoadRunnable;
import app.theme.ui.ThemeLatestAdapter2;
import com.model.x.launcher.R;
import java.util.LinkedHashSet;
import java.util.Set;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.BaseAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.feedback.holder.MessageHandler;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.util.FlowLayout;
import com.welrovan.theme.store.view.ThemeFeedView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;
import storage.StorageConstants;


/** The theme tab of the theme store with its tag filter. */
public class NewThemeTabActivity extends AppCompatActivity {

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
    public final Handler handler = new MessageHandler(this, Looper.getMainLooper());
    public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 6);

    /**
     * The store's themes in a grid, filtered by the tags chosen in the filter popup (ClickDispatcher
     * kind 19); a download or an uninstall refreshes their labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_theme_tab_activity);
        rootLayout = findViewById(R.id.new_theme_root);
        adapter = new ThemeLatestAdapter2(this, (ArrayList<ThemeInfo>) filteredThemes);
        ((GridView) findViewById(R.id.new_theme_grid)).setAdapter(adapter);
        findViewById(R.id.new_theme_filter_button).setOnClickListener(new ClickDispatcher(this, 19));
        IntentFilter filter = new IntentFilter(getPackageName() + ".action_theme_download_label");
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        new Thread(new FilterLoadRunnable(this, false)).start();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Fills a group of the filter popup with its tags, the one at index selected (a number in text,
     * or null) marked; a tap marks one tag of the group at a time, or none.
     */
    public void setupFlowLayout(List<String> tags, FlowLayout layout, String selected) {
        layout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(this);
            tag.setText(tags.get(i));
            tag.setPadding(24, 12, 24, 12);
            tag.setSelected(String.valueOf(i).equals(selected));
            tag.setTextColor(tag.isSelected() ? 0xFF3F51B5 : 0xFF757575);
            tag.setOnClickListener(v -> {
                boolean select = !v.isSelected();
                for (int j = 0; j < layout.getChildCount(); j++) {
                    TextView other = (TextView) layout.getChildAt(j);
                    other.setSelected(select && other == v);
                    other.setTextColor(other.isSelected() ? 0xFF3F51B5 : 0xFF757575);
                }
            });
            layout.addView(tag);
        }
    }

    /**
     * Reads the store's themes (the kept theme list, else the server's) with their tags, which
     * become the filter's style tags.
     */
    public void loadThemes() {
        List<ThemeInfo> loaded = new ArrayList<>();
        try {
            String json = StorageConstants.readText(StorageConstants.getFile(this, "themes.json"));
            loaded = ThemeFeedView.parseThemes(json != null ? json : ThemeConfigService.getThemeConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Set<String> tags = new LinkedHashSet<>();
        for (ThemeInfo theme : loaded) {
            tags.addAll(theme.tags);
        }
        synchronized (themes) {
            themes.clear();
            themes.addAll(loaded);
            styleTags.clear();
            styleTags.addAll(tags);
        }
        // The grid shows every theme until a filter is chosen.
        handler.post(() -> {
            if (selectedTags.isEmpty()) {
                filteredThemes.clear();
                filteredThemes.addAll(themes);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Marks the themes that are downloaded (their directory is under ROOT_DIR) as ready to apply. */
    public void updateLabels() {
        synchronized (themes) {
            for (ThemeInfo theme : themes) {
                theme.canApply = new File(StorageConstants.ROOT_DIR + theme.name).isDirectory();
            }
        }
    }
}
