package scaling;

/**
 * How a video frame is fitted into the output size.
 */
public enum ScaleMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP,
    CUSTOM
}
