package app.feedback;

import static org.junit.Assert.assertEquals;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feedback.holder.MessageHandler;
import storage.ChatFileStore;

@RunWith(RobolectricTestRunner.class)
public class ChatLoadJobsTest {

    @Test
    public void serverRepliesGoAheadOfTheStoredChatAndAreSavedUnread() throws Exception {
        MainActivity.productName = "launcher";
        GetFeedBackService service = Robolectric.buildService(GetFeedBackService.class).get();
        ChatFileStore.writeFile("[{\"type\":0,\"content\":\"hello\",\"time\":\"1\",\"read\":true}]",
                ChatFileStore.getChatDir(service, "launcher"), "CHATDATA.txt");
        service.serverResponse = "[{\"content\":\"thanks\",\"time\":\"2\"}]";
        new ChatLoadTask(new MessageHandler(service, 3)).run();

        JSONArray saved = new JSONArray(ChatFileStore.readFile(ChatFileStore.getChatDir(service, "launcher"), "CHATDATA.txt"));
        assertEquals(2, saved.length());
        assertEquals("thanks", saved.getJSONObject(0).getString("content"));
        assertEquals(1, saved.getJSONObject(0).getInt("type"));
        assertEquals(false, saved.getJSONObject(0).getBoolean("read"));
        assertEquals("hello", saved.getJSONObject(1).getString("content"));
    }
}
