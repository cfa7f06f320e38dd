package com.example.feedback_client;

import android.app.Activity;
import android.os.Handler;

import app.feedback.FeedbackMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/** The feedback chat screen. Its handler takes 100 (sent), 200 (send failed), 300 (chat loaded). */
public class MainActivity extends Activity {
    public static String productName;

    public Object pendingChatData;
    public String chatData;
    public Handler handler;
    public final List messageList = new ArrayList();
    public FeedbackMessageAdapter messageAdapter;
    public final List uploadQueue = new ArrayList();

    public static boolean isRequestSuccessful(String result) {
        throw new UnsupportedOperationException("pending");
    }

    public static String uploadMessages(List queue) {
        throw new UnsupportedOperationException("pending");
    }
}
