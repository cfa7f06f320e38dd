package model;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

/** A media folder of the image or video selector: its name and its images or videos. */
public class Folder {
    public final String name;
    public final ArrayList<Image> images = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }
}
