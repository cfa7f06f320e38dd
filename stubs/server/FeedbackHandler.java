package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the feedback chat's server, served under "/feedback" by LoopbackServer. It keeps
 * what it is sent: POST /feedback/send stores the user's messages (a JSON array of {uid,
 * product_name, content, time}) and answers {"result":"ok"}; POST /feedback/reply stores the support
 * team's answer {uid, content} with the time it came in; POST /feedback/poll {uid, time} answers
 * the replies to that uid that came in after the time, as [{content, time, stamp}].
 */
public final class FeedbackHandler implements HttpHandler {
    /** The messages that the users sent, in the order they came. */
    public final List<JSONObject> received = new ArrayList<>();
    private final List<JSONObject> replies = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        try {
            synchronized (this) {
                answer = switch (path) {
                    case "/send" -> send(new JSONArray(body));
                    case "/reply" -> reply(new JSONObject(body));
                    case "/poll" -> poll(new JSONObject(body));
                    default -> null;
                };
            }
        } catch (JSONException e) {
            answer = null;
        }
        if (answer == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String send(JSONArray messages) throws JSONException {
        for (int i = 0; i < messages.length(); i++) {
            received.add(messages.getJSONObject(i));
        }
        return new JSONObject().put("result", "ok").toString();
    }

    public String reply(JSONObject reply) throws JSONException {
        long stamp = System.currentTimeMillis();
        replies.add(new JSONObject().put("uid", reply.getString("uid")).put("content", reply.getString("content"))
                .put("time", String.valueOf(new java.util.Date(stamp))).put("stamp", stamp));
        return new JSONObject().put("result", "ok").toString();
    }

    private String poll(JSONObject request) throws JSONException {
        JSONArray answer = new JSONArray();
        for (JSONObject reply : replies) {
            if (reply.getString("uid").equals(request.optString("uid")) && reply.getLong("stamp") > request.optLong("time")) {
                answer.put(new JSONObject().put("content", reply.get("content")).put("time", reply.get("time"))
                        .put("stamp", reply.get("stamp")));
            }
        }
        return answer.toString();
    }
}
