package app.dispatch;

import app.task.TaskRunnable;

/** Posts the default event to its receiver (TaskRunnable case 8 does the dispatch). */
public class DispatchRunnable implements Runnable {
    public final DispatchReceiver receiver;

    public DispatchRunnable(DispatchReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        new TaskRunnable(this, 8).run();
    }
}
