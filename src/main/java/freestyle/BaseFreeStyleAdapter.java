package freestyle;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the free-style widget adapters. */
public abstract class BaseFreeStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

}
