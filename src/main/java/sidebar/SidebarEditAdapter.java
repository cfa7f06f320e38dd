/*
 * Two instances of this adapter, one per flag value, show the activity's selectedItems and
 * unselectedItems lists through items(); rows are plain TextViews built in code and tagged with
 * their entry when bound. A tap in the hidden list moves its entry to the shown list and refreshes
 * both adapters, so the activity must hold both lists and both adapters.
 */
package sidebar;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;

import com.jallevia.slidingmenu.custom.SidebarEditActivity;

/**
 * A list of the sidebar edit screen: the shown entries ({@code selected}), where a tap hides one,
 * or the hidden ones, where a tap shows one again.
 */
public class SidebarEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SidebarEditActivity activity;
    public final boolean selected;

    public SidebarEditAdapter(SidebarEditActivity activity, boolean selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setPadding(24, 24, 24, 24);
        // The colour is read only when a row is created, so rows made before a dark-mode change
        // keep their old colour.
        row.setTextColor(activity.isDark ? Color.WHITE : Color.BLACK);
        if (selected) {
            row.setOnClickListener(new ClickDispatcher(this, 3));
        } else {
            row.setOnClickListener(v -> {
                String item = (String) v.getTag();
                // The tag set in onBindViewHolder names the entry; remove returns false when it is
                // already gone, so a repeated tap adds no duplicate to selectedItems.
                if (activity.unselectedItems.remove(item)) {
                    activity.selectedItems.add(item);
                    activity.selectedAdapter.notifyDataSetChanged();
                    activity.unselectedAdapter.notifyDataSetChanged();
                }
            });
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = items().get(position);
        holder.itemView.setTag(item);
        ((TextView) holder.itemView).setText(item);
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    private java.util.List<String> items() {
        return selected ? activity.selectedItems : activity.unselectedItems;
    }
}
