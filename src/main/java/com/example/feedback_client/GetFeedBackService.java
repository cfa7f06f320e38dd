package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import app.feedback.FeedbackSyncThread;
import app.feedback.holder.MessageHandler;
import common.Analytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Polls the feedback server for replies. Started with EXTRA_POLL (by the open chat screen) it polls
 * every pollInterval and broadcasts the replies (message 2); otherwise it asks once and stores the
 * replies in the chat file (message 1, ChatLoadTask), then stops.
 */
public class GetFeedBackService extends Service {
    public static final String TAG = "GetFeedBackService";
    public static final String ACTION = "com.example.feedback_client.GetFeedBackService.ACTION";
    public static final String EXTRA_POLL = "poll";

    public String chatData;
    public String data;
    public final List messageList = new ArrayList();
    public String serverResponse;
    public Object chatJson;
    public volatile boolean running;
    public SharedPreferences cachePreferences;
    public final JSONObject requestParams = new JSONObject();
    public long pollInterval = 10000;
    private MessageHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        MainActivity.readSettings(this);
        cachePreferences = getSharedPreferences("cache", MODE_PRIVATE);
        handler = new MessageHandler(this, 3);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra(EXTRA_POLL, false)) {
            if (!running) {
                running = true;
                new FeedbackSyncThread(this).start();
            }
        } else {
            new Thread(() -> {
                try {
                    requestParams.put("uid", Analytics.getUid(getApplicationContext()));
                    requestParams.put("product_name", MainActivity.productName);
                    requestParams.put("time", cachePreferences.getLong("time", 0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendRequest(1, requestParams.toString());
            }).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    /**
     * Asks the server for the replies newer than the request's time and hands its answer (data,
     * none when there are no replies) to the handler as message {@code what}. The newest reply's
     * time is kept for the next request.
     */
    public void sendRequest(int what, String json) {
        data = null;
        try {
            String answer = MainActivity.post("/feedback/poll", json);
            JSONArray replies = new JSONArray(answer);
            long newest = cachePreferences.getLong("time", 0);
            for (int i = 0; i < replies.length(); i++) {
                newest = Math.max(newest, replies.getJSONObject(i).optLong("stamp"));
            }
            cachePreferences.edit().putLong("time", newest).apply();
            if (replies.length() > 0) {
                data = answer;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        serverResponse = data;
        if (!TextUtils.isEmpty(data) || what == 1) {
            // A poll that ends after the chat closed (the service stopped) stores its replies as a sync
            // does: the chat's receiver is gone and the time kept above is past them.
            handler.sendEmptyMessage(what == 2 && !running ? 1 : what);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
