/*
 * Builds each row as a vertical LinearLayout holding a title and a time TextView, then binds the
 * event at that position of widget.events. Both reads of events lock on the list itself, so code
 * that changes the list should hold that lock too.
 */
package calendar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The schedule of a calendar widget: one row per event of widget.events, widget.rowHeight high,
 * with the title and, below it, the time range when the event has one.
 */
public final class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.Holder> {
    public final CalendarWidget widget;

    public ScheduleAdapter(CalendarWidget widget) {
        this.widget = widget;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        TextView time = new TextView(parent.getContext());
        row.addView(title);
        row.addView(time);
        return new Holder(row, title, time);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EventItem item;
        synchronized (widget.events) {
            item = (EventItem) widget.events.get(position);
        }
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, widget.rowHeight));
        holder.title.setText(item.title);
        // Every branch sets a colour because a recycled holder keeps the previous row's colour. An
        // empty colour, or one that parseColor rejects, gives white.
        if (!TextUtils.isEmpty(item.color)) {
            try {
                holder.title.setTextColor(Color.parseColor(colorString(item.color)));
            } catch (IllegalArgumentException e) {
                holder.title.setTextColor(Color.WHITE);
            }
        } else {
            holder.title.setTextColor(Color.WHITE);
        }
        holder.time.setText(item.timeRange);
        // Title-only rows, such as the empty-day note, collapse to a single line.
        holder.time.setVisibility(item.timeRange == null ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * The provider stores the calendar colour as a decimal int; Color.parseColor takes "#AARRGGBB".
     */
    private static String colorString(String color) {
        if (color.startsWith("#")) {
            return color;
        }
        // For example, "-16776961" casts to the int 0xFF0000FF and formats as "#FF0000FF", since
        // %08X pads to eight digits. A non-numeric string throws NumberFormatException, which is
        // an IllegalArgumentException, so the caller's catch makes the title white.
        return String.format("#%08X", (int) Long.parseLong(color));
    }

    @Override
    public int getItemCount() {
        synchronized (widget.events) {
            return widget.events.size();
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView time;

        public Holder(LinearLayout itemView, TextView title, TextView time) {
            super(itemView);
            this.title = title;
            this.time = time;
        }
    }
}
