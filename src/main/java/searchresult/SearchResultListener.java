/*
 * Callback receiving a result list together with an original list.
 */
package searchresult;

import java.util.ArrayList;

/** Receives search results. */
public interface SearchResultListener {

    void updateResults(ArrayList<Object> results, ArrayList<Object> original);
}
