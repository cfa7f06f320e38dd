/*
 * Shows each entry of items as a padded TextView row; every row shares the listener given at
 * construction, and binding stores the entry as the row's tag, so a click handler can read the
 * tapped entry with getTag.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Top-sites list of the search screen: the keywords searched before, a tap searches one again. */
public class TopSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are cast to String when bound, so every element must be a String; null shows no
     * rows.
     */
    public List items;
    private final View.OnClickListener listener;

    public TopSitesAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // setPadding takes pixels, not dp.
        view.setPadding(24, 12, 24, 12);
        view.setOnClickListener(listener);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText((String) items.get(position));
        holder.itemView.setTag(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return items == null ? 0 : items.size();
    }
}
