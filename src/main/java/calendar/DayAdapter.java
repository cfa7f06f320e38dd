/*
 * Binds each entry of widget.dayCells to a centred TextView drawn in the widget's typeface and
 * sized by its cell width and height. Every holder gets a fresh TextView, and the item count is
 * the list size, so the list must not change without notifying the adapter.
 */
package calendar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The month grid of a calendar widget: weekday letters, blanks and day numbers from
 * widget.dayCells, each cell widget.cellWidth x widget.cellHeight; today's number is marked.
 */
public final class DayAdapter extends RecyclerView.Adapter<DayAdapter.Holder> {
    public final CalendarWidget widget;

    public DayAdapter(CalendarWidget widget) {
        this.widget = widget;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTypeface(widget.typeface);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView text = (TextView) holder.itemView;
        String cell = String.valueOf(widget.dayCells.get(position));
        text.setText(cell);
        text.setLayoutParams(new RecyclerView.LayoutParams(widget.cellWidth, widget.cellHeight));
        // The first seven cells, the weekday row, are skipped so that a header letter can never be
        // marked. A later cell whose text equals selectedDay, such as "15" for 15, turns red.
        boolean today = position >= 7 && cell.equals(String.valueOf(widget.selectedDay));
        text.setTextColor(today ? Color.RED : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return widget.dayCells.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView itemView) {
            super(itemView);
        }
    }
}
