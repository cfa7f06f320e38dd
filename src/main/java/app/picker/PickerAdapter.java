/*
 * Feeds text options to a list view as single-choice rows. getView reads selectedPosition on every
 * bind, so callers move the check mark by changing that field and refreshing the list.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** Options of a picker dialog; selectedPosition -1 means none. */
public class PickerAdapter extends BaseAdapter {
    public int selectedPosition = -1;
    public final List<? extends CharSequence> options;

    public PickerAdapter(List<? extends CharSequence> options) {
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays tied to an option only while the list is
        // unchanged.
        return position;
    }

    /** One checkable row per option; the selected one is checked. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so setChecked below must run on every call or the row
        // keeps a previous option's check.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(options.get(position));
        row.setChecked(position == selectedPosition);
        return row;
    }
}
