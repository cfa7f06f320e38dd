package app.dispatch;

import app.task.TaskRunnable;

/** Posts the default event to its receiver (TaskRunnable case 9 does the dispatch). */
public class DelayedDispatchRunnable implements Runnable {
    public final DispatchReceiver receiver;

    public DelayedDispatchRunnable(DispatchReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        new TaskRunnable(this, 9).run();
    }
}
