package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Top-sites list of the search screen. */
public class TopSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
