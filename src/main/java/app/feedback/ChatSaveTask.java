package app.feedback;

import com.example.feedback_client.MainActivity;

import storage.ChatFileStore;

public final class ChatSaveTask implements Runnable {
    public final MainActivity activity;

    public ChatSaveTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void run() {
        String productName = MainActivity.productName;
        // With no pending chat there is nothing to write. It is cleared only after the write.
        if (activity.pendingChatData != null) {
            ChatFileStore.writeFile(activity.pendingChatData.toString(),
                    ChatFileStore.getChatDir(
                            activity, MainActivity.productName), "CHATDATA.txt");// 加入缓存文件
            activity.pendingChatData = null;
        }
    }
}
