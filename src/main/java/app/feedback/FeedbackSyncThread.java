/*
 * Polls the server while the service's running flag stays true. Each pass fills requestParams with
 * the uid, the product name and the "time" value cached in the "cache" preferences (0 if absent),
 * sends it through sendRequest with code 2, then sleeps pollInterval milliseconds.
 */
package app.feedback;

import android.content.Context;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;

import org.json.JSONException;

import common.Analytics;

public final class FeedbackSyncThread extends Thread {
    public final GetFeedBackService service;

    public FeedbackSyncThread(GetFeedBackService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        while (service.running) {
            try {
                service.cachePreferences = service.getSharedPreferences("cache",
                        Context.MODE_PRIVATE);
                try {
                    service.requestParams.put(
                            "uid",
                            Analytics.getUid(service
                                    .getApplicationContext()));// add uid
                    service.requestParams.put("product_name", MainActivity.productName);
                    // A failed JSON put is only logged; the request is still sent with whatever
                    // fields were set.
                    service.requestParams.put("time", service.cachePreferences.getLong("time", 0));// add
                    // time
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                service.sendRequest(2, service.requestParams.toString());

                Thread.sleep(service.pollInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
