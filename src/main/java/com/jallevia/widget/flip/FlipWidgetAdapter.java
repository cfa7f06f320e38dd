/*
 * Feeds the config sheet's list straight from the sheet's widgets list, reading it on every call
 * instead of keeping a copy, so the rows follow whatever the sheet's static helpers changed before
 * notifyDataSetChanged. Positions below widgets.size() are widget rows of type 0. The single
 * position after them is the add row of type 1, offered only while the stack holds fewer widgets
 * than FlipWidgetView.KINDS. Both types inflate the same row layout and differ only in text and
 * click wiring.
 */
package com.jallevia.widget.flip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.click.ActionClickListener2;
import app.click.MultiActionClickListener;
import com.model.x.launcher.R;

/** The rows of the flip widget config sheet: one per widget, then the add row while a kind is left to add. */
public class FlipWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FlipWidgetConfigBottomSheet bottomSheet;

    public FlipWidgetAdapter(FlipWidgetConfigBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 widgets, positions 0 and 1 are widget rows and position 2 is the add
        // row.
        return position < bottomSheet.widgets.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.flip_widget_item, parent, false);
        FlipWidgetViewHolder holder = new FlipWidgetViewHolder(row);
        View remove = row.findViewById(R.id.flip_widget_remove);
        // Click listeners are attached once, when a holder is created; binding afterwards only
        // changes the row's text.
        if (viewType == 1) {
            remove.setVisibility(View.GONE);
            ((TextView) row.findViewById(R.id.flip_widget_name)).setText(R.string.flip_widget_add);
            // 2 is ActionClickListener2.ACTION_FLIP_ADD_WIDGET.
            row.setOnClickListener(new ActionClickListener2(this, 2));
        } else {
            // 4 is the flip-remove action of MultiActionClickListener.
            remove.setOnClickListener(new MultiActionClickListener(4, this, holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row got its text at creation, so binding leaves it alone.
        if (position < bottomSheet.widgets.size()) {
            String kind = bottomSheet.widgets.get(position);
            // Any kind other than weather_clock or digital_clock gets the analog clock label,
            // including analog_clock itself and any unknown stored string.
            int label = "weather_clock".equals(kind) ? R.string.flip_widget_weather_clock
                    : "digital_clock".equals(kind) ? R.string.flip_widget_digital_clock : R.string.flip_widget_analog_clock;
            ((TextView) holder.itemView.findViewById(R.id.flip_widget_name)).setText(label);
        }
    }

    @Override
    public int getItemCount() {
        // Example: KINDS has 3 entries, so 2 widgets give 3 rows (2 plus the add row), and 3
        // widgets also give 3 rows with no add row.
        return bottomSheet.widgets.size() + (bottomSheet.widgets.size() < FlipWidgetView.KINDS.length ? 1 : 0);
    }
}
