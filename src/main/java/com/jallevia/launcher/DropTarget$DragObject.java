package com.jallevia.launcher;

/** The item being dragged, as drop targets see it. */
public class DropTarget$DragObject {
}
