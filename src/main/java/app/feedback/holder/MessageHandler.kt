/*
 * Routes messages by a mode fixed at construction, and target holds the object each mode works on.
 * Mode 0 passes messages on to a wrapped handler. Mode 1 filters an activity's themes by its
 * selected tags, only when what is 6, and then sends what 7 to that activity's handler; it does
 * this on the looper it was given. Mode 2 refreshes a video clip screen on every message. Any
 * other mode serves the feedback service: what 1 starts a chat load thread or stops the service,
 * and what 2 broadcasts the service's data.
 */
package app.feedback.holder

import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.WindowManager
import app.feedback.ChatLoadTask
import com.example.feedback_client.GetFeedBackService
import com.welrovan.theme.store.NewThemeTabActivity
import com.videoclip.VideoClipActivity
import model.ThemeInfo

class MessageHandler : Handler {
    val mode: Int
    @JvmField
    val target: Any

    /**
     * Handler() without a looper binds to the calling thread's Looper and throws if that thread
     * has none; the service constructor does the same.
     */
    constructor(handler: Handler) {
        mode = 0
        target = handler
    }

    constructor(activity: NewThemeTabActivity, looper: Looper) : super(looper) {
        mode = 1
        target = activity
    }

    constructor(service: ContextWrapper, mode: Int) {
        this.mode = mode
        target = service
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                // The wrapped handler's handleMessage runs here, on this handler's thread. A
                // BadTokenException is raised when a window is shown for a token that is no longer
                // valid; it is swallowed and the message is dropped.
                try {
                    (target as Handler).handleMessage(msg)
                } catch (e: WindowManager.BadTokenException) {
                }
            }

            1 -> {
                if (msg.what != 6) return
                val list: MutableList<ThemeInfo> = ArrayList()
                val activity = target as NewThemeTabActivity
                @Suppress("UNCHECKED_CAST")
                val themeList = activity.themes as List<ThemeInfo>
                // A copy taken under the loader's lock: the filter popup reloads the themes on a thread.
                for (themeInfo in synchronized(themeList) { ArrayList(themeList) }) {
                    val tags = themeInfo.tags
                    var count = 0
                    // Counts how many of the selected tags the theme has. With "a" and "b"
                    // selected, a theme tagged only "a" counts 1 and is dropped.
                    for (i in 0 until activity.selectedTags.size) {
                        if (tags != null && tags.contains(activity.selectedTags[i])) {
                            count++
                        }
                    }
                    // A theme is kept only if it holds every selected tag (a theme without tags holds
                    // none); with no tags selected, both counts are 0 and every theme passes.
                    if (count == activity.selectedTags.size) {
                        list.add(themeInfo)
                    }
                }
                activity.filteredThemes.clear()
                activity.filteredThemes.addAll(list)
                val m = Message.obtain()
                m.what = 7
                activity.handler.sendMessage(m)
            }

            2 -> {
                // Handler's own handleMessage does nothing, and refresh runs for any what.
                super.handleMessage(msg)
                (target as VideoClipActivity).refresh()
            }

            else -> {
                when (msg.what) {
                    1 -> {
                        // Null or empty data ends the service; otherwise a ChatLoadTask runs on a
                        // new thread and is given this handler.
                        val `data` = (target as GetFeedBackService).data
                        if (!TextUtils.isEmpty(`data`)) {
                            Thread(ChatLoadTask(this)).start()
                        } else {
                            (target as GetFeedBackService).stopSelf()
                        }
                    }

                    2 -> {
                        val intent =
                            Intent(GetFeedBackService.ACTION)
                        val data = (target as GetFeedBackService).data
                        // setPackage limits the broadcast to receivers in the service's own
                        // package.
                        if (data != null && data != "") {
                            intent.putExtra("data", (target as GetFeedBackService).data)
                            intent.setPackage((target as GetFeedBackService).packageName)
                            (target as GetFeedBackService).sendBroadcast(intent)
                        }
                    }
                }
            }
        }
    }
}
