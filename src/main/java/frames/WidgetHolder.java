package frames;

import photoframe.FileRecord;

/**
 * Photo-frame ("rahmen") widget: entryId is its entry in store (an app.click2.StorageHolder).
 */
public class WidgetHolder {
    public static int sFlags;
    public Object store;
    public int entryId;

    public WidgetHolder(Object store, int entryId) {
        this.store = store;
        this.entryId = entryId;
    }

    public void bind(FileRecord record) {
        throw new UnsupportedOperationException("pending");
    }
}
