package themestore;

import app.items.ItemHolder;

/**
 * A theme store page; its task callbacks (coloricon.FragmentActionHandler) bind it on the UI
 * thread.
 */
public class ContextFragment extends ItemHolder {
}
