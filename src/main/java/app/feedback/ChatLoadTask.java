/*
 * Merges chat history for the service held by the handler. After calling createFile on
 * CHATDATA.txt, it reads the saved text and parses it into messageList. It puts the messages
 * parsed from serverResponse in front of the saved ones, converts the combined list to JSON and
 * writes it back to the same file. It then empties messageList and stops the service, so the list
 * holds nothing between runs.
 */
package app.feedback;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;

import common.Analytics;
import app.feedback.holder.MessageHandler;
import storage.ChatFileStore;

public final class ChatLoadTask implements Runnable {
    public final MessageHandler owner;

    public ChatLoadTask(MessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public final synchronized void run() {
        // 创建配置聊天信息的目录
        ChatFileStore.createFile(ChatFileStore.getChatDir((GetFeedBackService) owner.target,
                MainActivity.productName), "CHATDATA.txt");

        ((GetFeedBackService) owner.target).chatData = ChatFileStore.readFile(
                ChatFileStore.getChatDir((GetFeedBackService) owner.target,
                        MainActivity.productName), "CHATDATA.txt");
        // Null or empty file text skips local parsing; the server messages are still added and
        // written.
        if (((GetFeedBackService) owner.target).chatData != null
                && !((GetFeedBackService) owner.target).chatData.equals("")) {
            ((GetFeedBackService) owner.target).messageList.addAll(Analytics
                    .parseLocalMessages(((GetFeedBackService) owner.target).chatData));// 解析本地存
            // 储的消息
            // 数据
        }

        ((GetFeedBackService) owner.target).messageList.addAll(0,
                Analytics.parseServerMessages(((GetFeedBackService) owner.target).serverResponse));//
        // 加入从服务端获取到的数据
        ((GetFeedBackService) owner.target).chatJson = Analytics
                .toJson(((GetFeedBackService) owner.target).messageList);
        ChatFileStore.writeFile(((GetFeedBackService) owner.target).chatJson.toString(),
                ChatFileStore.getChatDir((GetFeedBackService) owner.target,
                        MainActivity.productName), "CHATDATA.txt");

        ((GetFeedBackService) owner.target).messageList.clear();
        ((GetFeedBackService) owner.target).stopSelf();
    }
}
