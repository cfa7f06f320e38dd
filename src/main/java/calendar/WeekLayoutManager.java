package calendar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The month grid: seven columns, one per weekday, not scrollable.
 */
public final class WeekLayoutManager extends GridLayoutManager {
    public WeekLayoutManager(Context context) {
        super(context, 7);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
