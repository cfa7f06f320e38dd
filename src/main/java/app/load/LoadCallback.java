package app.load;

import java.util.ArrayList;

/** Receives the result of a list download. */
public interface LoadCallback {
    void onItemsLoaded(ArrayList<Object> items, ArrayList<Object> extra);

    void onMoreItemsLoaded(ArrayList<Object> items, ArrayList<Object> extra);

    void onLoadFailed();
}
