package com.jallevia.launcher;

/** Jobs run after a delay; action 10 runs 10 s after a purchase started and notes when the pay screen has not shown. */
final class DragViewRunnable implements Runnable {
    final Object target;
    final int branch;

    DragViewRunnable(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
