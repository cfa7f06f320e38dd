package model;

/** A media folder of the image or video selector. */
public class Folder {
}
