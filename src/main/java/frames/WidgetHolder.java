package frames;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import photoframe.FileRecord;

/**
 * Photo-frame ("rahmen") widget: entryId is its entry in store (an app.click2.StorageHolder);
 * bind shows the entry's photo in imageView.
 */
public class WidgetHolder {
    public Object store;
    public int entryId;
    public ImageView imageView;

    public WidgetHolder(Object store, int entryId) {
        this.store = store;
        this.entryId = entryId;
    }

    public void bind(FileRecord record) {
        if (record.files == null || record.files.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        try (InputStream in = imageView.getContext().openFileInput(record.files.get(0))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
