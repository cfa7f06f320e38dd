package searchresult;

import java.util.ArrayList;

/** Receives refreshed search results. */
public interface SearchUpdateListener {

    void refreshResults(ArrayList<Object> results, ArrayList<Object> original);

    /** Refreshes what the results show. */
    void refresh();
}
