package com.welrovan.theme.store;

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
    public final Handler handler = new MessageHandler(this, Looper.getMainLooper());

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

    /** Reads the store's themes (the kept theme list, else the server's) with their tags. */
    public void loadThemes() {
        List<ThemeInfo> loaded = new ArrayList<>();
        try {
            String json = StorageConstants.readText(StorageConstants.getFile(this, "themes.json"));
            loaded = ThemeFeedView.parseThemes(json != null ? json : ThemeConfigService.getThemeConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (themes) {
            themes.clear();
            themes.addAll(loaded);
        }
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
