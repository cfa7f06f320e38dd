package notificationlist;

import java.util.ArrayList;
import java.util.List;

/** A group of notifications of one app. */
public final class ThemePreviewViewHolder {

    public final List<Object> items = new ArrayList<>();
    public final List<Object> children = items;
}
