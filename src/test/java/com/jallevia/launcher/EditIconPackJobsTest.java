/*
 * Checks that picking another app's icon in the icon editor replaces the edited picture. The test
 * opens the phone shortcut's editor and clicks the reset box, then taps the second template cell.
 * That tap must start ChangeIconSelectActivity for a result. The test starts that activity with
 * the very same intent, taps the grid's first entry, and hands its result code and intent back to
 * the editor. The editor must then hold a new bitmap of app-icon size with a visible centre, shown
 * in its icon view, and with its dirty flag and reset box cleared.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.model.x.launcher.R;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.editlib.EditInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The icon editor's second template cell takes another app's icon as the edited one. */
@RunWith(RobolectricTestRunner.class)
public class EditIconPackJobsTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherAppsIconPickedInTheIconListIsTheEditedIcon() throws Exception {
        EditInfoActivity edit = SettingScreensTest.editPhone();
        // The old bitmap object is kept so that assertNotSame can show the pick put in a new one.
        android.graphics.Bitmap before = edit.currentBitmap;
        // Clicking toggles the reset box, and the pick must leave it unchecked.
        edit.resetCheckBox.performClick();
        edit.templateList.getChildAt(1).performClick();
        // Robolectric records the intent the editor started for a result; reusing it later routes
        // the answer back to that request.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ChangeIconSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        ChangeIconSelectActivity list = StartLauncher.start(ChangeIconSelectActivity.class, pick.intent);
        GridView grid = list.findViewById(R.id.change_icon_grid);
        // Position 0 with id 0 is the grid's first cell; no view is needed for the click.
        grid.performItemClick(null, 0, 0);
        // The list's recorded result code and data go to the editor as its activity result.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertNotSame(before, edit.currentBitmap);
        assertFalse(edit.iconDirty);
        assertFalse(edit.resetCheckBox.isChecked());
        // The expected width is the app_icon_size dimension truncated to whole pixels.
        assertEquals((int) edit.getResources().getDimension(R.dimen.app_icon_size), edit.currentBitmap.getWidth());
        // The picked app's icon is drawn on the picture: its centre is not blank.
        assertTrue(Color.alpha(edit.currentBitmap.getPixel(edit.currentBitmap.getWidth() / 2, edit.currentBitmap.getHeight() / 2)) > 0);
        // The icon view must show this exact bitmap instance, not a copy.
        assertSame(edit.currentBitmap, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.info_icon)).getDrawable()).getBitmap());
    }
}
