package sort;

import android.view.View;
import android.widget.AdapterView;
import androidx.appcompat.app.AlertDialog;
import prefs.PrefsHelper;
import wallpaper.ViewBindingHost;

/** A choice in the live wallpaper sort dialog. */
public final class SortItemClickListener implements AdapterView.OnItemClickListener {

    public final int[] sortValues;
    public final ViewBindingHost host;
    public final AlertDialog dialog;

    public SortItemClickListener(int[] sortValues, ViewBindingHost host, AlertDialog dialog) {
        this.sortValues = sortValues;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The choice is saved where LiveWallpaperActivity.getSortType reads it, then the dialog
        // closes.
        PrefsHelper prefs = PrefsHelper.get(host.requireContext());
        prefs.putInt(sortValues[position], "store_pref_file", "live_wallpaper_sort");
        prefs.commit();
        dialog.dismiss();
    }
}
