package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** A toast whose window has gone drops its message (the guard compat.ChatFileStore.fixToast puts in). */
    @Test
    public void aGuardedToastDropsTheMessageOfAGoneWindow() throws Exception {
        android.widget.Toast toast = android.widget.Toast.makeText(RuntimeEnvironment.getApplication(), "sent", 0);
        compat.ChatFileStore.fixToast(toast);
        java.lang.reflect.Field tn = android.widget.Toast.class.getDeclaredField("mTN");
        tn.setAccessible(true);
        java.lang.reflect.Field handler = tn.get(toast).getClass().getDeclaredField("mHandler");
        handler.setAccessible(true);
        assertTrue(handler.get(tn.get(toast)) instanceof MessageHandler);
        new MessageHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                throw new WindowManager.BadTokenException();
            }
        }).handleMessage(Message.obtain());
    }
}
