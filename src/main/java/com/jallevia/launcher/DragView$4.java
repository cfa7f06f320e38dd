package com.jallevia.launcher;

/** Jobs run after a delay; branch 2 refreshes the drawer after its background colour changed (target Folder$3$1). */
final class DragView$4 implements Runnable {
    final Object target;
    final int branch;

    DragView$4(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    /** Branch 2 (the only one posted): the drawer takes the background colour just picked. */
    @Override
    public void run() {
        AppsCustomizeTabHost$10 holder = (AppsCustomizeTabHost$10) ((Folder$3$1) target).target;
        holder.host.applyBackground();
    }
}
