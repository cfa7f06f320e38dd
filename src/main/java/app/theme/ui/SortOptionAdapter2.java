/*
 * Supplies the rows of the sort dialog, one per entry in sortTypes, each showing its title and a
 * check mark on the row whose type matches selectedType.
 */
package app.theme.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.welrovan.theme.store.ThemeTabActivity;
import com.model.x.launcher.R;

public final class SortOptionAdapter2 extends BaseAdapter {
    public final ThemeTabActivity activity;
    public final int[] sortTypes;
    public final int selectedType;
    public final String[] titles;

    public SortOptionAdapter2(ThemeTabActivity themeTabActivity, int[] sortTypes, int selectedType, String[] titles) {
        this.activity = themeTabActivity;
        this.sortTypes = sortTypes;
        this.selectedType = selectedType;
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        // Row count follows sortTypes, so titles needs at least as many entries, paired by index.
        return this.sortTypes.length;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the title string, not the sort type.
        return this.titles[i];
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as is; its title and check state are overwritten below.
            view = LayoutInflater.from(this.activity).inflate(R.layout.theme_sort_item_layout, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.titleId);
        CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.checkboxId);
        textView.setText(this.titles[i]);
        boolean checked = false;
        // Example: types {0,1,2} with selectedType 1 checks only the second row; a selectedType
        // not in the array checks none.
        if (this.sortTypes[i] == this.selectedType) {
            checked = true;
        }
        checkedTextView.setChecked(checked);
        return view;
    }
}
