package navigation;

/**
 * A screen whose pages a finished ripple can select.
 */
public interface PagerController {
    void select(int index);
}
