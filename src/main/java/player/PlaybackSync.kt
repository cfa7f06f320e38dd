package player

import android.os.Handler
import playback.PlayerHost

class PlaybackSync(private val player: PlayerHost) {

    var duration: Long = 0
    var seekPosition: Long = 0

    private val handler = Handler()

    // Keeps playback between seekPosition and duration, rechecking every 16 ms.
    fun syncPosition() {
        // Duration is refetched while it is zero or shorter than seekPosition, so a zero read from
        // a player not yet ready is retried every tick.
        if (duration == 0L || duration < seekPosition) {
            duration = player.mediaPlayer?.duration?.toLong() ?: 0L
        }
        when {
            (player.mediaPlayer?.currentPosition?.toLong() ?: 0L) > duration -> {
                // Playing past duration jumps back to seekPosition and resumes, which loops the
                // segment.
                player.seekTo(seekPosition)
                player.mediaPlayer?.start()
            }

            (player.mediaPlayer?.currentPosition?.toLong() ?: 0L) < seekPosition -> {
                player.seekTo(seekPosition)
                player.mediaPlayer?.start()
            }
        }
        // The loop reschedules itself while the host has a player: the owner's destroy drops the
        // player (sets it to null), which ends the loop.
        if (player.mediaPlayer != null) handler.postDelayed({ syncPosition() }, 16)
    }
}
