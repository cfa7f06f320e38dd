package com.example.search;

import adapter.TopSitesAdapter;
import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;

/** The launcher's search screen. */
public class SearchActivity extends AppCompatActivity {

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
    public List hotWordList;
    public Animator revealAnimator;
    public Context appContext;
    public TopSitesAdapter topSitesAdapter;

    public static void start(Context context, boolean showRecent, boolean voice) {
        throw new UnsupportedOperationException("pending");
    }

    public void showHotWords() {
        throw new UnsupportedOperationException("pending");
    }

    public void refreshList() {
        throw new UnsupportedOperationException("pending");
    }
}
