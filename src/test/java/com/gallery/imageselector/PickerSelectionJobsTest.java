/*
 * Checks the image picker's selection rules over the same three-row store: the count limit and its
 * toast, taking a pick back with a second tap, keeping a selection through a reload, and single
 * mode within one folder and across folders. open registers the store and grants the permission
 * before it builds the activity, so the first load reads all three rows. It then waits for
 * folderListReady before returning.
 */
package com.gallery.imageselector;

import static com.gallery.imageselector.PickerJobsTest.tap;
import static com.jallevia.launcher.StartLauncher.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The image picker's selection rules: its limit, a second tap, a reload, the single mode. */
@RunWith(RobolectricTestRunner.class)
public class PickerSelectionJobsTest {
    private static ImageSelectorActivity open(Intent start) throws Exception {
        Robolectric.setupContentProvider(PickerJobsTest.Media.class, "media");
        PickerJobsTest.allowPhotos();
        // setup runs create, start and resume, so loading has begun by the time this returns.
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, start).setup().get();
        waitFor(() -> picker.folderListReady);
        return picker;
    }

    @Test
    public void aPickStopsAtTheLimitAndASecondTapEvenAfterAReloadTakesItBack() throws Exception {
        ImageSelectorActivity picker = open(new Intent().putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, 2));
        RecyclerView grid = picker.findViewById(R.id.image_grid);
        // A finger on the first picture passes the faded loading cover.
        for (int action : new int[] {0, 1}) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP, both at (50, 50) on the decor view; the
            // looper is idled afterwards so the click they make runs.
            picker.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 50, 50, 0));
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, picker.adapter.selectImages.size());
        tap(grid, 1);
        tap(grid, 2);
        // Once the limit of 2 is reached, a third pick is refused with a toast and the count stays
        // at 2.
        assertEquals("You can select up to 2 pictures", ShadowToast.getTextOfLatestToast());
        assertEquals(2, picker.adapter.selectImages.size());
        tap(grid, 0);
        assertEquals(1, picker.adapter.selectImages.size());
        assertEquals(1f, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).getAlpha(), 0);
        // A tap on the loading overlay rereads the media store.
        picker.folderListReady = false;
        picker.findViewById(R.id.loading_overlay).performClick();
        waitFor(() -> picker.folderListReady);
        tap(grid, 1);
        // The tap after the reload takes back the pick made before it, so the selection still
        // matches the reloaded items.
        assertEquals(0, picker.adapter.selectImages.size());
        assertEquals(1f, grid.getChildAt(1).findViewById(R.id.image).getAlpha(), 0);
    }

    @Test
    public void theSingleModeKeepsOnlyTheLastPickEvenOfAnEarlierOne() throws Exception {
        ImageSelectorActivity picker = open(new Intent().putExtra(ImageSelectorActivity.EXTRA_SINGLE, true));
        RecyclerView grid = picker.findViewById(R.id.image_grid);
        tap(grid, 0);
        tap(grid, 2);
        // The grid is laid out again so that holder 0, unpicked by the tap on item 2, is rebound
        // before its alpha is read.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        assertEquals(1f, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).getAlpha(), 0);
        tap(grid, 0);
        ArrayList<Image> picked = PickerJobsTest.confirm(picker);
        assertEquals(1, picked.size());
        // Only the last pick, item 0 picked a second time, is returned.
        assertEquals(picker.adapter.images.get(0), picked.get(0));
    }

    @Test
    public void theSingleModeGivesThePictureTakenLastInAnotherFolder() throws Exception {
        ImageSelectorActivity picker = open(new Intent().putExtra(ImageSelectorActivity.EXTRA_SINGLE, true));
        RecyclerView grid = picker.findViewById(R.id.image_grid);
        tap(grid, 0);
        picker.findViewById(R.id.folder_name).performClick();
        ((android.view.ViewGroup) picker.findViewById(R.id.folder_rows)).getChildAt(2).performClick();
        tap(grid, 0);
        ArrayList<Image> picked = PickerJobsTest.confirm(picker);
        assertEquals(1, picked.size());
        assertEquals("/sdcard/Download/c.mp4", picked.get(0).path);
    }
}
