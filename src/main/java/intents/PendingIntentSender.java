/*
 * Static wrapper that sends a pending intent with only the given options: result code 0, no
 * fill-in intent, no completion callback.
 */
package intents;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

/** Sends pending intents. */
public final class PendingIntentSender {

    private PendingIntentSender() {
    }

    public static void send(PendingIntent intent, Context context, Bundle options) throws PendingIntent.CanceledException {
        intent.send(context, 0, null, null, null, null, options);
    }
}
