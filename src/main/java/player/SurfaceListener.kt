package player

import android.view.SurfaceHolder
import playback.PlayerHost

class SurfaceListener(private val player: PlayerHost) : SurfaceHolder.Callback {
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {}

    /**
     * mediaPlayer must be non-null here or this throws, and the holder is stored only after
     * the display is attached.
     */
    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        player.mediaPlayer!!.setDisplay(surfaceHolder)
        player.surfaceHolder = surfaceHolder
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {}
}
