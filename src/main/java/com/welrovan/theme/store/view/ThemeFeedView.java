/*
 * Shows the store's themes as a RecyclerView page and parses the store's theme list. The
 * constructor inflates the feed layout, reads the spacing, gives the list ThemeFeedAdapter's
 * layout manager and decoration, then calls refresh. refresh shows the loading view and launches
 * ThemeFeedRefresh on the IO dispatcher, with ThemeLoadErrorHandler called on completion. loadData
 * and loadThemes both fetch the JSON through ThemeConfigService.getThemeConfig and turn it into
 * ThemeInfo objects with parseThemes and parseTheme.
 */
package com.welrovan.theme.store.view;

import com.welrovan.theme.store.config.ThemeConfigService;
import model.ThemeInfo;
import storage.StorageConstants;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.LayoutInflater;
import android.view.View;

import app.click.ThemeFeedAdapter;
import app.click.ThemeFeedRefresh;
import app.click.ThemeLoadErrorHandler;
import com.model.x.launcher.R;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.TabView;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** The theme store's theme feed page. */
public class ThemeFeedView extends TabView implements CoroutineScope {
    /**
     * loadData clears and refills this list while holding its monitor, so a reader that takes the
     * same lock never sees it half-filled.
     */
    public final List<Object> items = new ArrayList<>();
    public int spacing;
    public int offsetStartPosition;
    public RecyclerView.Adapter adapter;
    private FeedBinding binding;
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public ThemeFeedView(Context context) {
        this(context, null);
    }

    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.store_feed_view, this, true);
        binding = new FeedBinding(root, root.findViewById(R.id.feed_loading));
        spacing = getResources().getDimensionPixelSize(R.dimen.store_feed_spacing);
        ThemeFeedAdapter feedAdapter = new ThemeFeedAdapter(this);
        adapter = feedAdapter;
        RecyclerView list = root.findViewById(R.id.feed_list);
        list.setLayoutManager(feedAdapter.getLayoutManager());
        list.addItemDecoration(feedAdapter.getItemDecoration());
        list.setAdapter(feedAdapter);
        refresh();
    }

    /** Loads the feed again in the background; the list is redrawn when the load ends or fails. */
    public void refresh() {
        binding.loadingView.setVisibility(View.VISIBLE);
        // Because this view is the scope, the job runs in its MainScope. The completion handler
        // runs after success, failure or cancellation.
        BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ThemeFeedRefresh(this, null))
                .invokeOnCompletion((Function1) new ThemeLoadErrorHandler(this, 0));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public FeedBinding getBinding() {
        return binding;
    }

    /**
     * Reads the store's theme list (ThemeConfigService) into items, in the list's order; a list
     * that can't be had leaves the feed empty.
     */
    public static void loadData(ThemeFeedView view) {
        // The list starts empty, so a failed fetch or parse empties items instead of keeping the
        // earlier themes.
        List<ThemeInfo> themes = new ArrayList<>();
        try {
            // getThemeConfig throws IOException when neither the server nor the kept copy yields
            // the JSON. A JSONException from parsing is caught here as well.
            themes = parseThemes(ThemeConfigService.getThemeConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (view.items) {
            view.items.clear();
            view.items.addAll(themes);
        }
    }

    /** The themes of the store's server, or none where its list can't be had. */
    public static List<ThemeInfo> loadThemes() {
        // This is the same fetch and parse as loadData, but it returns the list instead of filling
        // items.
        try {
            return parseThemes(ThemeConfigService.getThemeConfig());
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The themes of the store's theme list json, in its order, with their tags. */
    public static List<ThemeInfo> parseThemes(String json) throws JSONException {
        List<ThemeInfo> themes = new ArrayList<>();
        // The top-level object must hold a "themes" array; without one, a JSONException goes to
        // the caller.
        JSONArray array = new JSONObject(json).getJSONArray("themes");
        for (int i = 0; i < array.length(); i++) {
            // An entry that fails to parse, for example one without theme_preview, throws. The
            // whole list is then lost, not only that theme.
            themes.add(parseTheme(array.getJSONObject(i)));
        }
        return themes;
    }

    /** One theme of the store's theme list (the fields that SuggestionLoaderRunnable reads too). */
    public static ThemeInfo parseTheme(JSONObject json) throws JSONException {
        ThemeInfo theme = new ThemeInfo();
        // The opt getters fall back to defaults when a key is missing. The three arrays below are
        // read with getJSONArray, which throws when an array is missing.
        theme.themeName = json.optString("theme_name");
        theme.name = theme.themeName;
        theme.themeId = json.optInt("theme_id");
        theme.id = String.valueOf(theme.themeId);
        theme.likeCount = json.optInt("theme_like");
        theme.zipSize = json.optDouble("zip_size");
        // Only a prime_tag of exactly 1 marks a theme prime. A value of 0 or 2, or a missing tag,
        // does not.
        theme.isPrime = json.optInt("prime_tag") == 1;
        JSONArray previews = json.getJSONArray("theme_preview");
        for (int j = 0; j < previews.length(); j++) {
            theme.previews.add(previews.getString(j));
        }
        // The first preview serves as the preview, thumb and image URL; with no previews, all
        // three are null.
        theme.previewUrl = theme.previews.isEmpty() ? null : theme.previews.get(0);
        theme.thumbUrl = theme.previewUrl;
        theme.imageUrl = theme.previewUrl;
        JSONArray categories = json.getJSONArray("category_name");
        for (int j = 0; j < categories.length(); j++) {
            theme.categories.add(categories.getString(j));
        }
        theme.category = theme.categories.isEmpty() ? null : theme.categories.get(0);
        JSONArray tags = json.getJSONArray("tag_category");
        for (int j = 0; j < tags.length(); j++) {
            theme.tagCategories.add(tags.getString(j));
        }
        theme.tags = new ArrayList<>(theme.tagCategories);
        // The comparison ignores case, so a first category of "latest" also counts. A null
        // category gives false.
        theme.isNew = "Latest".equalsIgnoreCase(theme.category);
        theme.zipUrl = json.optString("zip_url");
        theme.isOnline = true;
        theme.savePath = StorageConstants.THEME_PATH;
        theme.path = StorageConstants.THEME_PATH;
        // The package name is built from the theme name: a theme_name of "Ocean" gives
        // com.welrovan.theme.Ocean.
        theme.packageName = "com.welrovan.theme." + theme.themeName;
        return theme;
    }
}
