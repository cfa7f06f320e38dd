package androidx.browser.trusted;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallevia.widget.rahmen.CropPhotoActivity;
import com.widgetbox.lib.framewidget.FrameEditActivity;

/**
 * App runnables kept in one class in this package (not an androidx class);
 * {@code kind} selects the job (19: a frame widget was saved to {@code second}).
 */
public final class FrameSavedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public FrameSavedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 19: the frame editor ({@code first}) saved its frame to {@code second}: the frame becomes
     * the photo of the widget it edits, which is told to show it; the editor returns that name.
     */
    @Override
    public void run() {
        FrameEditActivity activity = (FrameEditActivity) first;
        activity.frameBinding().savingLayout.setVisibility(View.GONE);
        CropPhotoActivity.FrameEntry entry = new CropPhotoActivity.FrameEntry();
        entry.widgetId = activity.getIntent().getIntExtra("appWidgetId", 0);
        entry.photoNames.add((String) second);
        new CropPhotoActivity.FrameStore(activity).saveEntry(entry);
        activity.sendBroadcast(new Intent("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT").setPackage(activity.getPackageName()));
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("frame_save_path", (String) second));
        activity.finish();
    }
}
