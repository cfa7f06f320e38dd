package navigation;

/**
 * A screen with pages that a finished ripple can switch: select(index) picks a tab, show(index)
 * brings a page to the front.
 */
public interface NavigationController {
    void select(int index);

    void show(int index);
}
