/*
 * A Handler bound to the given looper that adds no message handling of its own; a null looper
 * throws at construction because of the !! operator.
 */
package app.theme.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

class UiHandler(looper: Looper?) : Handler(looper!!) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
