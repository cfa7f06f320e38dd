package motion;

/**
 * Listens to a picture-motion texture view (the picture-motion screen implements it).
 */
public interface CoordinateListener {
}
