/*
 * Checks that PickerAdapter renders the row at selectedPosition as a checked CheckedTextView, and
 * that running a PickerTask through TaskRunnable with an ActionListener on the dialog clears that
 * selection so the same row renders unchecked.
 */
package app.picker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import app.task.TaskRunnable;
import app.ui.action.ActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogJobsTest {

    @Test
    public void theSelectedOptionIsCheckedUntilTheSelectionIsCleared() {
        PickerDialog dialog = new PickerDialog(getApplication());
        dialog.adapter = new PickerAdapter(Arrays.asList("Small", "Large"));
        dialog.adapter.selectedPosition = 1;
        FrameLayout parent = new FrameLayout(getApplication());
        // A null convertView makes getView build a fresh row, so the check state comes only from
        // the adapter.
        assertTrue(((CheckedTextView) dialog.adapter.getView(1, null, parent)).isChecked());

        new TaskRunnable(new PickerTask(new ActionListener(dialog)), 23).run();
        assertFalse(((CheckedTextView) dialog.adapter.getView(1, null, parent)).isChecked());
    }
}
