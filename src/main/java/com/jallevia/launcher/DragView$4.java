package com.jallevia.launcher;

/** Jobs run after a delay; branch 2 refreshes the drawer after its background colour changed (target Folder$3$1). */
final class DragView$4 implements Runnable {
    final Object target;
    final int branch;

    DragView$4(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
