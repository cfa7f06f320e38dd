package photoframe;

import java.util.List;

/** The files of a photo-frame widget. */
public final class FileRecord {

    public int id;
    public List<String> files;
    public String extra;

    public FileRecord() {
    }
}
