package com.liveeffectlib.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.click2.ClickHandler;
import app.livewallpaper.LiveWallpaperTask;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live wallpaper search screen (the store's search on its live tab): the wallpapers whose name
 * holds the typed text; a tap opens the wallpaper's preview.
 */
public class SearchActivity extends AppCompatActivity implements TextWatcher {

    /** The live wallpapers searched: those of the pages loaded, else of the kept list. */
    public static final List<Object> allItems = new ArrayList<>();
    /** The wallpapers shown, in the list's order. */
    public final ArrayList<WallpaperItem> results = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_search);
        findViewById(R.id.live_search_back).setOnClickListener(new ClickHandler(this, 12));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.live_search_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> PreviewActivity.startPreview(this, results.get(position), false));
        EditText edit = findViewById(R.id.live_search_edit);
        edit.addTextChangedListener(this);
        afterTextChanged(edit.getText());
    }

    /** Shows each wallpaper (once: the pages may add one again) whose name holds the text, in any case (the store's English case, in any language). */
    @Override
    public void afterTextChanged(Editable s) {
        // Opened before the list came in, the search reads it again once it is kept.
        if (allItems.isEmpty()) {
            try {
                allItems.addAll(LiveWallpaperTask.parseAll(new JSONObject(LiveWallpaperTask.loadCachedJson(this))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        results.clear();
        adapter.clear();
        HashSet<String> shown = new HashSet<>();
        for (Object item : allItems) {
            WallpaperItem wallpaper = (WallpaperItem) item;
            if (wallpaper.name.toLowerCase(Locale.ROOT).contains(query) && shown.add(wallpaper.id)) {
                results.add(wallpaper);
                adapter.add(wallpaper.name);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
