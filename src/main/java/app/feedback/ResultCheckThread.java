/*
 * Uploads queued feedback on a worker thread and reports the outcome to the activity's handler:
 * message 100 when the response counts as successful, 200 when it does not or when the upload
 * throws.
 */
package app.feedback;

import android.os.Message;

import com.example.feedback_client.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class ResultCheckThread extends Thread {
    public final MainActivity activity;
    /** The messages queued so far, taken on the main thread: one sent during this upload waits for its own. */
    public final List queue;

    public ResultCheckThread(MainActivity activity) {
        this.activity = activity;
        queue = new ArrayList(activity.uploadQueue);
        activity.uploadQueue.clear();
    }

    @Override
    public final void run() {
        final MainActivity act = this.activity;
        Message message = new Message();
        try {
            if (MainActivity.isRequestSuccessful(
                    MainActivity.uploadMessages(queue))) {// 请求成功
                message.what = 100;
            } else {
                message.what = 200;
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 200;
        } finally {
            // Cleared in finally so the copied items are dropped whether the upload succeeded,
            // failed or threw; the handler message is sent only afterward.
            queue.
                    clear();// 请求完成后清理上传队列
        }
        act.handler.
                sendMessage(message);
    }
}
