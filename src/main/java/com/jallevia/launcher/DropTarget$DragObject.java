package com.jallevia.launcher;

import android.view.View;

/** The item being dragged, as drop targets see it. */
public class DropTarget$DragObject {
    /** Where the finger is, in the drag layer. */
    public float x;
    public float y;
    public ItemInfo dragInfo;
    public DragView dragView;
    public DragSource dragSource;
    /** The item's own view, hidden in its cell while its image is dragged. */
    public View originalView;
    /** The drop animates the drag view, which goes once the animation ends. */
    public boolean deferDragViewCleanupPostAnimation;
}
