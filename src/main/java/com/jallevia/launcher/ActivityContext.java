package com.jallevia.launcher;

/** A context that holds the drag layer (the Launcher). */
public interface ActivityContext {
    DragLayer getDragLayer();
}
