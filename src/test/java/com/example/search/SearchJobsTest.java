/*
 * Opens SearchActivity with the intent the home screen starts when its search bar is tapped, then
 * checks app results, hidden-app filtering, web search with the keyword history shown as top
 * sites, and hot words. The assertions expect two installed apps matching "cal", Calculator and
 * Calendar. Reopened screens are started with the first screen's intent to check that top sites
 * and hot words are kept.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


import app.core.MultiCallback;

import com.model.x.launcher.R;

import com.jallevia.launcher.StartLauncher;
import com.jallevia.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The search screen as the desktop's search bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** Opened by a tap on the desktop's search bar. */
    private SearchActivity openSearch() throws Exception {
        Activity launcher = StartLauncher.startHome();
        StartLauncher.tap(launcher.findViewById(R.id.search_bar_ripple));
        // The activity is started from the recorded intent because Robolectric only records the
        // start the tap asked for.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return StartLauncher.start(SearchActivity.class, intent);
    }

    @Test
    public void typingShowsTheInstalledAppsThatMatch() throws Exception {
        SearchActivity search = openSearch();
        // An updated app keeps its place by name.
        StartLauncher.updateApp("com.android.calculator2", "Calculator");
        // The field's tap (ClickDispatcher kind 22) only logs to the analytics stand-in.
        search.binding.searchEdit.performClick();
        // Many recent searches too.
        storage.StorageConstants.saveText(search, "a\n".repeat(40), "TopSites.txt");
        new app.ui.AppHandler(search, 0).back(null);
        search.binding.searchEdit.setText("cal");
        idleMainLooper();
        ViewGroup list = search.findViewById(R.id.search_result_list);
        // Two matches for "cal"; the updated Calculator stays first by name.
        assertEquals(2, list.getChildCount());
        assertEquals("Calculator", ((TextView) list.getChildAt(0)).getText().toString());
        // A positive height shows the results view was laid out, not only made visible.
        assertTrue(search.searchViews.resultsView.getHeight() > 0);
        assertEquals(View.VISIBLE, search.searchViews.resultsView.getVisibility());
        assertEquals(View.VISIBLE, search.binding.clearIcon.getVisibility());
        // With text typed the clear icon replaces the voice icon.
        assertEquals(View.GONE, search.binding.voiceIcon.getVisibility());

        list.getChildAt(0).performClick();
        // Tapping a result launches that app's package and closes search.
        assertEquals("com.android.calculator2", shadowOf(search).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(search.isFinishing());
    }

    @Test
    public void aHiddenAppIsNotFoundByTheSearch() throws Exception {
        SearchActivity search = openSearch();
        // Calculator hidden as the hide-apps picker stores it.
        SettingData.setHideAppsJson(search, "[{\"pkg\":\"com.android.calculator2\",\"cls\":\"com.android.calculator2.Main\"}]", true);
        search.binding.searchEdit.setText("cal");
        idleMainLooper();
        ViewGroup list = search.findViewById(R.id.search_result_list);
        assertEquals(1, list.getChildCount());
        assertEquals("Calendar", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void aKeywordOpensTheWebSearchAndJoinsTheTopSites() throws Exception {
        SearchActivity search = openSearch();
        search.binding.searchEdit.setText("zebra");
        idleMainLooper();
        // No app matches "zebra", so the empty view shows.
        assertEquals(View.VISIBLE, search.searchViews.emptyView.getVisibility());
        // The IME search action starts ACTION_WEB_SEARCH with the keyword as SearchManager.QUERY.
        search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("zebra", web.getStringExtra(SearchManager.QUERY));
        // Enter pressed, held (a repeat), released: one search.
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        for (KeyEvent e : new KeyEvent[]{enter, KeyEvent.changeTimeRepeat(enter, 0, 1), KeyEvent.changeAction(enter, KeyEvent.ACTION_UP)}) search.binding.searchEdit.dispatchKeyEvent(e);
        // Down, repeat and up together start one more web search, and the following read is null,
        // so the repeat and release add none.
        assertEquals(web.getAction(), shadowOf(search).getNextStartedActivity().getAction());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(View.VISIBLE, search.topSitesHolder.container.getVisibility());
        // The searched keyword joined the top sites as their only entry.
        assertEquals(1, search.topSitesAdapter.getItemCount());
        // Reopened, it shows the kept keyword among the top sites.
        SearchActivity again = StartLauncher.start(SearchActivity.class, search.getIntent());
        idleMainLooper();
        assertEquals(1, again.topSitesAdapter.getItemCount());
        again.<ViewGroup>findViewById(R.id.top_sites_list).getChildAt(0).performClick(); // searched again
        assertEquals("zebra", shadowOf(again).getNextStartedActivity().getStringExtra(SearchManager.QUERY));
        // Newest first: a second keyword joins on top; one searched again goes there, not listed twice.
        again.search("lion");
        // search puts a new keyword at the front; a repeated one moves to the front instead of
        // being added twice.
        assertEquals(java.util.Arrays.asList("lion", "zebra"), again.topSites);
        again.search("zebra");
        assertEquals(java.util.Arrays.asList("zebra", "lion"), again.topSites);

        search.findViewById(R.id.clear_icon).performClick();
        assertEquals("", search.binding.searchEdit.getText().toString());
        assertEquals(View.GONE, search.binding.clearIcon.getVisibility());
        idleMainLooper();
        // Clearing empties the field and hides the clear icon, and once the looper runs the empty
        // view hides too.
        assertEquals(View.GONE, search.searchViews.emptyView.getVisibility());
    }

    @Test
    public void hotWordsAreKeptAndShown() throws Exception {
        SearchActivity search = openSearch();
        assertEquals(View.GONE, search.binding.hotWordContainer.getVisibility());
        // Given a JSON array of objects with a "word" field, each word becomes a child view in
        // order, so index 1 holds "news".
        new MultiCallback(search.appContext, search).back("[{\"word\":\"weather\"},{\"word\":\"news\"}]");
        ViewGroup words = (ViewGroup) search.binding.hotWordContainer;
        assertEquals(View.VISIBLE, words.getVisibility());
        assertEquals("news", ((TextView) words.getChildAt(1)).getText().toString());

        SearchActivity again = StartLauncher.start(SearchActivity.class, search.getIntent());
        // The reopened screen shows both words without receiving them again, so they were kept.
        assertEquals(2, ((ViewGroup) again.binding.hotWordContainer).getChildCount());
        assertFalse(again.isFinishing());
    }
}
