package com.jallevia.launcher;

/** Follows a drag of an item from its source to a drop target. */
public class DragController {
    private boolean mDragging;

    public boolean isDragging() {
        return mDragging;
    }
}
