package app.pager;

/** A screen whose pages can be selected. */
public interface PagerController {
    void selectPage(int page);
}
