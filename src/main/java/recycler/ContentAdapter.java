package recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose rows are made in two steps: the content view, then its holder.
 */
public abstract class ContentAdapter extends RecyclerView.Adapter {
    public ContentAdapter() {
        super();
    }

    public abstract RecyclerView.ViewHolder onCompatCreateViewHolder(View view);

    public abstract View onCreateContentView(ViewGroup group);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(group));
    }
}
