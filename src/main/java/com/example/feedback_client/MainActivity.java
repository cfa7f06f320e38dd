package com.example.feedback_client;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import app.feedback.ChatDataLoadThread;
import app.feedback.ChatSaveTask;
import app.feedback.FeedbackMessageAdapter;
import app.feedback.FeedbackTouchListener;
import app.feedback.ResultCheckThread;
import common.Analytics;
import model.FeedbackMessage;

import com.model.x.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The feedback chat screen. Its handler takes 100 (sent), 200 (send failed), 300 (chat loaded).
 * The chat is kept newest first in CHATDATA.txt; replies come from GetFeedBackService's polls.
 */
public class MainActivity extends Activity implements Handler.Callback, View.OnClickListener {
    /** Setting (default preferences) that holds the feedback server's address, http://host:port. */
    public static final String KEY_SERVER = "feedback_server_address";
    public static String productName;
    /** The feedback server's address, read from KEY_SERVER. */
    public static String serverAddress;

    public Object pendingChatData;
    public String chatData;
    public Handler handler;
    public final List messageList = new ArrayList();
    public FeedbackMessageAdapter messageAdapter;
    public final List uploadQueue = new ArrayList();
    private EditText input;
    /** The stored chat is in messageList (message 300): only then is it saved on closing. */
    private boolean loaded;

    /** Shows the replies that the service's poll broadcasts, and saves the chat with them. */
    private final BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageList.addAll(0, Analytics.parseServerMessages(intent.getStringExtra("data")));
            messageAdapter.notifyDataSetChanged();
            pendingChatData = Analytics.toJson(messageList);
            new Thread(new ChatSaveTask(MainActivity.this)).start();
        }
    };

    /** Reads the server's address and the product name that the chat is kept under. */
    static void readSettings(Context context) {
        serverAddress = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_SERVER, null);
        if (productName == null) {
            productName = context.getPackageName();
        }
    }

    /** Posts JSON to a path of the feedback server and returns its answer. */
    static String post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverAddress + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The server's answer to a send: {"result":"ok"} when it stored the messages. */
    public static boolean isRequestSuccessful(String result) {
        try {
            return result != null && "ok".equals(new JSONObject(result).optString("result"));
        } catch (JSONException e) {
            return false;
        }
    }

    /** Sends the queued messages (JSON objects) to the server; returns its answer. */
    public static String uploadMessages(List queue) {
        try {
            return post("/feedback/send", new JSONArray(queue).toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSettings(this);
        setContentView(R.layout.feedback_activity);
        handler = new Handler(Looper.getMainLooper(), this);
        messageAdapter = new FeedbackMessageAdapter(this, messageList);
        ListView list = findViewById(R.id.feedback_list);
        list.setAdapter(messageAdapter);
        list.setOnTouchListener(new FeedbackTouchListener(this, 0));
        input = findViewById(R.id.feedback_input);
        findViewById(R.id.feedback_send).setOnClickListener(this);
        ContextCompat.registerReceiver(this, replyReceiver, new IntentFilter(GetFeedBackService.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        new ChatDataLoadThread(this).start();
        startService(new Intent(this, GetFeedBackService.class).putExtra(GetFeedBackService.EXTRA_POLL, true));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(replyReceiver);
        // The replies read here (a touch marks them) stay read on opening the chat again.
        if (loaded) {
            pendingChatData = Analytics.toJson(messageList);
            new ChatSaveTask(this).run();
        }
        stopService(new Intent(this, GetFeedBackService.class));
        super.onDestroy();
    }

    /** Send: the message joins the chat at its top, is saved, and goes to the server. */
    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        FeedbackMessage message = new FeedbackMessage();
        message.type = 0;
        message.read = true;
        message.content = text;
        message.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        messageList.add(0, message);
        messageAdapter.notifyDataSetChanged();
        input.setText("");
        JSONObject request = new JSONObject();
        try {
            request.put("uid", Analytics.getUid(this));
            request.put("product_name", productName);
            request.put("content", text);
            request.put("time", message.time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadQueue.add(request);
        pendingChatData = Analytics.toJson(messageList);
        new Thread(new ChatSaveTask(this)).start();
        new ResultCheckThread(this).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                break;
            case 200:
                Toast.makeText(this, R.string.feedback_send_failed, Toast.LENGTH_SHORT).show();
                break;
            case 300:
                messageList.clear();
                if (!TextUtils.isEmpty(chatData)) {
                    messageList.addAll(Analytics.parseLocalMessages(chatData));
                }
                messageAdapter.notifyDataSetChanged();
                loaded = true;
                break;
        }
        return true;
    }
}
