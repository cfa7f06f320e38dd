package app.theme.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A result row of the theme search; its wallpapers open the wallpaper detail pager.
 */
public final class ThemeSearchHolder extends RecyclerView.ViewHolder {
    public final Activity activity;

    public ThemeSearchHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }
}
