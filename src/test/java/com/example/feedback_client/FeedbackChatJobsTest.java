/*
 * Runs the feedback chat activity and its polling service against a local HTTP handler served by
 * LoopbackServer, whose URL the @Before method stores under KEY_SERVER. Tests send messages and
 * check the list, toasts and saved CHATDATA.txt; queue server replies and let GetFeedBackService
 * deliver them to the open chat or to storage; and reopen the chat to check that order and read
 * state are kept. Sending and polling finish asynchronously, so results are awaited with waitFor
 * rather than asserted at once.
 */
package com.example.feedback_client;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;
import static com.jallevia.launcher.StartLauncher.waitFor;
import static common.Analytics.getUid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.model.x.launcher.R;

import model.FeedbackMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.FeedbackHandler;
import server.LoopbackServer;
import storage.ChatFileStore;

/** The feedback chat on the stand-in feedback server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One handler per test instance, recording received messages and holding queued replies.
     */
    private final FeedbackHandler server = new FeedbackHandler();

    @Before
    public void pointAtStandIn() throws Exception {
        // productName matches the name passed to getChatDir when the saved chat is read.
        MainActivity.productName = "launcher";
        getDefaultSharedPreferences(app).edit()
                .putString(MainActivity.KEY_SERVER, LoopbackServer.serve("/feedback", server)).commit();
    }

    private MainActivity open() throws Exception {
        MainActivity chat = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The loaded field is read by reflection, and the chat is used only once it turns true.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(chat, "loaded"));
        return chat;
    }

    private MainActivity openAndSend(String text) throws Exception {
        return send(open(), text);
    }

    private MainActivity send(MainActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.feedback_input)).setText(text);
        chat.findViewById(R.id.feedback_send).performClick();
        return chat;
    }

    /** A reply of the server to this app's user. */
    private void reply(String content) throws Exception {
        // The reply carries this app's uid so the server returns it to this user.
        server.reply(new JSONObject().put("uid", getUid(app)).put("content", content));
    }

    private void waitForSavedChatToHold(String text) throws Exception {
        // String.valueOf keeps the check from throwing if readFile returns null, so waitFor keeps
        // polling until the text is saved.
        waitFor(() -> String.valueOf(ChatFileStore.readFile(ChatFileStore.getChatDir(app, "launcher"), "CHATDATA.txt")).contains(text));
    }

    @Test
    public void aWrittenMessageIsShownSavedAndSent() throws Exception {
        MainActivity chat = openAndSend("icons are blurry");
        // The message is listed at once, before the server answers, and the input field is
        // cleared.
        assertEquals(1, chat.messageList.size());
        assertEquals(0, ((EditText) chat.findViewById(R.id.feedback_input)).length());
        waitFor(() -> app.getString(R.string.feedback_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("icons are blurry", server.received.get(0).getString("content"));
        assertEquals(getUid(app), server.received.get(0).getString("uid"));
        waitForSavedChatToHold("icons are blurry");
        synchronized (server) { // two sent before the server answers: each once
            send(send(chat, "a"), "b");
            Thread.sleep(300);
        }
        // Three toasts and three received messages: the first message plus "a" and "b", each sent
        // once.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(3, server.received.size());
    }

    @Test
    public void aMessageTheServerDoesNotTakeIsToldAsNotSent() throws Exception {
        getDefaultSharedPreferences(app).edit().putString(MainActivity.KEY_SERVER,
                getDefaultSharedPreferences(app).getString(MainActivity.KEY_SERVER, null) + "/gone").commit();
        openAndSend("icons are blurry");
        waitFor(() -> app.getString(R.string.feedback_send_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReplyOfTheServerReachesTheOpenChatUnread() throws Exception {
        MainActivity chat = open();
        reply("which phone?");
        reply("fixed in the next version");
        // The open chat started the polling; its first round asks at once.
        ServiceController<GetFeedBackService> polling = Robolectric.buildService(GetFeedBackService.class,
                org.robolectric.Shadows.shadowOf(chat).getNextStartedService()).create().startCommand(0, 1);
        GetFeedBackService service = polling.get();
        // Both replies have reached the chat and no pending chat data is left.
        waitFor(() -> chat.messageList.size() == 2 && chat.pendingChatData == null);
        // Polling stops here so it cannot race the request sent by hand later.
        polling.destroy();
        waitForSavedChatToHold("which phone?");
        // Newest first: the later reply is on top.
        FeedbackMessage reply = (FeedbackMessage) chat.messageList.get(0);
        assertEquals("fixed in the next version", reply.content);
        assertFalse(reply.read);
        // A touch on the list marks the replies read.
        ListView list = chat.findViewById(R.id.feedback_list);
        // Unread, it shows in the highlight colour.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals(reply.content, ((TextView) row.findViewById(R.id.tv_item_message)).getText().toString());
        assertEquals(app.getColor(R.color.feedback_server_new_message), ((TextView) row.findViewById(R.id.tv_item_message)).getCurrentTextColor());
        assertEquals(reply.time.toString(), ((TextView) row.findViewById(R.id.tv_item_time)).getText().toString());
        // A single ACTION_DOWN at (1, 1) is enough to mark the replies read.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(reply.read);
        ShadowLooper.idleMainLooper();
        // After the looper runs, the rebuilt row uses the read colour and the plain message
        // background.
        assertEquals(app.getColor(R.color.feedback_server_message), ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_message)).getCurrentTextColor());
        assertEquals(R.drawable.feedback_message_bg, org.robolectric.Shadows.shadowOf(list.getChildAt(0).findViewById(R.id.feedback_message_bg).getBackground()).getCreatedFromResId());

        // onDestroy is called directly to close the chat while the service object is still usable.
        chat.onDestroy();
        // A poll ending after the close asks past the shown reply, keeps the new one.
        reply("late");
        // The request carries the time kept in cachePreferences, so only replies after the ones
        // already shown come back.
        service.sendRequest(2, new JSONObject().put("uid", getUid(app))
                .put("time", service.cachePreferences.getLong("time", 0)).toString());
        ShadowLooper.idleMainLooper();
        waitForSavedChatToHold("late");
        MainActivity again = open();
        waitFor(() -> again.messageList.size() == 3);
        // Reopened with three messages, newest first: "late" on top, the earlier reply still read,
        // "which phone?" last.
        assertTrue(((FeedbackMessage) again.messageList.get(1)).read);
        assertEquals("which phone?", ((FeedbackMessage) again.messageList.get(2)).content);
    }

    @Test
    public void withTheChatClosedARequestedSyncStoresTheReplies() throws Exception {
        reply("see you");
        // Started without the chat open, so the reply can only reach the saved chat file.
        Robolectric.buildService(GetFeedBackService.class, new Intent(app, GetFeedBackService.class)).create().startCommand(0, 1);
        waitForSavedChatToHold("see you");
    }
}
