package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import com.welrovan.theme.store.ThemeDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import model.FeedbackMessage;
import model.ThemeInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's analytics events and a few helpers of the feedback chat and the image loaders.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** The style of the store's Material dialogs. */
    public static int dialogStyle(Context context) {
        return com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog;
    }

    /** Opens the detail page of a theme. */
    public static void showThemeDetail(Context context, ThemeInfo theme) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("theme_data", theme);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The feedback messages stored on the device: the chat file's text, a JSON array of
     * {type, content, time, read} as toJson writes it. Unreadable text gives none.
     */
    public static Collection parseLocalMessages(String chatData) {
        return parseMessages(chatData, false);
    }

    /**
     * The feedback messages of the server's answer: a JSON array of the replies, each
     * {content, time}, oldest first. They are the server's (type 1) and not read yet, and are
     * returned newest first, as the chat keeps its messages.
     */
    public static Collection parseServerMessages(String serverResponse) {
        return parseMessages(serverResponse, true);
    }

    private static Collection parseMessages(String json, boolean fromServer) {
        ArrayList<FeedbackMessage> messages = new ArrayList<>();
        if (json == null) {
            return messages;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                FeedbackMessage message = new FeedbackMessage();
                message.type = fromServer ? 1 : item.optInt("type");
                message.content = item.optString("content");
                message.time = item.optString("time");
                message.read = !fromServer && item.optBoolean("read", true);
                messages.add(fromServer ? 0 : messages.size(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /** The feedback messages as the JSON that the chat file stores. */
    public static Object toJson(List messages) {
        JSONArray array = new JSONArray();
        for (Object item : messages) {
            FeedbackMessage message = (FeedbackMessage) item;
            JSONObject json = new JSONObject();
            try {
                json.put("type", message.type);
                json.put("content", String.valueOf(message.content));
                json.put("time", String.valueOf(message.time));
                json.put("read", message.read);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(json);
        }
        return array;
    }

    /** The id under which this device sends feedback: made once and kept in the "cache" prefs. */
    public static String getUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
