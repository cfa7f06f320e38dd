/*
 * Opens the store tab host for the toolbox entry at a fixed position. A theme item selects the
 * THEME tab and a wallpaper item the WALLPAPER tab, both with 0 and false as the further
 * arguments.
 */
package app.toolbox;

import android.view.View;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import toolboxitem.ThemeToolboxItem;
import toolboxitem.WallpaperToolboxItem;

/** Tap on one toolbox entry: a suggested theme or wallpaper opens its tab of the store. */
public class ItemClickListener implements View.OnClickListener {
    public final ToolboxAdapter adapter;
    public final int position;
    public final int kind;

    public ItemClickListener(ToolboxAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The item is read at click time from the adapter's current list, and an entry of any
        // other type does nothing.
        ToolboxItem item = adapter.getItems().get(position);
        if (item instanceof ThemeToolboxItem) {
            KKStoreTabHostActivity.start(adapter.getActivity(), "THEME", 0, false);
        } else if (item instanceof WallpaperToolboxItem) {
            KKStoreTabHostActivity.start(adapter.getActivity(), "WALLPAPER", 0, false);
        }
    }
}
