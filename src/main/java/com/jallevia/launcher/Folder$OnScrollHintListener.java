/*
 * Runs when a folder's scroll-hint alarm fires during a drag. It pages the folder in the hinted
 * direction and clears the hint, then rearms the folder's pause alarm so that a
 * Folder$OnScrollFinishedListener runs 900 ms later with the same drag object.
 */
package com.jallevia.launcher;

final class Folder$OnScrollHintListener
implements OnAlarmListener {
	
    final Folder folder;
	
    private final DropTarget$DragObject mDragObject;

    public Folder$OnScrollHintListener(Folder folder, DropTarget$DragObject dragObject) {
        this.folder = folder;
        this.mDragObject = dragObject;
    }

    @Override
    public final void onAlarm() {
    	
    	Folder folder = this.folder;
        
        // Direction 0 pages left and 1 pages right; any other value returns with the hint and the
        // alarm left untouched.
        if (Folder.getScrollHintDir((Folder)folder) == 0) {
            folder.mFolderPagedView.scrollLeft();
        } else if (Folder.getScrollHintDir((Folder)folder) == 1) {
            folder.mFolderPagedView.scrollRight();
        } else {
            return;
        }
        
        // -1 marks that no hint is pending.
        folder.mScrollHintDir = -1;
        
        Folder.afterScrollHint(folder);
        Folder$OnScrollFinishedListener mOnScrollFinishedListener = new Folder$OnScrollFinishedListener(folder, this.mDragObject);
        
        // The folder's existing alarm is reused, and the listener set here replaces whatever it
        // held.
        Alarm alarm = folder.mScrollPauseAlarm;
        alarm.setOnAlarmListener(mOnScrollFinishedListener);
        alarm.setAlarm(900L);
    }
}
