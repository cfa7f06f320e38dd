/*
 * Bundles several unrelated deferred jobs into one Runnable, picking the job by taskType and
 * reading its inputs from the untyped target and payload fields set by a constructor. run() casts
 * those two fields to the types the chosen branch expects, so each taskType must be paired with
 * matching objects or the cast fails when the task runs. Some branches schedule further work: the
 * scroll animation re-posts this same instance each frame, and the wallpaper-wall copy ends by
 * posting a DispatchRunnable built around this instance to the UI thread.
 */
package app.click

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.task.DispatchRunnable
import util.CollectionUtils
import com.android.wallpaperpicker.WallpaperCropActivity
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.google.android.gms.internal.play_billing.zzai
import com.welrovan.theme.store.view.WallpaperDetailScrollBehavior
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.model.x.launcher.R
import com.jallevia.notificationtoolbar.NotificationCenterView
import particle.ParticleConfig
import particle.ParticleStage
import gallery.LocalMediaCallback
import crop.ResultHolder
import media.MediaListFactory
import config.AppConfig
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date

/**
 * [Runnable] whose work is selected by [taskType]:
 * - 0: scroller-driven translationY animation of a view.
 * - 1: logs a billing result and reports it with an empty list to the listener.
 * - 2: launches a particle effect towards the touched position.
 * - 3: starts an activity with an [Intent].
 * - 4: queries local videos and hands them to a [LocalMediaCallback].
 * - 5: copies the selected Uris into the external files dir for the wallpaper-wall preview.
 * - 6: inserts a notification at the top of the notification list.
 * - other: handles the wallpaper load result of the crop screen.
 */
internal class TaskRunnable : Runnable {
    /**
     * The fields are set once by a constructor and never change, so one instance always runs the
     * same branch.
     */
    private val taskType: Int
    private val target: Any?
    private val payload: Any?
    val owner: Any? get() = payload

    /**
     * General form: taskType picks the branch in run(), and target and payload must match the
     * types that branch casts them to.
     */
    constructor(taskType: Int, target: Any?, payload: Any?) {
        this.taskType = taskType
        this.target = target
        this.payload = payload
    }

    /**
     * Shortcut for the scroll animation: fixes taskType to 0, with the behavior as payload and the
     * animated view as target.
     */
    constructor(wrapper: WallpaperDetailScrollBehavior, view: View) {
        taskType = 0
        payload = wrapper
        target = view
    }

    /**
     * Sets the same fields as the general constructor, with the arguments in a different order.
     */
    constructor(payload: Any?, taskType: Int, target: Any?, flag: Boolean) {
        this.taskType = taskType
        this.payload = payload
        this.target = target
    }

    /**
     * Every branch ends in return, so exactly one job runs per call.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val behavior = payload as WallpaperDetailScrollBehavior
                // While the scroller is still moving, the view follows its current Y and this
                // runnable re-posts itself for the next frame. Once computeScrollOffset returns
                // false, nothing is posted and the view keeps the last applied offset.
                if (behavior.scroller.computeScrollOffset()) {
                    val currY = behavior.scroller.currY.toFloat()
                    val layoutView = target as View
                    layoutView.translationY = currY
                    // postOnAnimation runs on the next animation frame; the fallback post runs on
                    // the next message-queue pass instead.
                    if (AppConfig.atLeastJellyBeanMr1) {
                        layoutView.postOnAnimation(this)
                    } else {
                        layoutView.post(this)
                    }
                }
                return
            }
            1 -> {
                val helper = target as com.android.billingclient.api.a_2
                val result = com.android.billingclient.api.f0_2.m
                helper.k(com.android.billingclient.api.d0_2.a(24, 9, result))
                (payload as com.android.billingclient.api.q_2).c(result, zzai.zzk())
                return
            }
            2 -> {
                val particleStage = payload as ParticleStage
                // Nothing is launched while the stage is paused, before the dot texture is set, or
                // when no textures are available.
                if (!particleStage.paused && particleStage.dotTexture != null && !particleStage.textures.isEmpty()) {
                    val textures = particleStage.textures
                    // The random index is 1 to 5, capped at the last index. With three textures a
                    // roll of 4 becomes 2, and index 0 is picked only when the list holds a single
                    // texture.
                    val texture2 = textures.get(Math.min(textures.size - 1, (Math.random() * 5.0 + 1.0).toInt())) as Texture
                    val image: Actor = Image(texture2)
                    // Both actors start off-screen, so they stay unseen until their action
                    // sequences move them.
                    image.setPosition(Gdx.graphics.width.toFloat(), -1000.0f)
                    val image2: Actor = Image(particleStage.dotTexture)
                    image2.setPosition(-1000.0f, -1000.0f)
                    image2.addAction(Actions.visible(false))
                    particleStage.stage.addActor(image)
                    particleStage.stage.addActor(image2)
                    image.setSize(17.0f, 90.0f)
                    image.toFront()
                    image2.setSize(800.0f, 800.0f)
                    image2.toFront()
                    // target holds the touch position as [x, y].
                    val targetPosition = target as IntArray
                    val startX = targetPosition[0].toDouble()
                    val startY = targetPosition[1].toDouble()
                    // Duration is the distance from (half the screen width, 0) to the touch,
                    // divided by speed. Width 1080 gives a centre of 540, and a touch at (840,
                    // 400) gives dx 300 and distance 500; with speed 250 the duration is 2.
                    val halfScreen = (Gdx.graphics.width / 2).toDouble()
                    val dx = if (startX >= halfScreen) {
                        startX - halfScreen
                    } else {
                        halfScreen - startX
                    }
                    // The distance is rounded to float precision before dividing by the speed.
                    val hypot = Math.sqrt(dx * dx + startY * startY).toFloat().toDouble()
                    val duration = (hypot / particleStage.speed.toDouble()).toFloat()
                    val x = targetPosition[0].toDouble()
                    val y = targetPosition[1].toDouble()
                    val toDouble = particleStage.stage.width.toDouble() / 2.0
                    // The rotation is measured from vertical at the stage's horizontal centre.
                    // With centre 500, a touch at (400, 100) gives atan2(100, 100) = 45 degrees,
                    // one at (600, 100) gives 360 - 45 = 315, and a touch exactly on the centre
                    // line gives 0.
                    val angle = if (x > toDouble) {
                        (Math.atan2(x - toDouble, y) * 180.0 / 3.141592653589793).let { 360.0 - it }
                    } else {
                        if (x < toDouble) {
                            (Math.atan2(toDouble - x, y) * 180.0 / 3.141592653589793)
                        } else 0.0
                    }
                    val direction = if (angle <= 90.0) 1 else 2
                    image.rotation = angle.toFloat()
                    // Both halves map to the same angle from horizontal: for the touches above, 90
                    // - 45 and 315 - 270 both give 45 degrees.
                    val angleRad = ((if (angle > 90.0) angle - 270.0 else 90.0 - angle) * 3.141592653589793) / 180.0
                    val sin = Math.sin(angleRad)
                    val cos = Math.cos(angleRad)
                    val itemData = (if (direction == 1) {
                        // The 90 and 8.5 terms are the image's height and half its 17 width from
                        // setSize above, rotated by the sin and cos of angleRad.
                        val x2 = x + ((90.0 * cos) - (8.5 * sin))
                        val y2 = y - ((8.5 * cos) + (90.0 * sin))
                        doubleArrayOf(x2, y2)
                    } else {
                        val x3 = x - (((cos * cos) * 17.0 / 2.0 / sin) + (90.0 * cos) + (8.5 / sin))
                        val y3 = y
                        doubleArrayOf(x3, y3 - ((90.0 * sin) - (8.5 * cos)))
                    })
                    // Once the stage holds more than 100 actors, the earliest-added actors at the
                    // front of its list are removed.
                    if (particleStage.stage.actors.size > 100) {
                        particleStage.stage.actors.removeRange(0, 50)
                    }
                    // The shot hides, jumps to the stage's bottom centre, shows again, then moves
                    // to the computed end point over duration and is removed.
                    image.addAction(
                        Actions.sequence(
                            Actions.fadeOut(0.0f),
                            Actions.moveTo(particleStage.stage.width / 2.0f, 0.0f),
                            Actions.fadeIn(0.0f),
                            Actions.moveTo(itemData[0].toFloat(), itemData[1].toFloat(), duration),
                            Actions.fadeOut(0.0f),
                            Actions.removeActor(image),
                        ),
                    )
                    // The 400 offset centres the 800 by 800 dot on the touch. The dot becomes
                    // visible only after the shot's travel time, then fades and is removed.
                    image2.addAction(
                        Actions.sequence(
                            Actions.moveTo(targetPosition[0] - 400.0f, targetPosition[1] - 400.0f),
                            Actions.delay(
                                duration,
                                Actions.sequence(
                                    Actions.visible(true),
                                    Actions.fadeOut(0.01f),
                                    Actions.removeActor(image2),
                                ),
                            ),
                        ),
                    )
                    // A fresh roll of 1 to 5 picks the particle image, under particle/ or under
                    // folderPath when the stage sets one; for example, b3.png.
                    val index = (Math.random() * 5.0 + 1.0).toInt().toString()
                    var imagePath = "particle/b" + index + ".png"
                    val folderPath = particleStage.folderPath
                    if (!TextUtils.isEmpty(folderPath)) {
                        imagePath = "$folderPath/b$index.png"
                    }
                    Gdx.graphics.height
                    if (imagePath != "") {
                        // finished is cleared before the config is queued, and the config carries
                        // the same travel duration and touch position as the shot.
                        particleStage.finished = false
                        val particleLaunchOptions = ParticleConfig()
                        particleLaunchOptions.imagePath = imagePath
                        particleLaunchOptions.lifetime = 2000
                        particleLaunchOptions.duration = duration
                        particleLaunchOptions.position = targetPosition
                        particleStage.configs.add(particleLaunchOptions)
                    }
                }
                return
            }
            3 -> {
                // Any exception from startActivity, such as a missing target activity, is printed
                // and swallowed, so the caller gets no failure signal.
                try {
                    (target as Context).startActivity(payload as Intent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                return
            }
            4 -> {
                val context = target as Context
                try {
                    val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    // Rows are sorted by date_added ascending and the list is reversed afterwards,
                    // so the callback receives the newest videos first.
                    val cursor: Cursor? = context.contentResolver.query(
                        uri,
                        arrayOf(
                            "_data",
                            "title",
                            "date_added",
                            "_id",
                            "duration",
                        ),
                        null,
                        null,
                        "date_added",
                    )
                    val arrayList = ArrayList<com.gallery.imageselector.entry.Image>()
                    // use closes the cursor when the loop ends or throws. A null cursor skips the
                    // loop, and an empty list is reported.
                    if (cursor != null) cursor.use {
                        while (cursor.moveToNext()) {
                            // A row with no file path is left out.
                            val s2 = cursor.getString(cursor.getColumnIndex("_data")) ?: continue
                            // The extension is the text after the last dot; a path with no dot
                            // yields the whole path. The comparisons are case-sensitive, so a file
                            // ending in .MP4 is not listed.
                            val mediaPath = s2.substring(s2.lastIndexOf(".") + 1, s2.length)
                            if (mediaPath == "mp4" ||
                                mediaPath == "mkv" ||
                                mediaPath == "avi" ||
                                mediaPath == "dat" ||
                                mediaPath == "asf" ||
                                mediaPath == "mov" ||
                                mediaPath == "flv" ||
                                mediaPath == "f4v" ||
                                mediaPath == "rmvb" ||
                                mediaPath == "ts" ||
                                mediaPath == "vob" ||
                                mediaPath == "webm" ||
                                mediaPath == "wmv"
                            ) {
                                if (mediaPath == "mp4" ||
                                    mediaPath == "mkv" ||
                                    mediaPath == "webm" ||
                                    mediaPath == "avi" ||
                                    mediaPath == "dat" ||
                                    mediaPath == "asf" ||
                                    mediaPath == "mov" ||
                                    mediaPath == "flv" ||
                                    mediaPath == "f4v" ||
                                    mediaPath == "rmvb" ||
                                    mediaPath == "ts" ||
                                    mediaPath == "vob" ||
                                    mediaPath == "wmv"
                                ) {
                                    val s = cursor.getString(cursor.getColumnIndex("title"))
                                    val timeMillis = cursor.getLong(cursor.getColumnIndex("date_added"))
                                    val limited = cursor.getLong(cursor.getColumnIndex("duration"))
                                    val limitInRange = cursor.getLong(cursor.getColumnIndex("_id"))
                                    // Each entry keeps the file path, the date_added value, the
                                    // title, the duration and a content Uri built by appending the
                                    // row's _id to the video collection Uri.
                                    val a3 = com.gallery.imageselector.entry.Image(
                                        s2,
                                        timeMillis,
                                        s,
                                        limited,
                                        ContentUris.withAppendedId(
                                            uri,
                                            limitInRange,
                                        ),
                                    )
                                    arrayList.add(a3)
                                }
                            }
                        }
                    }
                    Collections.reverse(arrayList)
                    (payload as LocalMediaCallback).onMediaLoaded(
                        MediaListFactory.create(
                            context,
                            arrayList,
                            true,
                        ),
                    )
                } catch (e: Exception) {
                    // A failed query or row still answers, with no videos.
                    (payload as LocalMediaCallback).onMediaLoaded(
                        MediaListFactory.create(context, ArrayList(), true),
                    )
                }
                return
            }
            5 -> {
                // target must be a list of Uris and payload the preview activity; null elements
                // are skipped.
                val uris = target as List<*>
                val hasUris = CollectionUtils.isNotEmpty(uris)
                val viewFactory = payload as WallpaperWallPreviewActivity
                if (hasUris) {
                    for (i in 0 until uris.size) {
                        val uri = uris[i] as Uri?
                        if (uri != null) {
                            val path = uri.path
                            // Uris whose path already contains wallpaper_image_ are not copied
                            // again. Nothing is copied when the external files dir is unavailable.
                            if (TextUtils.isEmpty(path) || !path!!.contains("wallpaper_image_")) {
                                val externalFilesDir = viewFactory.getExternalFilesDir(null)
                                val absolutePath: String
                                if (externalFilesDir != null) {
                                    // The name is a timestamp down to milliseconds and the Uri's
                                    // index, so two copies in the same millisecond don't collide.
                                    val substring =
                                        SimpleDateFormat("yyyy_MM_dd_HH_mm_ssSSS").format(Date()) + "_" + i + ".png"
                                    // Copies go to wallpaper_wall under the app's external files
                                    // dir. The Uri at index 3, for example, is named
                                    // wallpaper_image_ followed by the timestamp and _3.png.
                                    val dir = File(externalFilesDir, "wallpaper_wall")
                                    if (!dir.exists()) {
                                        dir.mkdirs()
                                    }
                                    val file = File(dir, "wallpaper_image_$substring")
                                    absolutePath = try {
                                        // If a file with that name already exists, createNewFile
                                        // returns false and this Uri adds no path.
                                        if (file.createNewFile()) {
                                            val openInputStream: InputStream? =
                                                viewFactory.contentResolver.openInputStream(uri)
                                            if (openInputStream != null) {
                                                val fileOutputStream = FileOutputStream(file)
                                                val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
                                                val bufferedInputStream = BufferedInputStream(openInputStream)
                                                val bArr = ByteArray(8192)
                                                // The copy reads up to 8192 bytes at a time and
                                                // stops at the first read that returns 0 or -1.
                                                while (true) {
                                                    val read = bufferedInputStream.read(bArr, 0, 8192)
                                                    if (read > 0) {
                                                        bufferedOutputStream.write(bArr, 0, read)
                                                    }
                                                    if (read <= 0) {
                                                        break
                                                    }
                                                }
                                                bufferedOutputStream.flush()
                                                bufferedInputStream.close()
                                                openInputStream.close()
                                                fileOutputStream.close()
                                                bufferedOutputStream.close()
                                                file.absolutePath
                                            } else {
                                                ""
                                            }
                                        } else {
                                            ""
                                        }
                                    } catch (e: IOException) {
                                        ""
                                    }
                                } else {
                                    absolutePath = ""
                                }
                                // Only Uris that were copied add a path to imagePaths. An
                                // IOException or a missing stream leaves nothing added for that
                                // Uri.
                                if (!TextUtils.isEmpty(absolutePath)) {
                                    viewFactory.imagePaths.add(absolutePath)
                                }
                            }
                        }
                    }
                }
                // The UI-thread callback is posted after every run of this branch, even when the
                // list was empty or nothing was copied.
                viewFactory.runOnUiThread(DispatchRunnable(this, 13))
                return
            }
            6 -> {
                // Removal by key runs before the insert at index 0, so afterwards the list holds
                // exactly one entry with this key, at the front.
                val holder = payload as com.android.billingclient.api.o0_2
                // An update posted before the first post of its notification was listed takes its place.
                (holder.c as NotificationCenterView).notifications.removeIf { (it as StatusBarNotification).key == (target as StatusBarNotification).key }
                (holder.c as NotificationCenterView).notifications.add(0, target as StatusBarNotification)
                (holder.c as NotificationCenterView).adapter.notifyItemInserted(1)
                return
            }
            else -> {
                // target carries the load result and payload the crop activity.
                val taskResult = target as ResultHolder
                val cropActivity = payload as WallpaperCropActivity
                // Any status other than 2 shows a long toast and closes the crop screen. Only
                // status 2 enables cropActivity.setWallpaperButton.
                if (taskResult.status != 2) {
                    Toast.makeText(cropActivity, R.string.wallpaper_load_fail, Toast.LENGTH_LONG).show()
                    cropActivity.finish()
                } else {
                    cropActivity.setWallpaperButton.setEnabled(true)
                }
                return
            }
        }
    }
}
