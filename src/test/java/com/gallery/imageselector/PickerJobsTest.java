/*
 * Exercises the image and video pickers under Robolectric against a fixed media store: the
 * permission request, the folder list, back handling, the empty state, the results they return,
 * and the photo frame widget's path through a hidden screen to cropping. Media answers every query
 * with three rows. allowPhotos grants the read permission. tap lays out a RecyclerView so a holder
 * exists to click, and confirm reads the image list the picker set as its result. Tests that read
 * the picker's lists first wait on folderListReady.
 */
package com.gallery.imageselector;

import static com.jallevia.launcher.StartLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static com.jallevia.launcher.StartLauncher.start;
import static com.jallevia.launcher.StartLauncher.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.window.embedding.MultiCallback;

import com.gallery.imageselector.entry.Image;
import com.jallevia.widget.rahmen.CropPhotoActivity;
import com.jallevia.widget.rahmen.SelectPhotoHideActivity;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The image and video pickers over a small media store. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {

    /** The media store: two files in Camera, one in Download, as images and videos. */
    public static class Media extends com.jallevia.launcher.StartLauncher.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so each row is filled column by column by
            // name. Selection, arguments and order play no part, and the projection must not be
            // null, since its length sizes each row.
            MatrixCursor cursor = new MatrixCursor(projection);
            String[] paths = {"/sdcard/DCIM/Camera/a.mp4", "/sdcard/DCIM/Camera/b.mp4", "/sdcard/Download/c.mp4"};
            for (int i = 0; i < paths.length; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Any column other than _id, _data and title gets 1000 + i; for i = 2 the row
                    // is _id 3, _data /sdcard/Download/c.mp4, title clip2, and 1002 in every other
                    // column.
                    row[c] = switch (projection[c]) {
                        case "_id" -> i + 1;
                        case "_data" -> paths[i];
                        case "title" -> "clip" + i;
                        default -> 1000 + i;
                    };
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    static void allowPhotos() {
        // Granting on the application shadow makes later permission checks pass, so a picker
        // started after this needs no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES);
    }

    /** Taps Confirm; returns the pictures given back. */
    static ArrayList<Image> confirm(ImageSelectorActivity picker) {
        picker.findViewById(R.id.confirm).performClick();
        // Reads the list stored under EXTRA_RESULT from the intent that the Confirm click set; if
        // no result was set, the result intent is null and this throws.
        return shadowOf(picker).getResultIntent().getParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
    }

    static void tap(RecyclerView list, int position) {
        // A bare 1000 is a MeasureSpec with zero mode bits, that is UNSPECIFIED with size 1000.
        // Measuring and laying out binds the holders; without that,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void imagesArePickedByFolder() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        Intent start = new Intent().putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, 2);
        ImageSelectorActivity picker = start(ImageSelectorActivity.class, start);
        // The photos are read once allowed.
        ShadowActivity.PermissionsRequest ask = shadowOf(picker).getLastRequestedPermission();
        assertEquals(READ_MEDIA_IMAGES, ask.requestedPermissions[0]);
        allowPhotos();
        // A grant result of 0 is PERMISSION_GRANTED; the permission was granted first, so a check
        // made on this callback passes too.
        picker.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {0});
        waitFor(() -> picker.folderListReady);
        // All three rows of the store are in the grid before any folder is chosen.
        assertEquals(3, picker.adapter.getItemCount());
        ViewGroup rows = picker.findViewById(R.id.folder_rows);
        assertEquals("Download (1)", text(rows.getChildAt(2)));

        picker.findViewById(R.id.folder_name).performClick();
        assertTrue(picker.folderListShowing);
        // A second tap on the name hides the list, a third shows it.
        picker.findViewById(R.id.folder_name).performClick();
        assertFalse(picker.folderListShowing);
        picker.findViewById(R.id.folder_name).performClick();
        // Row 2 is Download, as checked above; choosing it renames the header and narrows the grid
        // to its one file.
        rows.getChildAt(2).performClick();
        assertEquals("Download", text(picker.findViewById(R.id.folder_name)));
        assertEquals(1, picker.adapter.getItemCount());

        tap(picker.findViewById(R.id.image_grid), 0);
        ArrayList<Image> picked = confirm(picker);
        // The Download file is the one picture returned, and confirming finishes the picker.
        assertEquals("/sdcard/Download/c.mp4", picked.get(0).path);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backPutsTheFolderListAwayBeforeItLeavesThePicker() throws Exception {
        // No Media provider is set up here, because the test only needs the folder list to open
        // and close.
        allowPhotos();
        ImageSelectorActivity picker = start(ImageSelectorActivity.class);
        waitFor(() -> picker.folderListReady);
        picker.findViewById(R.id.folder_name).performClick();
        // The first back only closes the open folder list; the second, with the list shut,
        // finishes the picker.
        picker.onBackPressed();
        assertFalse(picker.folderListShowing);
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withNoPicturesThePickerHidesItsBottomBar() throws Exception {
        // With no Media provider set up, the picker is expected to finish loading with its bottom
        // panel GONE.
        allowPhotos();
        ImageSelectorActivity picker = start(ImageSelectorActivity.class);
        waitFor(() -> picker.folderListReady);
        assertEquals(View.GONE, picker.bottomPanel.getVisibility());
    }

    @Test
    public void aTapOnThePhotoFrameWidgetPicksOnePhotoHereForTheCropScreen() {
        Activity desktop = start(Activity.class);
        // Id 7 has to reach the crop screen's intent by way of the hidden screen.
        photoframe.WidgetHolder widget = new photoframe.WidgetHolder(desktop);
        widget.setWidgetId(7);
        widget.performClick();
        // The hidden screen is built from the intent the desktop started for result, so it gets
        // the widget's extras.
        org.robolectric.android.controller.ActivityController<SelectPhotoHideActivity> screen = Robolectric.buildActivity(
                SelectPhotoHideActivity.class, shadowOf(desktop).getNextStartedActivityForResult().intent).setup();
        ShadowActivity.IntentForResult pick = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra(ImageSelectorActivity.EXTRA_SINGLE, false));
        // Turned with the selector open: remade, it waits for that pick, opens no other.
        SelectPhotoHideActivity hidden = screen.recreate().get();
        assertEquals(null, shadowOf(hidden).getNextStartedActivityForResult());

        Uri photo = Uri.parse("content://media/external/images/media/3");
        ArrayList<Image> picked = new ArrayList<>(List.of(new Image("/sdcard/Download/c.jpg", 1, "c", 0, photo)));
        // The result is delivered against the selector intent that the first instance started,
        // since the remade one started none.
        shadowOf(hidden).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT, picked));
        Intent crop = shadowOf(hidden).getNextStartedActivity();
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        // The picked Image's Uri, not its path, is what the crop screen receives.
        assertEquals(photo, crop.getParcelableExtra("photo_uri"));
        assertEquals(7, crop.getIntExtra("widget_id", 0));
        assertTrue(hidden.isFinishing());
    }

    @Test
    public void aVideoIsPickedFromTheListOrTheSystemPicker() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        VideoSelectorActivity picker = start(VideoSelectorActivity.class);
        waitFor(() -> picker.adapter.getItemCount() == 3);
        tap(picker.videoList, 2);
        picker.findViewById(R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Position 2 is expected to come back as id 1, which is a.mp4, so the list shows the
        // store's rows in a different order from the cursor's.
        assertEquals("content://media/external/video/media/1", shadowOf(picker).getResultIntent().getData().toString());

        VideoSelectorActivity other = start(VideoSelectorActivity.class);
        // A second picker is used so the first one's result cannot answer for it; the Uri passed
        // to the callback is expected back unchanged as the result data.
        new MultiCallback(other, 0).onActivityResult(Uri.parse("content://media/picker/9"));
        assertEquals("content://media/picker/9", shadowOf(other).getResultIntent().getData().toString());
    }
}
