package com.jallevia.launcher;

/** Goes off when a folder page scroll during a drag has finished: the drag over the folder goes on. */
class Folder$OnScrollFinishedListener implements OnAlarmListener {
    final Folder folder;
    final DropTarget$DragObject mDragObject;

    Folder$OnScrollFinishedListener(Folder folder, DropTarget$DragObject dragObject) {
        this.folder = folder;
        this.mDragObject = dragObject;
    }

    @Override
    public void onAlarm() {
        folder.onDragOver();
    }
}
