package app.picker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** Options of a picker dialog; selectedPosition -1 means none. */
public class PickerAdapter extends BaseAdapter {
    public int selectedPosition = -1;

    @Override
    public int getCount() {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public Object getItem(int position) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new UnsupportedOperationException("pending");
    }
}
