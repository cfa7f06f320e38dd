package app.tasks;

import java.util.ArrayList;
import java.util.List;

/** A group of notifications of one app; {@code children} are its notifications. */
public final class ThemePreviewViewHolder {
    public final List<Object> children = new ArrayList<>();

    public ThemePreviewViewHolder() {
    }
}
