/*
 * Runs the launcher's search screen: typed text filters the installed apps held by the launcher
 * model, a submitted keyword goes out as a web search, and voice input fills the search box.
 * onCreate looks up every view into binding, searchViews and resultList, and every later callback
 * relies on them. Text edits reach afterTextChanged. refreshList rebuilds result rows from the
 * box's current text each time it runs. Every row comes from newRow and shares onClick, which
 * picks its action by the row's tag type: an AppInfo is launched, a String is searched. Voice
 * results only write into the box and so take the same typing path.
 */
package com.example.search;

import adapter.TopSitesAdapter;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener2;
import app.clicks.ClickDispatcher;
import app.core.MultiCallback;
import app.core.TaskRunnable;
import app.tasks.SwitchTaskRunnable;
import app.ui.AppHandler;

import com.example.search.model.HotWordInfo;
import com.facebook.ads.g;
import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.FolderIcon;
import com.jallevia.launcher.ItemInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.LauncherModel;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The launcher's search screen: typing filters the installed apps that the launcher's model
 * holds; the search key opens the web search of the keyword, which is kept among the top sites.
 */
public class SearchActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener,
        View.OnClickListener {
    /**
     * Read once in onCreate, where a true value makes the startup task also ask AppHandler for the
     * earlier keywords.
     */
    public static final String EXTRA_SHOW_RECENT = "show_recent";
    /**
     * When true, onCreate starts speech input at once instead of waiting for the voice icon.
     */
    public static final String EXTRA_VOICE = "voice";
    /**
     * Matched in onActivityResult so that only the speech recognizer's answer fills the search
     * box.
     */
    private static final int REQUEST_VOICE = 1;

    /** Views of the search bar. */
    public static final class Binding {
        public EditText searchEdit;
        public View searchIcon;
        public View voiceIcon;
        public View clearIcon;
        public View hotWordContainer;
    }

    /** Views of the result area. */
    public static final class SearchViews {
        public View resultsView;
        public View emptyView;
    }

    /** Views of the top-sites row. */
    public static final class TopSitesHolder {
        public View container;
    }

    public Binding binding;
    public SearchViews searchViews;
    public TopSitesHolder topSitesHolder;
    public List<String> topSites = new ArrayList<>();
    /**
     * A raw list: showHotWords casts every element to HotWordInfo, so it must be non-null and hold
     * only HotWordInfo objects before that call.
     */
    public List hotWordList;
    /**
     * Built once in onCreate: it fades resultsView's alpha from 0 to 1 over 200 ms.
     */
    public Animator revealAnimator;
    public Context appContext;
    public TopSitesAdapter topSitesAdapter;
    /**
     * Parent of the app rows that refreshList clears and refills.
     */
    private ViewGroup resultList;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not
     * an Activity, such as a service or the application context.
     */
    public static void start(Context context, boolean showRecent, boolean voice) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_SHOW_RECENT, showRecent);
        intent.putExtra(EXTRA_VOICE, voice);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        appContext = getApplicationContext();
        binding = new Binding();
        binding.searchEdit = findViewById(R.id.search_edit);
        binding.searchIcon = findViewById(R.id.search_icon);
        binding.voiceIcon = findViewById(R.id.voice_icon);
        binding.clearIcon = findViewById(R.id.clear_icon);
        binding.hotWordContainer = findViewById(R.id.hot_word_container);
        searchViews = new SearchViews();
        searchViews.resultsView = findViewById(R.id.search_results);
        searchViews.emptyView = findViewById(R.id.search_empty);
        resultList = findViewById(R.id.search_result_list);
        topSitesHolder = new TopSitesHolder();
        topSitesHolder.container = findViewById(R.id.top_sites_container);
        revealAnimator = ObjectAnimator.ofFloat(searchViews.resultsView, "alpha", 0f, 1f).setDuration(200);

        topSitesAdapter = new TopSitesAdapter(this);
        RecyclerView topSitesList = findViewById(R.id.top_sites_list);
        topSitesList.setLayoutManager(new LinearLayoutManager(this));
        topSitesList.setAdapter(topSitesAdapter);

        binding.searchEdit.addTextChangedListener(this);
        binding.searchEdit.setOnEditorActionListener(this);
        // The search box gets three listeners: typing, the editor action key, and a tap.
        binding.searchEdit.setOnClickListener(new ClickDispatcher(this, 22));
        binding.clearIcon.setOnClickListener(new ActionClickListener2(this, ActionClickListener2.ACTION_CLEAR_SEARCH_TEXT));
        binding.voiceIcon.setOnClickListener(this);

        // The keywords searched before when recent ones are asked for, then the stored hot words.
        boolean showRecent = getIntent().getBooleanExtra(EXTRA_SHOW_RECENT, false);
        // run() is called directly, so the task starts on the calling UI thread, and the lambda
        // does nothing unless the recent-keywords extra was set.
        new TaskRunnable(7, new MultiCallback(appContext, this), (Runnable) () -> {
            if (showRecent) {
                new AppHandler(this, 0).back(null);
            }
        }).run();
        if (getIntent().getBooleanExtra(EXTRA_VOICE, false)) {
            startVoice();
        }
    }

    /** One view per hot word in the hot-word row; a tap searches the word. */
    public void showHotWords() {
        ViewGroup container = (ViewGroup) binding.hotWordContainer;
        // Old rows are dropped first, so calling this again does not duplicate the hot words.
        container.removeAllViews();
        for (Object item : hotWordList) {
            String word = ((HotWordInfo) item).word;
            // The word is both the label and the tag, and a String tag makes onClick search it.
            container.addView(newRow(word, word));
        }
    }

    /** The apps whose label holds the typed text, but the hidden ones; none typed hides the results. */
    public void refreshList() {
        // The text is trimmed and lower-cased in the default locale, so "  Maps " becomes "maps"
        // and matching ignores case.
        String query = binding.searchEdit.getText().toString().trim().toLowerCase(Locale.getDefault());
        // Rows are cleared before the empty check, so emptying the box leaves no stale results
        // behind the hidden views.
        resultList.removeAllViews();
        if (query.isEmpty()) {
            searchViews.resultsView.setVisibility(View.GONE);
            searchViews.emptyView.setVisibility(View.GONE);
            return;
        }
        // The full app list is read from the model on every call, so the cost grows with the
        // number of installed apps.
        ArrayList<AppInfo> apps = LauncherAppState.getInstance(appContext).getModel().getAllApps();
        ArrayList<App> hidden = SettingData.getHideApps(appContext);
        for (AppInfo app : apps) {
            // Apps with a null title are skipped, hidden ones are dropped through App.equal, and
            // the rest match by substring: "cal" keeps both "Calendar" and "Calculator".
            if (app.title != null && hidden.stream().noneMatch(h -> h.equal(app)) && app.title.toString().toLowerCase(Locale.getDefault()).contains(query)) {
                resultList.addView(newRow(app.title, app));
            }
        }
        // With matches, the reveal work is posted to resultsView to run after this layout pass;
        // with none, only the empty view shows.
        if (resultList.getChildCount() > 0) {
            searchViews.resultsView.post(new g(this, 13));
        } else {
            searchViews.resultsView.setVisibility(View.GONE);
            searchViews.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private TextView newRow(CharSequence text, Object tag) {
        TextView row = new TextView(this);
        row.setText(text);
        // setTextSize(float) takes sp, while the padding values are raw pixels.
        row.setTextSize(16);
        row.setPadding(24, 16, 24, 16);
        row.setTag(tag);
        row.setOnClickListener(this);
        if (tag instanceof AppInfo) {
            // The long press is consumed only when locate finds the app in a folder; otherwise it
            // falls through.
            row.setOnLongClickListener(v -> locate((AppInfo) tag));
        }
        return row;
    }

    /**
     * A found app kept in a folder (of the desktop or the dock) is shown there: the search closes and the Launcher
     * locates it. Returns whether a folder holds it.
     */
    private boolean locate(AppInfo app) {
        for (ItemInfo item : LauncherModel.getItemInfoForComponentName(app.componentName)) {
            // Items with container ≤ 0 are skipped, and the first folder entry ends the loop.
            if (item.container > 0) {
                startActivity(new Intent(this, Launcher.class).putExtra(FolderIcon.EXTRA_LOCATE_APP, app.componentName));
                finish();
                return true;
            }
        }
        return false;
    }

    /** Opens the web search of the keyword and keeps it among the top sites. */
    public void search(String keyword) {
        // TextUtils.isEmpty also covers null, so neither a null nor an empty keyword starts
        // anything.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, keyword);
        new TaskRunnable(5, intent, this).run();
        // Runs only after the search intent has been handed off.
        new AppHandler(this, 0).back(keyword);
    }

    private void startVoice() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            // With no speech recognizer installed, startActivityForResult throws
            // ActivityNotFoundException, which the catch turns into a toast.
            startActivityForResult(intent, REQUEST_VOICE);
        } catch (Exception e) {
            // As the desktop's voice button says it (Launcher.startVoice).
            Toast.makeText(this, R.string.voice_search_missing, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VOICE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (words != null && !words.isEmpty()) {
                // The first result is the recognizer's best guess; setting it fires
                // afterTextChanged, but it does not start a web search.
                binding.searchEdit.setText(words.get(0));
            }
        }
    }

    /** A found app starts and the search closes; a hot word or top site is searched. */
    @Override
    public void onClick(View v) {
        // The voice icon is matched by identity first, then rows by tag type; a view with any
        // other tag does nothing.
        if (v == binding.voiceIcon) {
            startVoice();
        } else if (v.getTag() instanceof AppInfo) {
            new TaskRunnable(5, ((AppInfo) v.getTag()).intent, this).run();
            runOnUiThread(new app.task.TaskRunnable(this, 22));
        } else if (v.getTag() instanceof String) {
            // The box shows the tapped word before the search runs, and this edit also goes
            // through afterTextChanged.
            binding.searchEdit.setText((String) v.getTag());
            search((String) v.getTag());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Enter key comes here at its press, its repeats while held and its release: one search.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            search(v.getText().toString().trim());
        }
        // Always returns true, so the system never applies its own action handling, even for the
        // ignored repeats and releases.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box shows the search and voice icons; any text swaps them for the clear icon.
        boolean typed = s.length() > 0;
        binding.searchIcon.setVisibility(typed ? View.GONE : View.VISIBLE);
        binding.voiceIcon.setVisibility(typed ? View.GONE : View.VISIBLE);
        binding.clearIcon.setVisibility(typed ? View.VISIBLE : View.GONE);
        // The task is posted to the search box, so it runs after this text change has finished.
        binding.searchEdit.post(new SwitchTaskRunnable(this, 18));
    }
}
