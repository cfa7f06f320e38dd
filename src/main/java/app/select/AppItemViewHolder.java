/*
 * Holds the check mark, icon and title views of one app cell. It also sizes the cell as a square
 * one quarter the width of the adapter's RecyclerView.
 */
package app.select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView checkView;
    public final ImageView iconView;
    public final TextView titleView;

    public AppItemViewHolder(AppSelectAdapter adapter, View view) {
        super(view);
        checkView = view.findViewById(R.id.app_select_item_check);
        iconView = view.findViewById(R.id.app_select_item_iv);
        titleView = view.findViewById(R.id.app_select_item_tv);
        // Example: a measured width of 1080 px gives x = 270, so the cell is 270 by 270. A width
        // of 0 before layout gives a zero-sized cell.
        int x = adapter.recyclerView.getMeasuredWidth()/4;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = x;
        lp.width = x;
        // EXACTLY specs fix the measured size at x by x immediately.
        view.measure(View.MeasureSpec.makeMeasureSpec(x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(x, View.MeasureSpec.EXACTLY));
    }
}
