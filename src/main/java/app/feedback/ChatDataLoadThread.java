/*
 * Runs on a worker thread: calls createFile for CHATDATA.txt in the product's chat directory,
 * reads that file into the activity's chatData, then posts a message with what 300 to the
 * activity's handler once the text is set.
 */
package app.feedback;

import android.os.Message;

import com.example.feedback_client.MainActivity;

import storage.ChatFileStore;

public final class ChatDataLoadThread extends Thread {
    public final MainActivity activity;

    public ChatDataLoadThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void run() {
        ChatFileStore.createFile(ChatFileStore.getChatDir(
                activity, MainActivity.productName), "CHATDATA.txt");
        activity.chatData = ChatFileStore.readFile(ChatFileStore.getChatDir(
                activity, MainActivity.productName), "CHATDATA.txt");
        Message msg = new Message();
        msg.what = 300;
        activity.handler.sendMessage(msg);
    }
}
