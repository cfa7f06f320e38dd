/*
 * Builds the guide's theme list in three steps: the view is inflated on the UI thread, a task runs
 * on a single-thread executor, and loadThemes fills the list back on the UI thread through a post
 * on the list view. A tap stores the package at the tapped position through SettingData. That
 * lookup goes by index into themes, so themes, titles and the adapter's rows must keep the same
 * order.
 */
package com.jallevia.launcher.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.profileinstaller.e;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The guide's theme choice page: the built-in themes; picking one makes it the launcher's theme.
 */
public class ThemeSelectFragment extends Fragment {
    /** The built-in themes' package names and their titles. */
    static final String[] THEMES = {"com.model.x.launcher", "native", "com.model.x.launcher.androidL",
            "com.model.x.launcher.colortheme"};
    /**
     * Paired with THEMES by index: loadThemes reads TITLES[i] for THEMES[i], so both arrays must
     * keep the same length and order.
     */
    static final int[] TITLES = {R.string.app_name, R.string.theme_native, R.string.theme_android_l,
            R.string.theme_color};

    public final List<String> themes = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    private ListView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = (ListView) inflater.inflate(R.layout.guide_theme_select, container, false);
        // themes is empty until the posted fill runs. The adapter is set in that same post after
        // themes is filled, so rows appear only once their positions exist in themes.
        mList.setOnItemClickListener((parent, view, position, id) ->
                SettingData.setThemePackageName(requireContext(), themes.get(position)));
        Context context = requireContext().getApplicationContext();
        // A new single-thread executor runs the task built from this fragment and the application
        // context, off the UI thread.
        Executors.newSingleThreadExecutor().execute(new e(21, this, context));
        return mList;
    }

    /**
     * Loads the themes offered on the page (run off the UI thread).
     */
    public static void loadThemes(ThemeSelectFragment fragment, Context context) {
        List<String> themes = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < THEMES.length; i++) {
            themes.add(THEMES[i]);
            titles.add(context.getString(TITLES[i]));
        }
        String current = SettingData.getThemePackageName(context);
        // The public lists and the adapter are changed only inside this post, on the UI thread
        // that owns the list view.
        fragment.mList.post(() -> {
            fragment.themes.addAll(themes);
            fragment.titles.addAll(titles);
            fragment.mList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, titles));
            // indexOf gives -1 when the stored theme is not a built-in one, and Math.max turns
            // that into row 0, so an unknown package checks the first row.
            fragment.mList.setItemChecked(Math.max(0, themes.indexOf(current)), true);
        });
    }
}
