package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Polls the feedback server for replies and stores them in the chat file. */
public class GetFeedBackService extends Service {
    public static final String TAG = "GetFeedBackService";
    public static final String ACTION = "com.example.feedback_client.GetFeedBackService.ACTION";

    public String chatData;
    public String data;
    public final List messageList = new ArrayList();
    public String serverResponse;
    public Object chatJson;
    public volatile boolean running;
    public SharedPreferences cachePreferences;
    public final JSONObject requestParams = new JSONObject();
    public long pollInterval;

    public void sendRequest(int what, String json) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
