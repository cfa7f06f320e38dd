package d3;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** Keeps the copy/paste bar away from the icon name field: no selection action mode starts. */
public class IconSelectionCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mode.finish();
    }
}
